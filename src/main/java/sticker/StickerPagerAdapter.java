package sticker;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager over the sticker category pages, in the order they are added.
 */
public class StickerPagerAdapter extends FragmentPagerAdapter {

    /**
     * Static, so StickerTabsFragment clears it before adding a new set of pages.
     */
    public static final List<Fragment> fragments = new ArrayList<>();

    /**
     * The tab count handed in is not kept: the page count is the size of the list.
     */
    public StickerPagerAdapter(FragmentManager fragmentManager, int tabCount) {
        // With this behaviour only the page on screen is resumed; the other pages stay at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * Adds to the shared static list, so every instance of this adapter sees the page.
     */
    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
