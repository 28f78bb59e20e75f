// Stand-in for the image-filter library's contrast sub-filter:
// scales each channel's distance from the middle level by the factor (1 leaves it as it is).
package photofilters.subfilters;

import android.graphics.Bitmap;

public class ContrastSubFilter implements SubFilter {
    public float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap process(Bitmap input) {
        Pixels p = new Pixels(input);
        int[] px = p.pixels;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000)
                    | scale((c >> 16) & 0xFF) << 16
                    | scale((c >> 8) & 0xFF) << 8
                    | scale(c & 0xFF);
        }
        return p.done();
    }

    private int scale(int level) {
        return Pixels.clamp(((level / 255f - 0.5f) * contrast + 0.5f) * 255f);
    }
}
