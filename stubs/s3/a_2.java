// Stand-in for the image-filter library's brightness sub-filter, as this app names it (s3.a_2):
// adds the value to each colour channel.
package s3;

import android.graphics.Bitmap;

public class a_2 implements SubFilter {
    public int brightness;

    public a_2(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public Bitmap a(Bitmap input) {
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
