package app.photo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fentatec.nocrop.AddTextFragment;
import com.fentatec.nocrop.R;

import java.util.Objects;

/**
 * The mode picks the action. 0 is cursive, 1 is Aladin, 2 finishes editing, 3 aligns right, and
 * any other value is the default typeface.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final AddTextFragment editor;

    public ToolbarClickListener(AddTextFragment addTextFragment, int i2) {
        this.mode = i2;
        this.editor = addTextFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddTextFragment addTextFragment = this.editor;
                int i2 = AddTextFragment.INITIAL_VALUE;
                Objects.requireNonNull(addTextFragment);
                // Family "cursive" with style 0, Typeface.NORMAL.
                Typeface create = Typeface.create("cursive", 0);
                addTextFragment.typeface = create;
                addTextFragment.textInput.setTypeface(create);
                addTextFragment.clearSelection();
                addTextFragment.cursiveText.setTextColor(ContextCompat.getColor(addTextFragment.context, R.color.tool_selected_color));
                return;
            case 1:
                AddTextFragment addTextFragment2 = this.editor;
                Typeface create2 = Typeface.create(ResourcesCompat.getFont(addTextFragment2.context, R.font.aladin), 0);
                addTextFragment2.typeface = create2;
                addTextFragment2.textInput.setTypeface(addTextFragment2.typeface, 0);
                addTextFragment2.clearSelection();
                addTextFragment2.aladinText.setTextColor(ContextCompat.getColor(addTextFragment2.context, R.color.tool_selected_color));
                return;
            case 2:
                AddTextFragment addTextFragment3 = this.editor;
                // The text is stored on the fragment before the listener check, so it is kept even
                // when there is no listener.
                addTextFragment3.text = addTextFragment3.textInput.getText().toString();
                Context context = addTextFragment3.context;
                View view2 = addTextFragment3.textInput;
                ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view2.getWindowToken(), 0);
                AddTextFragment.AddTextListener addTextListener = addTextFragment3.listener;
                if (addTextListener != null) {
                    // The listener gets the text, colour, gravity and typeface chosen by the other
                    // modes.
                    addTextListener.onTextSubmitted(addTextFragment3.text, addTextFragment3.selectedColor, addTextFragment3.gravity, addTextFragment3.typeface);
                    // The input is cleared only after the listener has its copy, and only when a
                    // listener exists.
                    addTextFragment3.textInput.setText(null);
                    return;
                }
                return;
            case 3:
                AddTextFragment addTextFragment4 = this.editor;
                String obj = addTextFragment4.textInput.getText().toString();
                addTextFragment4.textInput.setText("");
                // 3 is TEXT_ALIGNMENT_TEXT_END. The text is cleared and restored so it is laid out
                // again.
                addTextFragment4.textInput.setTextAlignment(3);
                addTextFragment4.textInput.setText(obj);
                // 5 is Gravity.RIGHT.
                addTextFragment4.gravity = 5;
                return;
            default:
                AddTextFragment addTextFragment5 = this.editor;
                int i3 = AddTextFragment.INITIAL_VALUE;
                Objects.requireNonNull(addTextFragment5);
                Typeface typeface = Typeface.DEFAULT;
                addTextFragment5.typeface = typeface;
                addTextFragment5.textInput.setTypeface(typeface);
                addTextFragment5.clearSelection();
                addTextFragment5.normalText.setTextColor(ContextCompat.getColor(addTextFragment5.context, R.color.tool_selected_color));
                return;
        }
    }
}
