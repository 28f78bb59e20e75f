/*
 * A checkbox that can tint its button with colors taken from the theme. The constructor wraps the
 * context in a theme overlay, applies any buttonTint attribute and reads useMaterialThemeColors.
 * On attach, if that flag is set and no tint exists, a four-state tint is built once, cached in
 * materialTintList and applied; setUseMaterialThemeColors(false) clears the tint.
 */
package ui.checkbox;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.applovin.sdk.R;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.resources.MaterialResources;

public class MaterialCheckBox extends AppCompatCheckBox {
    /**
     * Rows pair with the colors array by index: enabled checked, enabled unchecked, disabled
     * checked, disabled unchecked. A negated attribute id means that state must be absent.
     */
    public static final int[][] ENABLED_CHECKED_STATES = new int[][]{{android.R.attr.state_enabled, android.R.attr.state_checked}, {android.R.attr.state_enabled, -android.R.attr.state_checked}, {-android.R.attr.state_enabled, android.R.attr.state_checked}, {-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    public boolean useMaterialThemeColors;
    @Nullable
    public ColorStateList materialTintList;

    public MaterialCheckBox(Context context, @Nullable AttributeSet attrs) {
        // The overlay wraps the context before super, so the attributes read below resolve through
        // the overlay theme; the style resource is the fallback when checkboxStyle is unset.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.checkboxStyle, com.fentatec.nocrop.R.style.Widget_MaterialComponents_CompoundButton_CheckBox), attrs, R.attr.checkboxStyle);
        TypedArray a = ThemeEnforcement.obtainStyledAttributes(getContext(), attrs, R.styleable.MaterialCheckBox, R.attr.checkboxStyle, com.fentatec.nocrop.R.style.Widget_MaterialComponents_CompoundButton_CheckBox);
        // The indexes are R.styleable.MaterialCheckBox's, which aapt orders by attr id. A tint from
        // attributes is applied directly.
        if (a.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(getContext(), a, R.styleable.MaterialCheckBox_buttonTint));
        }

        // Defaults to false when the attribute is absent; after recycle the TypedArray must not be
        // read again.
        this.useMaterialThemeColors = a.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        a.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built lazily and cached, so theme colors are read only on the first call for this
        // instance.
        if (this.materialTintList == null) {
            int[][] states = ENABLED_CHECKED_STATES;
            int[] colors = new int[states.length];
            int materialColorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int materialColorSurface = MaterialColors.getColor(this, com.fentatec.nocrop.R.attr.colorSurface);
            int materialColorOnSurface = MaterialColors.getColor(this, com.fentatec.nocrop.R.attr.colorOnSurface);
            // layer draws the second color over colorSurface at the given alpha: fully activated
            // when checked, 54% onSurface when unchecked, and 38% onSurface for both disabled
            // states.
            colors[0] = MaterialColors.layer(materialColorSurface, materialColorControlActivated, 1.0F);
            colors[1] = MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.54F);
            colors[2] = MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.38F);
            colors[3] = MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.38F);
            this.materialTintList = new ColorStateList(states, colors);
        }

        return this.materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A tint already set from attributes or code is left in place; the theme tint is applied
        // only when none exists.
        if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            this.setUseMaterialThemeColors(true);
        }

    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false sets the tint to null, which also removes a tint that came from
        // buttonTint.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? this.getMaterialThemeColorsTintList() : null);
    }
}
