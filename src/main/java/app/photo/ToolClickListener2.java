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
 * The mode picks the action. 0 is Cagliostro, 1 is Architects Daughter, 2 hides the keyboard and
 * closes, and any other value is monospace.
 */
public final class ToolClickListener2 implements View.OnClickListener {
    public final int mode;
    public final AddTextFragment editor;

    public ToolClickListener2(AddTextFragment addTextFragment, int i2) {
        this.mode = i2;
        this.editor = addTextFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddTextFragment addTextFragment = this.editor;
                // Style 0 is Typeface.NORMAL, here and in setTypeface.
                Typeface create = Typeface.create(ResourcesCompat.getFont(addTextFragment.context, R.font.cagliostro), 0);
                addTextFragment.typeface = create;
                addTextFragment.textInput.setTypeface(addTextFragment.typeface, 0);
                addTextFragment.clearSelection();
                // The label is coloured after clearSelection. Keep that order so this label's
                // colour is the last one set.
                addTextFragment.cagliostroText.setTextColor(ContextCompat.getColor(addTextFragment.context, R.color.tool_selected_color));
                return;
            case 1:
                AddTextFragment addTextFragment2 = this.editor;
                Typeface create2 = Typeface.create(ResourcesCompat.getFont(addTextFragment2.context, R.font.architects_daughter), 0);
                addTextFragment2.typeface = create2;
                addTextFragment2.textInput.setTypeface(addTextFragment2.typeface, 0);
                addTextFragment2.clearSelection();
                addTextFragment2.architectText.setTextColor(ContextCompat.getColor(addTextFragment2.context, R.color.tool_selected_color));
                return;
            case 2:
                AddTextFragment addTextFragment3 = this.editor;
                Context context = addTextFragment3.context;
                View view2 = addTextFragment3.textInput;
                ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view2.getWindowToken(), 0);
                // The text is not handed to the listener. With no listener, only the keyboard is
                // hidden.
                AddTextFragment.AddTextListener addTextListener = addTextFragment3.listener;
                if (addTextListener != null) {
                    addTextListener.onEditCancelled();
                    return;
                }
                return;
            default:
                AddTextFragment addTextFragment4 = this.editor;
                int i2 = AddTextFragment.INITIAL_VALUE;
                Objects.requireNonNull(addTextFragment4);
                // Any mode other than 0 to 2 ends up here.
                Typeface typeface = Typeface.MONOSPACE;
                addTextFragment4.typeface = typeface;
                addTextFragment4.textInput.setTypeface(addTextFragment4.typeface);
                addTextFragment4.clearSelection();
                addTextFragment4.monospaceText.setTextColor(ContextCompat.getColor(addTextFragment4.context, R.color.tool_selected_color));
                return;
        }
    }
}
