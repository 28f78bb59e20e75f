package app.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;

import java.io.File;
import java.io.InputStream;

/**
 * Bitmap helpers shared by the editor and the no-crop screen: orientation from EXIF, rotating,
 * resizing, the output file for saves, and what follows a save.
 */
public class BitmapUtils {

    /**
     * Degrees the image at uri has to turn to stand upright, read from its EXIF orientation; 0
     * when it has none or cannot be read.
     */
    public static int getRotation(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return new ExifInterface(in).getRotationDegrees();
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // Covers 0, 360 and -360 alike, and then hands back the same bitmap, not a copy.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A 90 or 270 degree turn swaps the sides: 400x600 becomes 600x400. The last argument
        // turns on smoothing.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Scales bitmap to fit inside maxWidth x maxHeight, keeping its aspect ratio.
     */
    public static Bitmap resize(Bitmap bitmap, int maxWidth, int maxHeight) {
        // The tighter limit wins: 400x600 into 300x300 gives min(0.75, 0.5) = 0.5, so 200x300.
        // Limits larger than the bitmap scale it up.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        // Math.max keeps each side at least 1 px, because createScaledBitmap rejects a zero size.
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A new file in the app's picture folder, which the FileProvider paths cover.
     */
    public static File getOutputFile(Context context) {
        File folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // Named by the millisecond of the save, so saves made in different milliseconds never
        // share a name.
        return new File(folder, "IMG_" + System.currentTimeMillis() + ".png");
    }

    /**
     * After a save: the saved file is scanned into the media store and a toast says it was saved.
     */
    public static void processSavedImage(Context context, Uri savedUri) {
        // The scan client is only created, not kept.
        new MediaScanClient(context, new File(savedUri.getPath()));
        Toast.makeText(context, "Image Saved", Toast.LENGTH_SHORT).show();
    }
}
