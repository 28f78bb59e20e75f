/*
 * Builds a background for a tall photo on a canvas whose width is 0.8 of its height, and shows it
 * in the post's editor view. The left half of the working bitmap is drawn at the left edge and the
 * right half at the right edge. The editor's source view then blurs that canvas, and the blurred
 * result is read back and drawn over the canvas. The sharp image is then drawn centred on top. The
 * run writes gradientBitmap, drawCanvas and previewBitmap on the post.
 */
package app.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

public final class SplitMirror implements Runnable {
    public final int radius;
    public final SplitMirrorOwner owner;

    public SplitMirror(SplitMirrorOwner owner, int radius) {
        this.owner = owner;
        this.radius = radius;
    }

    @Override
    public final void run() {
        try {
            float height = owner.post.workingBitmap.getHeight();
            // For height 1000 this is 800. The cast drops any fraction.
            int canvasWidth = (int) (height * 0.8);
            owner.post.gradientBitmap = Bitmap.createBitmap(canvasWidth, owner.post.workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            owner.post.drawCanvas = new Canvas(owner.post.gradientBitmap);


            // For canvas width 800 and image width 600 this is 100. It is negative when the image
            // is wider than the canvas.
            int widthOffset = (canvasWidth - owner.post.workingBitmap.getWidth()) / 2;
            // Each half is width / 2 wide, so an odd width leaves out the last column.
            Bitmap subBitmap1 = Bitmap.createBitmap(owner.post.workingBitmap, 0, 0, owner.post.workingBitmap.getWidth() / 2, (int) height);
            Bitmap subBitmap2 = Bitmap.createBitmap(owner.post.workingBitmap, owner.post.workingBitmap.getWidth() / 2, 0, owner.post.workingBitmap.getWidth() / 2, (int) height);
            owner.post.drawCanvas.drawBitmap(subBitmap1, 0.0f, 0.0f, null);
            // The right half ends at the canvas's right edge. For a canvas width of 800 and an
            // image width of 600 it starts at 800 − 300 = 500.
            float left = canvasWidth - subBitmap2.getWidth();
            owner.post.drawCanvas.drawBitmap(subBitmap2, left, 0.0f, null);


            // Blur the padded bitmap into the editor view as the background
            blur.BlurOptions options = new blur.BlurOptions();
            options.radius = radius;
            new blur.BlurUtils.BlurTask(owner.post, owner.post.gradientBitmap, options, false).apply(owner.post.photoEditorView.getSource());
            // The view must hold a BitmapDrawable after apply, or the cast fails.
            Bitmap blurredBitmap = ((BitmapDrawable) owner.post.photoEditorView.getSource().getDrawable()).getBitmap();
            owner.post.drawCanvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, null);
            // In the 800/600 example, the sharp image covers 100 to 700, so the blur shows only in
            // the two side strips.
            owner.post.drawCanvas.drawBitmap(owner.post.workingBitmap, widthOffset, 0.0f, null);
            owner.post.photoEditorView.getSource().setImageBitmap(owner.post.gradientBitmap);
            owner.post.previewBitmap = owner.post.gradientBitmap;

        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // An out-of-memory error shows a toast instead of a stack trace.
            Toast.makeText(owner.post, "Out of Memory", Toast.LENGTH_SHORT).show();
        }
    }

}
