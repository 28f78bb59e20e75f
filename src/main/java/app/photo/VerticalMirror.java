package app.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.fentatec.nocrop.FullPost;

/**
 * Makes a square canvas whose side is workingBitmap's width. It fills the top and bottom gaps with
 * its halves, blurs that, and draws the image centred on top. The code expects width ≥ height.
 */
public final class VerticalMirror implements Runnable {
    public final int mInteger;
    public final VerticalMirrorOwner PermissionHandler;


    public VerticalMirror(VerticalMirrorOwner permissionHandler, int i) {
        PermissionHandler = permissionHandler;
        this.mInteger = i;
    }

    @Override
    public final void run() {
        VerticalMirrorOwner verticalMirrorOwner = this.PermissionHandler;
        final int rotationAngle = this.mInteger;
        try {
            int x = verticalMirrorOwner.post.workingBitmap.getHeight();
            int y = verticalMirrorOwner.post.workingBitmap.getWidth();
            verticalMirrorOwner.post.gradientBitmap = Bitmap.createBitmap(verticalMirrorOwner.post.workingBitmap.getWidth(), verticalMirrorOwner.post.workingBitmap.getWidth(), Bitmap.Config.ARGB_8888);
            verticalMirrorOwner.post.drawCanvas = new Canvas(verticalMirrorOwner.post.gradientBitmap);
            // Vertical centring offset. For width y=1000 and height x=600 this is (1000 − 600) / 2
            // = 200.
            int offset = (y - x) / 2;
            // Each half is x / 2 high, so for an odd height the last row is left out.
            Bitmap subBitmap1 = Bitmap.createBitmap(verticalMirrorOwner.post.workingBitmap, 0, 0, y, x / 2);
            Bitmap subBitmap2 = Bitmap.createBitmap(verticalMirrorOwner.post.workingBitmap, 0, x / 2, y, x / 2);
            verticalMirrorOwner.post.drawCanvas.drawBitmap(subBitmap1, 0.0f, 0.0f, null);
            verticalMirrorOwner.post.drawCanvas.drawBitmap(subBitmap1, 0.0f, (float) subBitmap1.getHeight(), null);
            // Places the lower half so it ends at the bottom edge: 1000 − 300 = 700.
            float height = (((float) y) - (((float) x) / 2.0f));
            verticalMirrorOwner.post.drawCanvas.drawBitmap(subBitmap2, 0.0f, height, null);
            // For the same sizes this is 1000 − 600 = 400.
            verticalMirrorOwner.post.drawCanvas.drawBitmap(subBitmap2, 0.0f, (float) (y - verticalMirrorOwner.post.workingBitmap.getHeight()), null);
            FullPost fullPost6 = verticalMirrorOwner.post;
            int blurConstant = blur.BlurUtils.DEFAULT_RADIUS;
            new View(fullPost6).setTag("c");
            // Blur the padded bitmap into the editor view as the background
            blur.BlurOptions photoFilter = new blur.BlurOptions();
            photoFilter.radius = rotationAngle;
            new blur.BlurUtils.BlurTask(fullPost6, verticalMirrorOwner.post.gradientBitmap, photoFilter, false).apply(verticalMirrorOwner.post.photoEditorView.getSource());
            // The cast needs the source view's drawable to be a BitmapDrawable.
            Bitmap bitmap2 = ((BitmapDrawable) verticalMirrorOwner.post.photoEditorView.getSource().getDrawable()).getBitmap();
            verticalMirrorOwner.post.drawCanvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
            verticalMirrorOwner.post.drawCanvas.drawBitmap(verticalMirrorOwner.post.workingBitmap, 0.0f, (float) offset, null);
            verticalMirrorOwner.post.photoEditorView.getSource().setImageBitmap(verticalMirrorOwner.post.gradientBitmap);
            verticalMirrorOwner.post.previewBitmap = verticalMirrorOwner.post.gradientBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            Toast.makeText(verticalMirrorOwner.post, "Out of Memory", Toast.LENGTH_SHORT).show();
        }
    }
}
