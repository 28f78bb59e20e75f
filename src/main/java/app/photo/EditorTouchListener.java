/*
 * While a view is pressed, the editor shows its original bitmap, and on release or cancel it shows
 * the edited one again. Returning true for ACTION_DOWN keeps the rest of the gesture coming to
 * this listener, and every other action returns false.
 */
package app.photo;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;

import com.fentatec.nocrop.PhotoEditor;

import java.util.Objects;

public final class EditorTouchListener implements View.OnTouchListener {
    public final PhotoEditor editor;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Objects.requireNonNull(editor);
        int actionMasked = MotionEventCompat.getActionMasked(motionEvent);
        // A press swaps in sourceBitmap, so the unedited image shows while the finger is down.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            editor.photoEditorView.getSource().setImageBitmap(editor.sourceBitmap);
        } else if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
            // Moves and any other actions leave the displayed image unchanged.
            return false;
        } else {
            // On release or cancel, the edited bitmap is shown again.
            editor.photoEditorView.getSource().setImageBitmap(editor.editedBitmap);
            return false;
        }
        return true;
    }

    public EditorTouchListener(PhotoEditor editor) {
        this.editor = editor;
    }
}
