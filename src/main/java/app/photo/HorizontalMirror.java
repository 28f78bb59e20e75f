package app.photo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.fentatec.nocrop.FullPost;

/**
 * Makes a square canvas whose side is workingBitmap's height. It fills the side gaps with its
 * halves, blurs that, and draws the image centred on top. The code expects height ≥ width.
 */
public final class HorizontalMirror implements Runnable {
    public final int mInteger;
    public final HorizontalMirrorOwner PermissionHandler;


    public HorizontalMirror(HorizontalMirrorOwner permissionHandler, int i) {
        PermissionHandler = permissionHandler;
        this.mInteger = i;
    }

    @Override
    public final void run() {
        HorizontalMirrorOwner horizontalMirrorOwner = this.PermissionHandler;
        final int rotationAngle = this.mInteger;
        try {
            // x holds the height and y holds the width.
            int x = horizontalMirrorOwner.post.workingBitmap.getHeight();
            int y = horizontalMirrorOwner.post.workingBitmap.getWidth();
            horizontalMirrorOwner.post.gradientBitmap = Bitmap.createBitmap(horizontalMirrorOwner.post.workingBitmap.getHeight(), horizontalMirrorOwner.post.workingBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            horizontalMirrorOwner.post.drawCanvas = new Canvas(horizontalMirrorOwner.post.gradientBitmap);
            // Each half is y / 2 wide, so for an odd width the last column is left out.
            Bitmap subBitmap1 = Bitmap.createBitmap(horizontalMirrorOwner.post.workingBitmap, 0, 0, y / 2, x);
            Bitmap subBitmap2 = Bitmap.createBitmap(horizontalMirrorOwner.post.workingBitmap, y / 2, 0, y / 2, x);
            horizontalMirrorOwner.post.drawCanvas.drawBitmap(subBitmap1, 0.0f, 0.0f, null);
            float width = (float) subBitmap1.getWidth();
            horizontalMirrorOwner.post.drawCanvas.drawBitmap(subBitmap1, width, 0.0f,
                    null);
            // Places the right half so it ends at the right edge. For x=1000 and y=600 this is
            // 1000 − 300 = 700.
            float left = (float) x - (((float) y) / 2.0f);
            horizontalMirrorOwner.post.drawCanvas.drawBitmap(subBitmap2, left, 0.0f, null);
            // For x=1000 and y=600 this gives 410.
            horizontalMirrorOwner.post.drawCanvas.drawBitmap(subBitmap2, (float) ((x - y) + 10), 0.0f, null);
            // Horizontal centring offset: (1000 − 600) / 2 = 200.
            int left2 = (horizontalMirrorOwner.post.workingBitmap.getHeight() - horizontalMirrorOwner.post.workingBitmap.getWidth()) / 2;
            FullPost fullPost6 = horizontalMirrorOwner.post;
            int blurConstant = blur.BlurUtils.DEFAULT_RADIUS;
            new View(fullPost6).setTag("c");
            // Blur the padded bitmap into the editor view as the background
            blur.BlurOptions photoFilter = new blur.BlurOptions();
            photoFilter.radius = rotationAngle;
            new blur.BlurUtils.BlurTask(fullPost6, horizontalMirrorOwner.post.gradientBitmap, photoFilter, false).apply(horizontalMirrorOwner.post.photoEditorView.getSource());
            // Reads back what the filter put into the source view. The cast needs its drawable to
            // be a BitmapDrawable.
            Bitmap bitmap2 = ((BitmapDrawable) horizontalMirrorOwner.post.photoEditorView.getSource().getDrawable()).getBitmap();
            horizontalMirrorOwner.post.drawCanvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
            horizontalMirrorOwner.post.drawCanvas.drawBitmap(horizontalMirrorOwner.post.workingBitmap, (float) left2, 0.0f, null);
            horizontalMirrorOwner.post.photoEditorView.getSource().setImageBitmap(horizontalMirrorOwner.post.gradientBitmap);
            horizontalMirrorOwner.post.previewBitmap = horizontalMirrorOwner.post.gradientBitmap;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(horizontalMirrorOwner.post, "Out of Memory", Toast.LENGTH_SHORT).show();
        }
    }


}
