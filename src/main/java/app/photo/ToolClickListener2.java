/*
 * Handles clicks on the text tool, chosen by mode: 0 is the cagliostro font, 1 is
 * architects_daughter, 2 cancels editing, and any other value is monospace. Font modes store the
 * typeface on the fragment, apply it to the input, call clearSelection, then color the clicked
 * option.
 */
package app.photo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fentatec.nocrop.AddTextFragment;
import com.fentatec.nocrop.R;

public final class ToolClickListener2 implements View.OnClickListener {
    public final int mode;
    public final AddTextFragment fragment;

    public ToolClickListener2(AddTextFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                fragment.typeface = Typeface.create(ResourcesCompat.getFont(fragment.context, R.font.cagliostro), Typeface.NORMAL);
                fragment.textInput.setTypeface(fragment.typeface, Typeface.NORMAL);
                fragment.clearSelection();
                fragment.cagliostroText.setTextColor(ContextCompat.getColor(fragment.context, R.color.tool_selected_color));
                return;
            case 1:
                fragment.typeface = Typeface.create(ResourcesCompat.getFont(fragment.context, R.font.architects_daughter), Typeface.NORMAL);
                fragment.textInput.setTypeface(fragment.typeface, Typeface.NORMAL);
                fragment.clearSelection();
                fragment.architectText.setTextColor(ContextCompat.getColor(fragment.context, R.color.tool_selected_color));
                return;
            case 2:
                ((InputMethodManager) fragment.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.textInput.getWindowToken(), 0);
                // With no listener set, cancelling only hides the keyboard, and the input keeps
                // its text.
                AddTextFragment.AddTextListener addTextListener = fragment.listener;
                if (addTextListener != null) {
                    addTextListener.onEditCancelled();
                    return;
                }
                return;
            default:
                // Any mode other than 0, 1 or 2 ends up here, so mode 3 gives MONOSPACE.
                fragment.typeface = Typeface.MONOSPACE;
                fragment.textInput.setTypeface(fragment.typeface);
                fragment.clearSelection();
                fragment.monospaceText.setTextColor(ContextCompat.getColor(fragment.context, R.color.tool_selected_color));
                return;
        }
    }
}
