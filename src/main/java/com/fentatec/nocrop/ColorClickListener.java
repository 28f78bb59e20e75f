/*
 * Handles a tap on one swatch: at click time it reads the adapter's colour at its fixed position
 * and passes that colour to the adapter's listener.
 */
package com.fentatec.nocrop;

import android.view.View;

public class ColorClickListener implements View.OnClickListener {
    public final ColorPickerAdapter adapter;

    public final int position;

    public ColorClickListener(ColorPickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onColorSelected(adapter.colors[position]);
    }
}
