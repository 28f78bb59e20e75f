package helpers;

import com.fentatec.nocrop.FullPost;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

/**
 * The bottom colour bar's listener: while the photo is shown over the gradient, the picked colour
 * becomes the gradient's end colour and the gradient is redrawn.
 */
public class BottomColorListener implements ColorSeekBar.OnColorChangeListener {
    public final FullPost post;

    public BottomColorListener(FullPost post) {
        this.post = post;
    }

    @Override
    public void onColorChangeListener(int alphaValue, int colorValue) {
        // Picks made while the overlay is off are dropped, not kept for later.
        if (post.showImageOverlay) {
            post.endColor = colorValue;
            post.drawGradientBackground(post.startColor, post.endColor);
        }
    }
}
