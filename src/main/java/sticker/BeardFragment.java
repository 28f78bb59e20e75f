/*
 * Shows the beard stickers in a three-column grid. listener must be set before the view is
 * created, since it is handed to the new adapter then and click handlers later read it from there.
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

public class BeardFragment extends Fragment {

    public BeardStickerAdapter.Listener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        View v= getLayoutInflater().inflate(R.layout.sticker_recycler_view,container,false);
        RecyclerView rv=v.findViewById(R.id.rvSticker);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getActivity(),3);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(new BeardStickerAdapter(listener));
        return v;
    }
}
