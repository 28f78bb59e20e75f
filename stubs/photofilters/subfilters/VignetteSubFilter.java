// Stand-in for the image-filter library's vignette sub-filter:
// darkens the picture towards its corners, by alpha (0..255) at the corners themselves. The
// library took its vignette image from the Context's resources; here it is computed.
package photofilters.subfilters;

import android.content.Context;
import android.graphics.Bitmap;

public class VignetteSubFilter implements SubFilter {
    public Context context;
    public int alpha;

    /**
     * The context is kept but never read; the library loads its vignette through it.
     */
    public VignetteSubFilter(Context context, int alpha) {
        this.context = context;
        this.alpha = alpha;
    }

    @Override
    public Bitmap process(Bitmap input) {
        Pixels p = new Pixels(input);
        int[] px = p.pixels;
        int w = p.bitmap.getWidth(), h = p.bitmap.getHeight();
        float cx = w / 2f, cy = h / 2f, strength = alpha / 255f;
        for (int row = 0; row < h; row++) {
            float dy = (row + 0.5f - cy) / cy;
            for (int col = 0; col < w; col++) {
                float dx = (col + 0.5f - cx) / cx;
                // Squared distance from the centre, 0 there and 1 at the corners.
                float d2 = (dx * dx + dy * dy) / 2f;
                float keep = 1f - strength * d2;
                int i = row * w + col;
                int c = px[i];
                px[i] = (c & 0xFF000000)
                        | Pixels.clamp(((c >> 16) & 0xFF) * keep) << 16
                        | Pixels.clamp(((c >> 8) & 0xFF) * keep) << 8
                        | Pixels.clamp((c & 0xFF) * keep);
            }
        }
        return p.done();
    }
}
