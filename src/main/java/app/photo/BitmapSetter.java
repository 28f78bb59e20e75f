/*
 * Holds a bitmap and a FullPost and, when run, sets that bitmap on the post's imgSideColor view.
 */
package app.photo;

import android.graphics.Bitmap;

import com.fentatec.nocrop.FullPost;

public final class BitmapSetter implements Runnable {
    public final Bitmap bitmap;
    public final FullPost post;

    public BitmapSetter(FullPost post, Bitmap bitmap) {
        this.post = post;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        this.post.imgSideColor.setImageBitmap(this.bitmap);
    }
}
