/*
 * Hides a frame layout when an animation finishes by making it GONE and removing all its child
 * views. Animation start and repeat do nothing.
 */
package app.photo;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.fentatec.nocrop.PhotoEditor;

public class AnimationEndHideListener implements
        Animation.AnimationListener {
    public final  FrameLayout layout;

    public AnimationEndHideListener(PhotoEditor editor, FrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The layout is hidden first and then emptied, so it ends both invisible and childless.
        layout.setVisibility(View.GONE);
        layout.removeAllViews();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
