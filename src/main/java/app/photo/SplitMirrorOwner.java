package app.photo;

import com.fentatec.nocrop.FullPost;

/**
 * Hands SplitMirror the FullPost whose working bitmap it mirrors.
 */
public class SplitMirrorOwner {
    /**
     * Final, so this owner stays bound to one FullPost.
     */
    public final FullPost post;

    public SplitMirrorOwner(FullPost post) {
        this.post = post;
    }
}
