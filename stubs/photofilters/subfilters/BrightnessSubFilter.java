// Stand-in for the image-filter library's brightness sub-filter:
// adds the value to each colour channel.
package photofilters.subfilters;

import android.graphics.Bitmap;

public class BrightnessSubFilter implements SubFilter {
    public int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap process(Bitmap input) {
        Pixels p = new Pixels(input);
        int[] px = p.pixels;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000)
                    | Pixels.clamp(((c >> 16) & 0xFF) + brightness) << 16
                    | Pixels.clamp(((c >> 8) & 0xFF) + brightness) << 8
                    | Pixels.clamp((c & 0xFF) + brightness);
        }
        return p.done();
    }
}
