/*
 * Lists filter thumbnails in a horizontal RecyclerView. onCreateView loads the native image
 * library and starts a FilterLoader on a new thread. It then builds the adapter over the
 * fragment's filters list, which the loader later refills on the UI thread. The loader reads
 * editor and callback, so both must be set before the view is created.
 */
package app.editor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.FilterAdapter;

import com.fentatec.nocrop.PhotoEditor;
import com.fentatec.nocrop.R;

import java.util.ArrayList;
import java.util.List;

import photofilters.ThumbnailItem;

public class FilterFragment extends Fragment implements FilterAdapter.FilterSelectListener {

    // Member variables.
    public FilterCallback callback;

    public FilterAdapter adapter;
    public PhotoEditor editor;

    public List<ThumbnailItem> filters;

    public FilterFragment() {
        // Created once here, so the same list object is passed to the adapter and later refilled
        // by FilterLoader.
        filters = new ArrayList<ThumbnailItem>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.filter_fragment, container, false);
        // Loaded before the loader thread is started.
        System.loadLibrary("NativeImageProcessor");

        // The thread starts before the adapter exists; the loader reaches the adapter only on the
        // UI thread, so after this method has set it.
        FilterLoader filterLoader = new FilterLoader(this);
        new Thread(filterLoader).start();


        RecyclerView filtersRecycler = view.findViewById(R.id.recycler);

        // Tells RecyclerView that its size does not change with the adapter's contents.
        filtersRecycler.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        filtersRecycler.setLayoutManager(layoutManager);

        filtersRecycler.clearOnChildAttachStateChangeListeners();

        adapter = new FilterAdapter(filters, this);
        filtersRecycler.setAdapter(adapter);

        return view;
    }


    public interface FilterCallback {

    }
}
