// Stand-in for the image-filter library's saturation sub-filter:
// mixes each pixel with its luminance; the level scales the colour's distance from that grey
// (1 leaves it, 0 or below gives grey, as the library's saturation stops at none).
package photofilters.subfilters;

import android.graphics.Bitmap;

public class SaturationSubFilter implements SubFilter {
    public float level;

    public SaturationSubFilter(float level) {
        this.level = level;
    }

    @Override
    public Bitmap process(Bitmap input) {
        float s = Math.max(0f, level);
        Pixels p = new Pixels(input);
        int[] px = p.pixels;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
            float lum = 0.299f * r + 0.587f * g + 0.114f * b;
            px[i] = (c & 0xFF000000)
                    | Pixels.clamp(lum + s * (r - lum)) << 16
                    | Pixels.clamp(lum + s * (g - lum)) << 8
                    | Pixels.clamp(lum + s * (b - lum));
        }
        return p.done();
    }
}
