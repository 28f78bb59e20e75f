package com.fentatec.nocrop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows one swatch per entry of an int colour array and reports taps through ColorSelectListener,
 * via a ColorClickListener bound to the item's position.
 */
public class ColorPickerAdapter extends RecyclerView.Adapter {

    /**
     * Kept as the caller's array reference. Item count is its length, and click handlers read it
     * when tapped.
     */
    public int[] colors;
    /**
     * Called by ColorClickListener on every tap; null here makes each tap throw.
     */
    public ColorSelectListener listener;


    public ColorPickerAdapter(int[] colors, ColorSelectListener listener) {
        this.colors = colors;
        this.listener = listener;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewInflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.color_picker_item_list, parent, false);
        return new ColorViewHolder(viewInflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates ColorViewHolder.
        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        colorViewHolder.colorView.setBackgroundColor(colors[position]);
        // A fresh listener per bind, so a recycled view reports its current position, not the one
        // it had before.
        colorViewHolder.colorView.setOnClickListener(new ColorClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;

        public ColorViewHolder(View view) {
            super(view);
            colorView = view.findViewById(R.id.color_picker_view);
        }
    }

    public interface ColorSelectListener {
        void onColorSelected(int color);
    }

}
