package app.photo;

import android.app.Dialog;
import android.view.View;

import ja.burhanrashid52.photoeditor.Graphic;
import ja.burhanrashid52.photoeditor.GraphicManager;

/**
 * Kinds 0 and 1 dismiss a Dialog target. Any other kind treats the target as a photo editor Graphic
 * and removes it. A target of the wrong type throws ClassCastException.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((Dialog) this.target).dismiss();
                return;
            case 1:
                ((Dialog) this.target).dismiss();
                return;
            default:
                Graphic graphic = (Graphic) this.target;
                GraphicManager manager = graphic.getGraphicManager();
                if (manager != null) {
                    // Only acts if the view is still tracked as added, so a repeat click does
                    // nothing. It is removed from the parent and from the added list, recorded as
                    // removed, and the listener hears the count of the views that remain.
                    manager.removeView(graphic);
                }
                return;
        }
    }

    public DismissClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
