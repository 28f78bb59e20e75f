/*
 * Checks MaterialCheckBox's button tint under Robolectric, using the app's AppTheme. One test
 * switches theme colours on and off and reads the tint list for four states. The other shows that
 * a buttonTint given in the attributes is kept after attach, while a box without one still gets
 * the theme tint.
 */
package ui.checkbox;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import androidx.core.widget.CompoundButtonCompat;

import com.fentatec.nocrop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MaterialCheckBoxTest {

    static final int CHECKED = android.R.attr.state_checked;
    static final int ENABLED = android.R.attr.state_enabled;

    /**
     * Wraps the application in AppTheme so that the theme colour attributes the box reads resolve
     * to the app's values.
     */
    Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    @Test
    public void themeColorsGiveTheFourStateTint() {
        MaterialCheckBox box = new MaterialCheckBox(themed(), null);
        box.setUseMaterialThemeColors(true);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
        // colorControlActivated is AppTheme's accent; on-surface black over white surface at 54%/38%
        assertEquals(0xFFFF4081, tint.getColorForState(new int[]{ENABLED, CHECKED}, 0));
        // Enabled but unchecked: black at 54% over white gives 255 × 0.46 ≈ 117 per channel, which
        // is 0x75.
        assertEquals(0xFF757575, tint.getColorForState(new int[]{ENABLED}, 0));
        // Disabled, whether checked or not, uses 38%: 255 × 0.62 ≈ 158, which is 0x9E.
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[]{CHECKED}, 0));
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[]{}, 0));

        box.setUseMaterialThemeColors(false);
        // Turning theme colours off clears the tint instead of keeping the previous list.
        assertNull(CompoundButtonCompat.getButtonTintList(box));
    }

    @Test
    public void attributeTintStays() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonTint, "@color/colorPrimary")
                .addAttribute(R.attr.useMaterialThemeColors, "true")
                .build();
        MaterialCheckBox box = new MaterialCheckBox(themed(), attrs);
        assertTrue(box.useMaterialThemeColors);
        // The box is never added to a window, so attach is called by hand, and the tint is read
        // afterwards.
        box.onAttachedToWindow();
        // A single default colour from @color/colorPrimary shows that the attribute tint was kept
        // and not replaced by the four-state theme list.
        assertEquals(0xFF3F51B5, CompoundButtonCompat.getButtonTintList(box).getDefaultColor());

        MaterialCheckBox plain = new MaterialCheckBox(themed(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        // Without buttonTint, the theme tint applies, so the checked and enabled state gives the
        // accent colour.
        plain.onAttachedToWindow();
        assertEquals(0xFFFF4081, CompoundButtonCompat.getButtonTintList(plain)
                .getColorForState(new int[]{ENABLED, CHECKED}, 0));
    }
}
