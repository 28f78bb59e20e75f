/*
 * Builds a square background for a photo taller than it is wide and shows it in the post's editor
 * view. The working bitmap is cut into left and right halves, and copies of each are laid along
 * both sides of a height-by-height canvas. The editor's source view blurs that canvas, and the
 * blurred result is read back from the view and drawn over the canvas. The sharp image is then
 * drawn centred on top. The run reads the post's workingBitmap and writes gradientBitmap,
 * drawCanvas and previewBitmap on the post.
 */
package app.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

public final class HorizontalMirror implements Runnable {
    public final int radius;
    public final HorizontalMirrorOwner owner;


    public HorizontalMirror(HorizontalMirrorOwner owner, int radius) {
        this.owner = owner;
        this.radius = radius;
    }

    @Override
    public final void run() {
        try {
            int height = owner.post.workingBitmap.getHeight();
            int width = owner.post.workingBitmap.getWidth();
            // The canvas is height by height, so it is wider than the image only when height
            // exceeds width.
            owner.post.gradientBitmap = Bitmap.createBitmap(owner.post.workingBitmap.getHeight(), owner.post.workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            owner.post.drawCanvas = new Canvas(owner.post.gradientBitmap);
            // Each half is width / 2 wide, so for an odd width the last column is left out.
            Bitmap subBitmap1 = Bitmap.createBitmap(owner.post.workingBitmap, 0, 0, width / 2, height);
            Bitmap subBitmap2 = Bitmap.createBitmap(owner.post.workingBitmap, width / 2, 0, width / 2, height);
            owner.post.drawCanvas.drawBitmap(subBitmap1, 0.0f, 0.0f, null);
            // For width 600 this is 300, so the second copy of the left half sits right beside the
            // first.
            float halfWidth = subBitmap1.getWidth();
            owner.post.drawCanvas.drawBitmap(subBitmap1, halfWidth, 0.0f,
                    null);
            // Places the right half so it ends at the right edge. For height 1000 and width 600
            // this is 1000 − 300 = 700.
            float left = height - width / 2.0f;
            owner.post.drawCanvas.drawBitmap(subBitmap2, left, 0.0f, null);
            // For height 1000 and width 600 this gives 410.
            owner.post.drawCanvas.drawBitmap(subBitmap2, height - width + 10, 0.0f, null);
            // For height 1000 and width 600 this is (1000 − 600) / 2 = 200.
            int centreOffset = (owner.post.workingBitmap.getHeight() - owner.post.workingBitmap.getWidth()) / 2;
            // Blur the padded bitmap into the editor view as the background
            blur.BlurOptions options = new blur.BlurOptions();
            options.radius = radius;
            new blur.BlurUtils.BlurTask(owner.post, owner.post.gradientBitmap, options, false).apply(owner.post.photoEditorView.getSource());
            // This reads back what apply left in the view, so the source view must then hold a
            // BitmapDrawable or the cast fails.
            Bitmap blurredBitmap = ((BitmapDrawable) owner.post.photoEditorView.getSource().getDrawable()).getBitmap();
            owner.post.drawCanvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, null);
            // The sharp image goes over the blur, so only the sides show the blurred mirror
            // copies.
            owner.post.drawCanvas.drawBitmap(owner.post.workingBitmap, centreOffset, 0.0f, null);
            owner.post.photoEditorView.getSource().setImageBitmap(owner.post.gradientBitmap);
            // previewBitmap is the same object the view now shows.
            owner.post.previewBitmap = owner.post.gradientBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // Fields already assigned in the try, such as gradientBitmap, stay changed when this
            // is reached.
            Toast.makeText(owner.post, "Out of Memory", Toast.LENGTH_SHORT).show();
        }
    }


}
