package app.photo;

import android.app.Dialog;
import android.view.View;

import checks.NullChecks;

import com.fentatec.nocrop.MainActivity;

import java.util.List;
import java.util.Objects;

import photoeditor.EditorListener;
import photoeditor.GraphicItem;
import photoeditor.GraphicManager;

import viewstate.EditorViewState;

/**
 * Kinds 0 and 1 dismiss a Dialog target. Any other kind treats the target as a GraphicItem and
 * removes it. A target of the wrong type throws ClassCastException.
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
                Dialog dialog = (Dialog) this.target;
                int i2 = MainActivity.PERMISSION_REQUEST_CODE;
                dialog.dismiss();
                return;
            default:
                GraphicItem graphicItem = (GraphicItem) this.target;
                NullChecks.checkParameter(graphicItem, "this$0");
                GraphicManager manager = graphicItem.graphicManager;
                if (manager != null) {
                    View view2 = graphicItem.rootView;
                    // Only acts if the view is still tracked as added, so a repeat click does
                    // nothing.
                    if (manager.viewState.containsAddedView(view2)) {
                        // It is removed from the parent and from the added list, and then recorded
                        // as removed.
                        manager.parentView.removeView(view2);
                        EditorViewState viewState = manager.viewState;
                        Objects.requireNonNull(viewState);
                        ((List) viewState.addedViews).remove(view2);
                        manager.viewState.rememberRemovedView(view2);
                        EditorListener listener = manager.listener;
                        if (listener != null) {
                            // The count is read after the removal, so it gives the views that
                            // remain.
                            listener.onRemoveView(graphicItem.viewType, manager.viewState.addedViewCount());
                        }
                    }
                }
                return;
        }
    }

    public DismissClickListener(Object obj, int i2) {
        this.kind = i2;
        this.target = obj;
    }
}
