package app.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.fentatec.nocrop.FullPost;

/**
 * Makes a canvas 0.8 × the image height wide and as tall as the image. It draws the two halves,
 * blurs the result, and draws the image centred across the width.
 */
public final class SplitMirror implements Runnable {
    public final int notificationOfMatchAvailable;
    public final SplitMirrorOwner PermissionHandler;

    public SplitMirror(SplitMirrorOwner permissionHandler, int i) {
        PermissionHandler = permissionHandler;
        this.notificationOfMatchAvailable = i;
    }

    @Override
    public final void run() {
        SplitMirrorOwner splitMirrorOwner = PermissionHandler;
        final int rotationAngle = this.notificationOfMatchAvailable;
        try {
            float x = splitMirrorOwner.post.workingBitmap.getHeight();
            // The width is truncated to an int. For a height of 1000 it is 800.
            int intX = (int) (x * 0.8);
            splitMirrorOwner.post.gradientBitmap = Bitmap.createBitmap(intX, splitMirrorOwner.post.workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            splitMirrorOwner.post.drawCanvas = new Canvas(splitMirrorOwner.post.gradientBitmap);


            // For a canvas width of 800 and an image width of 600 this is 100. It is negative when
            // the image is wider than the canvas.
            int mWidthOffset = (intX - splitMirrorOwner.post.workingBitmap.getWidth()) / 2;
            Bitmap subBitmap1 = Bitmap.createBitmap(splitMirrorOwner.post.workingBitmap, 0, 0, splitMirrorOwner.post.workingBitmap.getWidth() / 2, (int) x);
            Bitmap subBitmap2 = Bitmap.createBitmap(splitMirrorOwner.post.workingBitmap, splitMirrorOwner.post.workingBitmap.getWidth() / 2, 0, splitMirrorOwner.post.workingBitmap.getWidth() / 2, (int) x);
            splitMirrorOwner.post.drawCanvas.drawBitmap(subBitmap1, 0.0f, 0.0f, null);
            // The right half ends at the canvas's right edge. For a canvas width of 800 and an
            // image width of 600 it starts at 800 − 300 = 500.
            float height = intX - subBitmap2.getWidth();
            splitMirrorOwner.post.drawCanvas.drawBitmap(subBitmap2, height, 0.0f, null);


            FullPost fullPostTemp = splitMirrorOwner.post;
            int blurConstant = blur.BlurUtils.DEFAULT_RADIUS;
            new View(fullPostTemp).setTag("c");
            // Blur the padded bitmap into the editor view as the background
            blur.BlurOptions photoFilter = new blur.BlurOptions();
            photoFilter.radius = rotationAngle;
            new blur.BlurUtils.BlurTask(fullPostTemp, splitMirrorOwner.post.gradientBitmap, photoFilter, false).apply(splitMirrorOwner.post.photoEditorView.getSource());
            Bitmap bitmap2 = ((BitmapDrawable) splitMirrorOwner.post.photoEditorView.getSource().getDrawable()).getBitmap();
            splitMirrorOwner.post.drawCanvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
            splitMirrorOwner.post.drawCanvas.drawBitmap(splitMirrorOwner.post.workingBitmap, (float) mWidthOffset, 0.0f, null);
            splitMirrorOwner.post.photoEditorView.getSource().setImageBitmap(splitMirrorOwner.post.gradientBitmap);
            splitMirrorOwner.post.previewBitmap = splitMirrorOwner.post.gradientBitmap;

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            Toast.makeText(splitMirrorOwner.post, "Out of Memory", Toast.LENGTH_SHORT).show();
        }
    }

}
