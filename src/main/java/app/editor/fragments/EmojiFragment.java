/*
 * Shows a four-column grid of emoji built from a string-array resource, with a close button that
 * asks the editor to close the tool fragment. setEditorHost must run before onCreateView, because
 * the adapter's constructor reads the context field at once to load the resource. The adapter
 * turns each array entry into a string once, when it is built, and each row only binds the stored
 * string.
 */
package app.editor.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentatec.nocrop.PhotoEditor;
import com.fentatec.nocrop.R;

import java.util.ArrayList;

public class EmojiFragment extends Fragment {

    public Context context;
    public EmojiCallback listener;
    public ImageButton closeButton;

    /**
     * The editor is both the listener and the context the adapter reads.
     */
    public void setEditorHost(PhotoEditor editor) {
        // Both fields end up holding the same PhotoEditor; ViewClickListener later casts listener
        // back to PhotoEditor to close the tool.
        listener = editor;
        context = editor;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.emoji_fragment, container, false);

        closeButton = view.findViewById(R.id.closeButton);

        RecyclerView listOfEmoji = view.findViewById(R.id.rvEmoji);

        listOfEmoji.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        EmojiAdapter adapter = new EmojiAdapter();
        listOfEmoji.setAdapter(adapter);



        Log.e("Error", "ViewHOldercalled");


        // Identifier 0 makes ViewClickListener treat this fragment as its target and call
        // closeToolFragment on the editor held in listener.
        closeButton.setOnClickListener(new ViewClickListener(this, 0));

        return view;
    }

    public class EmojiAdapter extends RecyclerView.Adapter {


        public ArrayList<String> emojis;

        public EmojiAdapter() {

            // Reads the outer fragment's field, so it is null unless setEditorHost ran first.
            Context context = EmojiFragment.this.context;
            ArrayList<String> emojiList = new ArrayList<>();
            for (String emojiHexCode : context.getResources().getStringArray(R.array.photo_editor_emoji)) {
                String lastEmoji = "";
                try {
                    // The first two characters of each entry are skipped and the rest is read as
                    // base 16. For example, an entry "0x41" gives code point 65, one char, and the
                    // string "A". Code points above the 16-bit range give two chars.
                    final int codePoint = Integer.parseInt(emojiHexCode.substring(2), 16);
                    final char[] chars = Character.toChars(codePoint);
                    lastEmoji = new String(chars);
                } catch (NumberFormatException e) {
                    // An unparsable code leaves an empty entry.
                }
                // An entry is added even when parsing failed, so index n of emojis always matches
                // index n of the resource array, and getItemCount equals the array length.
                emojiList.add(lastEmoji);
            }
            this.emojis = emojiList;

        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder always returns an EmojiViewHolder.
            EmojiViewHolder viewHolder = (EmojiViewHolder) holder;
            viewHolder.emojiText.setText(emojis.get(position));

            Log.e("Error", "onBindViewHolder");
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_emoji, parent, false);

            Log.e("Error", "ViewHOldercalled");
            return new EmojiViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return emojis.size();
        }

        public class EmojiViewHolder extends RecyclerView.ViewHolder {

            public TextView emojiText;

            public EmojiViewHolder(View view) {
                super(view);
                Log.e("Error", "View");

                emojiText = view.findViewById(R.id.txtEmoji);

                // Each row gets its own listener, built with this holder and identifier 0.
                view.setOnClickListener(new EmojiClickListener(this, 0));

            }
        }

    }

    public interface EmojiCallback {

    }
}
