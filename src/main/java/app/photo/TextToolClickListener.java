package app.photo;

import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fentatec.nocrop.AddTextFragment;
import com.fentatec.nocrop.R;

import java.util.Objects;

/**
 * The mode picks the action. 0 is Aclonica, 1 is Faster One, 2 centres the text, and any other
 * value is serif.
 */
public final class TextToolClickListener implements View.OnClickListener {
    public final int mode;
    public final AddTextFragment editor;

    public TextToolClickListener(AddTextFragment addTextFragment, int i2) {
        this.mode = i2;
        this.editor = addTextFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                AddTextFragment addTextFragment = this.editor;
                Typeface create = Typeface.create(ResourcesCompat.getFont(addTextFragment.context, R.font.aclonica), 0);
                addTextFragment.typeface = create;
                addTextFragment.textInput.setTypeface(create, 0);
                addTextFragment.clearSelection();
                addTextFragment.aclonicaText.setTextColor(ContextCompat.getColor(addTextFragment.context, R.color.tool_selected_color));
                return;
            case 1:
                AddTextFragment addTextFragment2 = this.editor;
                Typeface create2 = Typeface.create(ResourcesCompat.getFont(addTextFragment2.context, R.font.faster_one), 0);
                addTextFragment2.typeface = create2;
                addTextFragment2.textInput.setTypeface(create2, 0);
                addTextFragment2.clearSelection();
                addTextFragment2.fasterText.setTextColor(ContextCompat.getColor(addTextFragment2.context, R.color.tool_selected_color));
                return;
            case 2:
                AddTextFragment addTextFragment3 = this.editor;
                String obj = addTextFragment3.textInput.getText().toString();
                // The text is cleared, the alignment is set, and then the same text is put back,
                // so it is laid out again with the new alignment.
                addTextFragment3.textInput.setText("");
                // 4 is TEXT_ALIGNMENT_CENTER.
                addTextFragment3.textInput.setTextAlignment(4);
                addTextFragment3.textInput.setText(obj);
                // 17 is Gravity.CENTER. The stored gravity is what onTextSubmitted later receives.
                addTextFragment3.gravity = 17;
                return;
            default:
                AddTextFragment addTextFragment4 = this.editor;
                int i2 = AddTextFragment.INITIAL_VALUE;
                Objects.requireNonNull(addTextFragment4);
                // Any mode other than 0 to 2 ends up here.
                Typeface typeface = Typeface.SERIF;
                addTextFragment4.typeface = typeface;
                addTextFragment4.textInput.setTypeface(addTextFragment4.typeface);
                addTextFragment4.clearSelection();
                addTextFragment4.serifText.setTextColor(ContextCompat.getColor(addTextFragment4.context, R.color.tool_selected_color));
                return;
        }
    }
}
