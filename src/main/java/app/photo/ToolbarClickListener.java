/*
 * Handles clicks on the text tool, chosen by mode: 0 is the cursive family, 1 is the aladin font,
 * 2 submits the text, 3 is right alignment, and any other value is the default typeface. Font
 * modes store the typeface, apply it to the input, call clearSelection and color the clicked
 * option. Submitting sends the fragment's stored typeface, gravity and color to its listener.
 * Other modes in this and the sibling listeners set those values.
 */
package app.photo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fentatec.nocrop.AddTextFragment;
import com.fentatec.nocrop.R;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final AddTextFragment fragment;

    public ToolbarClickListener(AddTextFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // This typeface is created by family name rather than from a font resource.
                fragment.typeface = Typeface.create("cursive", Typeface.NORMAL);
                fragment.textInput.setTypeface(fragment.typeface);
                fragment.clearSelection();
                fragment.cursiveText.setTextColor(ContextCompat.getColor(fragment.context, R.color.tool_selected_color));
                return;
            case 1:
                fragment.typeface = Typeface.create(ResourcesCompat.getFont(fragment.context, R.font.aladin), Typeface.NORMAL);
                fragment.textInput.setTypeface(fragment.typeface, Typeface.NORMAL);
                fragment.clearSelection();
                fragment.aladinText.setTextColor(ContextCompat.getColor(fragment.context, R.color.tool_selected_color));
                return;
            case 2:
                // The text is copied into fragment.text before the keyboard is hidden. The fields
                // passed below hold whatever earlier clicks stored.
                fragment.text = fragment.textInput.getText().toString();
                ((InputMethodManager) fragment.context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(fragment.textInput.getWindowToken(), 0);
                AddTextFragment.AddTextListener addTextListener = fragment.listener;
                if (addTextListener != null) {
                    addTextListener.onTextSubmitted(fragment.text, fragment.selectedColor, fragment.gravity, fragment.typeface);
                    // The input is cleared only after the listener has received the text. With no
                    // listener, fragment.text is still updated but the input keeps its contents.
                    fragment.textInput.setText(null);
                    return;
                }
                return;
            case 3:
                String text = fragment.textInput.getText().toString();
                // The text is cleared and restored so it is laid out again with end alignment.
                fragment.textInput.setText("");
                // The text is cleared and restored so it is laid out again.
                fragment.textInput.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                fragment.textInput.setText(text);
                // Gravity.RIGHT is stored to pair with TEXT_END alignment and is passed along on
                // the next submit.
                fragment.gravity = Gravity.RIGHT;
                return;
            default:
                fragment.typeface = Typeface.DEFAULT;
                fragment.textInput.setTypeface(fragment.typeface);
                fragment.clearSelection();
                fragment.normalText.setTextColor(ContextCompat.getColor(fragment.context, R.color.tool_selected_color));
                return;
        }
    }
}
