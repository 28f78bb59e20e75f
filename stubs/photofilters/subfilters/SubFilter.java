// Stand-in for the image-filter library's sub-filter type: the common interface of its filters
// (brightness, colour overlay, contrast, saturation, tone curve, vignette).
package photofilters.subfilters;

import android.graphics.Bitmap;

public interface SubFilter {
    /** Returns a filtered copy of the input; the input itself is left as it was. */
    Bitmap process(Bitmap input);

    /** A mutable ARGB_8888 copy of the bitmap and its pixels, for the filters' pixel work. */
    final class Pixels {
        public final Bitmap bitmap;
        public final int[] pixels;

        public Pixels(Bitmap input) {
            bitmap = input.copy(Bitmap.Config.ARGB_8888, true);
            pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        }

        /** Writes the pixels back and returns the copy. */
        public Bitmap done() {
            bitmap.setPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            return bitmap;
        }

        public static int clamp(float value) {
            return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
        }
    }
}
