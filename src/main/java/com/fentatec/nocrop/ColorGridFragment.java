package com.fentatec.nocrop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a fixed 27-colour palette as a horizontally scrolling grid two rows high. The caller
 * assigns listener before the view is created. onCreateView fills colors from resources, then
 * hands the array and listener to a ColorPickerAdapter, and every swatch tap goes straight to that
 * listener. This fragment keeps no selection state of its own.
 */
public class ColorGridFragment extends Fragment {
    /**
     * Sized for exactly the indexes 0 to 26 written by initColors.
     */
    public int[] colors = new int[27];
    /**
     * Passed to the adapter once, in onCreateView. Setting it afterwards does not reach the
     * adapter already built.
     */
    public ColorPickerAdapter.ColorSelectListener listener;

    /**
     * Needs the fragment attached, since getResources() throws otherwise; it is called only from
     * onCreateView.
     */
    public final void initColors() {

        colors[0]=getResources().getColor(R.color.green_button);
        colors[1]=getResources().getColor(R.color.green_color_picker);
        colors[2]=getResources().getColor(R.color.green_color_picker2);
        colors[3]=getResources().getColor(R.color.black);
        colors[4]=getResources().getColor(R.color.black2);
        colors[5]=getResources().getColor(R.color.progress_tint);
        colors[6]=getResources().getColor(R.color.grey);
        colors[7]=getResources().getColor(R.color.colorCropActivity);
        colors[8]=getResources().getColor(R.color.white);
        colors[9]=getResources().getColor(R.color.yellow_color_picker);
        colors[10]=getResources().getColor(R.color.blue_color_picker);
        colors[11]=getResources().getColor(R.color.yellow_green_color_picker);
        colors[12]=getResources().getColor(R.color.purple_like);
        colors[13]=getResources().getColor(R.color.violet_colors_picker);
        colors[14]=getResources().getColor(R.color.violet_color_picker);
        colors[15]=getResources().getColor(R.color.blue_color_picker2);
        colors[16]=getResources().getColor(R.color.blue_color_picker);
        colors[17]=getResources().getColor(R.color.blue);
        colors[18]=getResources().getColor(R.color.pink);
        colors[19]=getResources().getColor(R.color.pink2);
        colors[20]=getResources().getColor(R.color.red_color_picker);
        colors[21]=getResources().getColor(R.color.light_red);
        colors[22]=getResources().getColor(R.color.red_orange_color_picker);
        colors[23]=getResources().getColor(R.color.brown_color_picker);
        colors[24]=getResources().getColor(R.color.colorPrimaryDark);
        colors[25]=getResources().getColor(R.color.orange_dark);
        colors[26]=getResources().getColor(R.color.yello_dark);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Any exception while building the view is printed, and the method falls through to return
        // null, leaving the fragment without a view.
        try {
            View rootView = getLayoutInflater().inflate(R.layout.color_picker_frament, container, false);

            initColors();
            RecyclerView rvColors = rootView.findViewById(R.id.rvColors);

            ColorPickerAdapter colorGridAdapter = new ColorPickerAdapter(colors, listener);

            rvColors.setHasFixedSize(true);
            // Two rows scrolling sideways, so the 27 swatches fill 14 columns, the last holding a
            // single swatch.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2, GridLayoutManager.HORIZONTAL,false);
            rvColors.setLayoutManager(gridLayoutManager);
            rvColors.setAdapter(colorGridAdapter);

            return rootView;
        }
        catch (Exception e){e.printStackTrace();}
        // Reached only after a caught exception.
        return null;
    }
}
