/*
 * Builds the thug life sticker page: a RecyclerView laid out as a three-column grid and filled by
 * a ThugLifeAdapter.
 */
package sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatec.nocrop.R;

/**
 * Page of thug life stickers in a three-column grid.
 */
public class ThugLifeFragment extends Fragment {

    /**
     * Read only when the view is created, so it has to be set before the page is first shown; a
     * later change does not reach an adapter that already exists.
     */
    public ThugLifeAdapter.ThugLifeListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = getLayoutInflater().inflate(R.layout.sticker_recycler_view, container, false);
        RecyclerView rv = v.findViewById(R.id.rvSticker);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        rv.setLayoutManager(gridLayoutManager);
        // A new adapter is made on each view creation, so a recreated page picks up the listener
        // field as it stands at that point.
        rv.setAdapter(new ThugLifeAdapter(listener));
        return v;
    }
}
