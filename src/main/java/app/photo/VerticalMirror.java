/*
 * Builds a square background for a photo wider than it is tall and shows it in the post's editor
 * view. The working bitmap is cut into top and bottom halves, and copies of each are stacked at
 * the top and bottom of a width-by-width canvas. The editor's source view blurs that canvas, and
 * the blurred result is read back and drawn over the canvas. The sharp image is then drawn
 * vertically centred on top, and previewBitmap ends up as the shown canvas.
 */
package app.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Toast;

public final class VerticalMirror implements Runnable {
    public final int radius;
    public final VerticalMirrorOwner owner;


    public VerticalMirror(VerticalMirrorOwner owner, int radius) {
        this.owner = owner;
        this.radius = radius;
    }

    @Override
    public final void run() {
        try {
            int height = owner.post.workingBitmap.getHeight();
            int width = owner.post.workingBitmap.getWidth();
            // The canvas is width by width, so it is taller than the image only when width exceeds
            // height.
            owner.post.gradientBitmap = Bitmap.createBitmap(owner.post.workingBitmap.getWidth(), owner.post.workingBitmap.getWidth(), Bitmap.Config.ARGB_8888);
            owner.post.drawCanvas = new Canvas(owner.post.gradientBitmap);
            // Vertical centring offset. For width 1000 and height 600 this is (1000 − 600) / 2
            // = 200.
            int offset = (width - height) / 2;
            // Each half is height / 2 high, so for an odd height the last row is left out.
            Bitmap subBitmap1 = Bitmap.createBitmap(owner.post.workingBitmap, 0, 0, width, height / 2);
            Bitmap subBitmap2 = Bitmap.createBitmap(owner.post.workingBitmap, 0, height / 2, width, height / 2);
            owner.post.drawCanvas.drawBitmap(subBitmap1, 0.0f, 0.0f, null);
            // For height 600 the second copy of the top half starts at 300, directly below the
            // first.
            owner.post.drawCanvas.drawBitmap(subBitmap1, 0.0f, subBitmap1.getHeight(), null);
            // For width 1000 and height 600 this is 1000 − 300 = 700, so the bottom half ends at
            // the bottom edge.
            float top = width - height / 2.0f;
            owner.post.drawCanvas.drawBitmap(subBitmap2, 0.0f, top, null);
            // For width 1000 and height 600 this copy starts at 400, just above the other copy of
            // the bottom half.
            owner.post.drawCanvas.drawBitmap(subBitmap2, 0.0f, width - owner.post.workingBitmap.getHeight(), null);
            // Blur the padded bitmap into the editor view as the background
            blur.BlurOptions options = new blur.BlurOptions();
            options.radius = radius;
            new blur.BlurUtils.BlurTask(owner.post, owner.post.gradientBitmap, options, false).apply(owner.post.photoEditorView.getSource());
            // The view must hold a BitmapDrawable after apply, or the cast fails.
            Bitmap blurredBitmap = ((BitmapDrawable) owner.post.photoEditorView.getSource().getDrawable()).getBitmap();
            owner.post.drawCanvas.drawBitmap(blurredBitmap, 0.0f, 0.0f, null);
            // In the 1000/600 example, the sharp image covers rows 200 to 800, leaving blurred
            // bands above and below.
            owner.post.drawCanvas.drawBitmap(owner.post.workingBitmap, 0.0f, offset, null);
            owner.post.photoEditorView.getSource().setImageBitmap(owner.post.gradientBitmap);
            owner.post.previewBitmap = owner.post.gradientBitmap;
        } catch (Exception e) {
            // Exceptions are only printed, while an out-of-memory error shows a toast.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            Toast.makeText(owner.post, "Out of Memory", Toast.LENGTH_SHORT).show();
        }
    }
}
