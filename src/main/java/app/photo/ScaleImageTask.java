/*
 * Scales the picked image off the main thread and then starts the orientation-specific blur.
 * onPreExecute shows a progress message. doInBackground stores the scaled bitmap as both
 * sourceBitmap and workingBitmap on the post. onPostExecute dismisses the progress, shows the
 * bitmap and picks a blur from the original's shape.
 */
package app.photo;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;

import com.fentatec.nocrop.FullPost;

public class ScaleImageTask extends AsyncTask<Void, Void, Void> {
    public final FullPost post;
    public final Bitmap sourceBitmap;

    public ScaleImageTask(FullPost post, Bitmap sourceBitmap) {
        this.post = post;
        this.sourceBitmap = sourceBitmap;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();

        this.post.showProgress("Loading...");
    }

    @Override
    public Void doInBackground(Void... voids) {
        // Above API 25, the bitmap is resized only when the original exceeds 3000 on either side.
        // On older versions it is always resized, with limits of 2500 and 2580.
        if (Build.VERSION.SDK_INT > 25) {
            // The size test reads post.originalBitmap, but the resize acts on the bitmap passed to
            // the constructor.
            if (this.post.originalBitmap.getHeight() > 3000 || this.post.originalBitmap.getWidth() > 3000) {
                this.post.sourceBitmap = BitmapUtils.resize(this.sourceBitmap, 3000, 3000);
            } else {
                this.post.sourceBitmap = this.sourceBitmap;
            }
        } else {
            this.post.sourceBitmap = BitmapUtils.resize(this.sourceBitmap, 2500, 2580);
        }
        // workingBitmap is the same object as the post's sourceBitmap. The mirror runnables read it.
        this.post.workingBitmap = this.post.sourceBitmap;
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        this.post.progressDialog.dismiss();
        this.post.photoEditorView.getSource().setImageBitmap(this.post.sourceBitmap);

        // A square original matches neither test, so no blur is started.
        if (this.post.originalBitmap.getHeight() > this.post.originalBitmap.getWidth()) {
            if (this.post.isProfileImage) {
                // Profile images take their own portrait blur. Every blur call here uses radius
                // 20.
                this.post.blurProfilePortrait(20);
            } else {
                this.post.blurPortrait(20);
            }
        }

        if (this.post.originalBitmap.getWidth() > this.post.originalBitmap.getHeight()) {
            this.post.blurLandscape(20);
        }
    }


}
