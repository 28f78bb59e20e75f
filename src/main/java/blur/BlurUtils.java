package blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import jp.wasabeef.blurry.Blurry;

/**
 * Blurs a bitmap into an ImageView, handing the work on to Blurry.
 */
public class BlurUtils {
    /**
     * The radius every new BlurOptions starts with.
     */
    public static final int DEFAULT_RADIUS = 25;

    public static class BlurTask {
        public final Context context;
        public final Bitmap bitmap;
        public final BlurOptions options;
        public final boolean async;

        public BlurTask(Context context, Bitmap bitmap, BlurOptions options, boolean async) {
            this.context = context;
            this.bitmap = bitmap;
            this.options = options;
            this.async = async;
        }

        /**
         * Sets the blurred bitmap on the view as a BitmapDrawable: at once, unless async.
         */
        public void apply(ImageView imageView) {
            // The radius is read when apply runs, so a change made to the options before then
            // applies to this blur.
            Blurry.Composer composer = Blurry.with(context).radius(options.radius);
            if (async) {
                composer.async();
            }
            composer.from(bitmap).into(imageView);
        }
    }
}
