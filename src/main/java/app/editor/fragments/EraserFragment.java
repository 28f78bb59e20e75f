/*
 * Shows one eraser-size bar. Each move sets the editor's eraser size, switches the editor into
 * erasing and redraws the host's preview circle in black. host must be a PhotoEditor set through
 * setEditorHost before the bar moves, since each callback casts it. The preview is visible only
 * while the bar is being dragged.
 */
package app.editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.fentatec.nocrop.PhotoEditor;
import com.fentatec.nocrop.R;

public class EraserFragment extends Fragment {

    public EditorHost host;
    public SeekBar eraserSeekBar;


    public interface EditorHost {

    }

    public void setEditorHost(EditorHost host) {
        this.host = host;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.eraser_fragment, container, false);

        eraserSeekBar = view.findViewById(R.id.eraserSize_seekbar);
        // The range is 0 to 70, starting at 50. The listener is attached afterwards, so this
        // starting value does not switch the editor to erasing.
        eraserSeekBar.setMax(70);
        eraserSeekBar.setProgress(50);


        eraserSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The preview size is the progress plus 5, so 50 gives 55 and 0 gives 5; the second
            // argument is fixed at 255.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Every change sets the eraser size on the editor and then switches it to erasing,
                // in that order.
                float value = (float) i;
                ((PhotoEditor) host).photoEditor.setBrushEraserSize(value);
                ((PhotoEditor) host).photoEditor.brushEraser();
                ((PhotoEditor) host).updateBrushPreview((int) value + 5, 255, ContextCompat.getColor(((PhotoEditor) host), R.color.black));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                ((PhotoEditor) host).circleView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                ((PhotoEditor) host).circleView.setVisibility(View.GONE);
            }
        });

        return view;
    }
}
