// Stand-in for the image-filter library's colour overlay sub-filter:
// blends the colour (red, green, blue as fractions 0..1) in by depth, adding depth times each
// fraction to that channel.
package photofilters.subfilters;

import android.graphics.Bitmap;

public class ColorOverlaySubFilter implements SubFilter {
    public int depth;
    public float red, green, blue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.depth = depth;
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    @Override
    public Bitmap process(Bitmap input) {
        float addRed = depth * red, addGreen = depth * green, addBlue = depth * blue;
        Pixels p = new Pixels(input);
        int[] px = p.pixels;
        for (int i = 0; i < px.length; i++) {
            int c = px[i];
            px[i] = (c & 0xFF000000)
                    | Pixels.clamp(((c >> 16) & 0xFF) + addRed) << 16
                    | Pixels.clamp(((c >> 8) & 0xFF) + addGreen) << 8
                    | Pixels.clamp((c & 0xFF) + addBlue);
        }
        return p.done();
    }
}
