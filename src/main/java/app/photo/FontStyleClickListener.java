package app.photo;

import android.graphics.Typeface;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.fentatec.nocrop.AddTextFragment;
import com.fentatec.nocrop.R;

import java.util.Objects;

/**
 * The mode picks the action. 0 is italic, 1 is Cinzel, 2 aligns to the start, and any other value
 * is bold.
 */
public final class FontStyleClickListener implements View.OnClickListener {
    public final int mode;
    public final AddTextFragment editor;

    public FontStyleClickListener(AddTextFragment addTextFragment, int i2) {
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
                // Style 2 is Typeface.ITALIC. The stored typeface and the input both use DEFAULT
                // in italic.
                addTextFragment.typeface = Typeface.create(Typeface.DEFAULT, 2);
                addTextFragment.textInput.setTypeface(Typeface.DEFAULT, 2);
                addTextFragment.clearSelection();
                addTextFragment.italicText.setTextColor(ContextCompat.getColor(addTextFragment.context, R.color.tool_selected_color));
                return;
            case 1:
                AddTextFragment addTextFragment2 = this.editor;
                int i3 = AddTextFragment.INITIAL_VALUE;
                Objects.requireNonNull(addTextFragment2);
                try {
                    addTextFragment2.typeface = Typeface.create(ResourcesCompat.getFont(addTextFragment2.context, R.font.cinzel), 0);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                addTextFragment2.textInput.setTypeface(addTextFragment2.typeface, 0);
                addTextFragment2.clearSelection();
                addTextFragment2.cinzelText.setTextColor(ContextCompat.getColor(addTextFragment2.context, R.color.tool_selected_color));
                return;
            case 2:
                AddTextFragment addTextFragment3 = this.editor;
                String obj = addTextFragment3.textInput.getText().toString();
                addTextFragment3.textInput.setText("");
                // 2 is TEXT_ALIGNMENT_TEXT_START. The text is cleared and restored so it is laid
                // out again.
                addTextFragment3.textInput.setTextAlignment(2);
                addTextFragment3.textInput.setText(obj);
                // 8388611 is Gravity.START. The stored gravity is what onTextSubmitted later receives.
                addTextFragment3.gravity = 8388611;
                return;
            default:
                AddTextFragment addTextFragment4 = this.editor;
                int i4 = AddTextFragment.INITIAL_VALUE;
                Objects.requireNonNull(addTextFragment4);
                Typeface typeface = Typeface.DEFAULT_BOLD;
                addTextFragment4.typeface = typeface;
                addTextFragment4.textInput.setTypeface(typeface);
                addTextFragment4.clearSelection();
                addTextFragment4.boldText.setTextColor(ContextCompat.getColor(addTextFragment4.context, R.color.tool_selected_color));
                return;
        }
    }
}
