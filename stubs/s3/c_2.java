// Stand-in for the image-filter library's contrast sub-filter, as this app names it (s3.c_2):
// scales each channel's distance from the middle level by the factor (1 leaves it as it is).
package s3;

import android.graphics.Bitmap;

public class c_2 implements SubFilter {
    public float contrast;

    public c_2(float contrast) {
        this.contrast = contrast;
    }

    @Override
    public Bitmap a(Bitmap input) {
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
