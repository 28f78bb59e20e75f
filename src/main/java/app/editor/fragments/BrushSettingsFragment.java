/*
 * Holds the brush controls: a size bar, an opacity bar and a colour bar. Each one writes into the
 * host's shared ShapeBuilder, pushes it to the host's photoEditor and redraws the host's preview
 * circle. All three paths cast host to PhotoEditor, so host must be a PhotoEditor assigned before
 * any bar is touched. onCreateView sets the bar ranges and starting values first and attaches
 * listeners afterwards. The fragment itself listens to both plain seek bars and tells them apart
 * by view id.
 */
package app.editor.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fentatec.nocrop.PhotoEditor;
import com.fentatec.nocrop.R;
import com.rtugeek.android.colorseekbar.ColorSeekBar;

import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;

public class BrushSettingsFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Public and set from outside; every callback below casts it to PhotoEditor.
     */
    public EditorHost host;

    public SeekBar opacitySeekBar;
    public SeekBar brushSizeSeekBar;

    public interface EditorHost {

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Size path: i is the new size, 0 to 70 from the bar's max. It goes straight into
        // withShapeSize, and the preview gets the same number with 0 as its second argument.
        if (seekBar.getId() == R.id.brush_size_seekBar) {
            ShapeBuilder brushSettings = ((PhotoEditor) host).brushSettings;
            brushSettings.withShapeSize(i);
            ((PhotoEditor) host).photoEditor.setShape(brushSettings);

            ((PhotoEditor) host).updateBrushPreview(i, 0, ((PhotoEditor) host).brushColor);
        }
        // Opacity path: the preview size is fixed at 80, and the second argument scales the 0 to
        // 90 progress by 2.4 and truncates it, so 90 gives 216, 50 gives 120 and 1 gives 2.
        if (seekBar.getId() == R.id.opacity_seekBar) {
            ShapeBuilder brushSettings = ((PhotoEditor) host).brushSettings;
            // Opacity is kept at the bar's 0 to 90 scale; the colour is reapplied each time from
            // the host's brush colour.
            brushSettings.withShapeOpacity(i);
            brushSettings.withShapeColor(((PhotoEditor) host).brushColor);
            ((PhotoEditor) host).photoEditor.setShape(brushSettings);

            ((PhotoEditor) host).updateBrushPreview(80, (int) (i * 2.4), ((PhotoEditor) host).brushColor);
        }
    }

    /**
     * The preview circle is shown only while a finger drags either bar, and onStopTrackingTouch
     * hides it again.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ((PhotoEditor) host).circleView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        ((PhotoEditor) host).circleView.setVisibility(View.GONE);



    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.brush_setting_fragment, container, false);
        brushSizeSeekBar = view.findViewById(R.id.brush_size_seekBar);
        opacitySeekBar = view.findViewById(R.id.opacity_seekBar);
        ColorSeekBar colorSeekBar = view.findViewById(R.id.color_seek_bar);

        // A colour pick updates both the host's brush colour and the brush, then draws a fresh
        // 200 by 200 preview disc of radius 80 at its centre.
        colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int alphaValue, int position, int newColor) {

                ((PhotoEditor)host).brushColor = newColor;
                // The same ShapeBuilder object held by the host is changed in place and handed
                // back to setShape, so the size, opacity and colour set by the three bars all
                // build up on one brush.
                ShapeBuilder brushSettings = ((PhotoEditor) host).brushSettings;
                brushSettings.withShapeColor(newColor);
                ((PhotoEditor) host).photoEditor.setShape(brushSettings);
                Paint paint = new Paint();
                Bitmap bitmap = Bitmap.createBitmap(200, 200,
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                paint.setStyle(Paint.Style.FILL);
                paint.setStrokeWidth(5);
                paint.setAntiAlias(true);
                paint.setColor(newColor);
                // setColor also takes its alpha from newColor, so this call must come after it to
                // force the preview disc fully opaque whatever alpha the picked colour carries.
                paint.setAlpha(255);
                canvas.drawCircle(100, 100, 80, paint);
                ((PhotoEditor) host).circleView.setImageBitmap(bitmap);

            }
        });
        // Size runs from 0 to 70 and starts at 50; opacity runs from 0 to 90 and starts at 90.
        brushSizeSeekBar.setMax(70);
        brushSizeSeekBar.setProgress(50);
        opacitySeekBar.setMax(90);
        opacitySeekBar.setProgress(90);


        // Listeners are attached after setProgress, so the starting values are not pushed to the
        // editor or the preview when the view is built; the brush keeps the host's existing
        // settings until a bar moves.
        brushSizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);

        return view;
    }
}
