package app.photo;

import com.fentatec.nocrop.FullPost;

/**
 * Hands HorizontalMirror the FullPost whose working bitmap it mirrors.
 */
public class HorizontalMirrorOwner {
    /**
     * Final, so this owner stays bound to one FullPost.
     */
    public final FullPost post;

    public HorizontalMirrorOwner(FullPost post) {
        this.post = post;
    }
}
