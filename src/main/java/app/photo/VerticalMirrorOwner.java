package app.photo;

import com.fentatec.nocrop.FullPost;

/**
 * Hands VerticalMirror the FullPost whose working bitmap it mirrors.
 */
public class VerticalMirrorOwner {
    /**
     * Final, so this owner stays bound to one FullPost.
     */
    public final FullPost post;

    public VerticalMirrorOwner(FullPost post) {
        this.post = post;
    }
}
