package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.applovin.sdk.R;

import color.ColorUtils;

import overlay.ThemeOverlays;

import styleable.Styleables;

import theme.ThemeUtils;

import resources.ResourceUtils;

/**
 * Checkbox that can tint its button from the theme's colors.
 */
public class MaterialCheckBox extends AppCompatCheckBox {
    public static final int[][] ENABLED_CHECKED_STATES = new int[][]{{16842910, 16842912}, {16842910, -16842912}, {-16842910, 16842912}, {-16842910, -16842912}};
    public boolean useMaterialThemeColors;
    @Nullable
    public ColorStateList materialTintList;

    public MaterialCheckBox(Context context, @Nullable AttributeSet attrs) {
        // The theme overlay wraps the context before super runs, so getContext() below returns the
        // wrapped one.
        super(ThemeOverlays.wrap(context, attrs, R.attr.checkboxStyle, com.fentatec.nocrop.R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
        Context context2 = getContext();
        TypedArray a = ThemeUtils.obtainStyledAttributes(context2, attrs, Styleables.MaterialCheckBox, R.attr.checkboxStyle, com.fentatec.nocrop.R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // Indexes 0 and 1 follow the order of Styleables.MaterialCheckBox. A tint from attributes
        // is applied directly.
        if (a.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(this, ResourceUtils.getColorStateList(context2, a, 0));
        }

        this.useMaterialThemeColors = a.getBoolean(1, false);
        // The TypedArray can't be read after recycle, so every value is taken first.
        a.recycle();
    }

    /**
     * Built once and cached. Each color pairs with the state row at the same index, where a
     * negative entry means that state is absent. Row 0 is fully activated, row 1 is on-surface at
     * 0.54, rows 2 and 3 at 0.38, all over surface.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialTintList == null) {
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            int materialColorControlActivated = ColorUtils.resolveColor(this, R.attr.colorControlActivated);
            int materialColorSurface = ColorUtils.resolveColor(this, com.fentatec.nocrop.R.attr.colorSurface);
            int materialColorOnSurface = ColorUtils.resolveColor(this, com.fentatec.nocrop.R.attr.colorOnSurface);
            colors[0] = ColorUtils.compositeColors(materialColorSurface, materialColorControlActivated, 1.0F);
            colors[1] = ColorUtils.compositeColors(materialColorSurface, materialColorOnSurface, 0.54F);
            colors[2] = ColorUtils.compositeColors(materialColorSurface, materialColorOnSurface, 0.38F);
            colors[3] = ColorUtils.compositeColors(materialColorSurface, materialColorOnSurface, 0.38F);
            this.materialTintList = new ColorStateList(states, colors);
        }

        return this.materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Skips when a tint is already set, so a tint from attributes or code is kept.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false clears any tint, including one set from attributes.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? this.getMaterialThemeColorsTintList() : null);
    }
}
