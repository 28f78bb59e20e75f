package sticker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fentatec.nocrop.R;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * Builds the sticker picker: six category fragments become pages of a ViewPager, and a TabLayout
 * mirrors those pages with one icon per tab. This fragment registers itself as every category's
 * listener, so a tap in any grid reaches its listener field, which the click handlers cast to
 * PhotoEditor before calling applySticker. That field must therefore be set before stickers are
 * tapped. The pager's page list is a static list on StickerPagerAdapter: it is cleared whenever a
 * view is created here, and its pages are removed from the fragment manager on detach.
 */
public class StickerTabsFragment extends Fragment implements TattooAdapter.Listener,
        GoggleStickerAdapter.Listener, JewelleryAdapter.Listener, BeardStickerAdapter.Listener, ThugLifeAdapter.ThugLifeListener, SantaAdapter.Listener {
    public ViewPager viewPager;
    public TabLayout tabLayout;

    public interface StickerListener {
    }

    /**
     * Null until the host assigns it; while null, taps in every category are ignored.
     */
    public StickerListener listener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = getLayoutInflater().inflate(R.layout.sticker_tab_layout, container, false);
        tabLayout = v.findViewById(R.id.sticker_tabLayout);
        viewPager = v.findViewById(R.id.sticker_viewPager);
        // The list belongs to the class rather than one adapter, so it is emptied first; otherwise
        // a recreated view would keep pages from an earlier one.
        StickerPagerAdapter.fragments.clear();
        // After this, getTabCount() on the next line always returns 0.
        tabLayout.removeAllTabs();
        StickerPagerAdapter pagerAdapter = new StickerPagerAdapter(getFragmentManager(), tabLayout.getTabCount());

        // Each page gets this fragment as its listener before it is added and before its view
        // exists, so the adapter it builds already holds that listener.
        TattooFragment tattooFragment = new TattooFragment();
        tattooFragment.listener = this;
        pagerAdapter.addFragment(tattooFragment);

        SantaFragment santaFragment = new SantaFragment();
        santaFragment.listener = this;
        pagerAdapter.addFragment(santaFragment);

        GoggleFragment goggleFragment = new GoggleFragment();
        goggleFragment.listener = this;
        pagerAdapter.addFragment(goggleFragment);

        JewelleryFragment jewelleryFragment = new JewelleryFragment();
        jewelleryFragment.listener = this;
        pagerAdapter.addFragment(jewelleryFragment);

        BeardFragment beardFragment = new BeardFragment();
        beardFragment.listener = this;
        pagerAdapter.addFragment(beardFragment);

        ThugLifeFragment thugFragment = new ThugLifeFragment();
        thugFragment.listener = this;
        pagerAdapter.addFragment(thugFragment);

        // The adapter is set before setupWithViewPager so the tab layout can build its tabs from
        // the pager's pages.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);

        // Every tab gets a freshly inflated view holding one drawable; a view cannot sit in two
        // tabs, so the layout is inflated again for each.
        View tabCustomView = getLayoutInflater().inflate(R.layout.tab_cutom_view, null);
        ((ImageView) tabCustomView.findViewById(R.id.tabView)).setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                R.drawable.tab_tatto_icon,null));
        // getTabAt returns null when there are fewer tabs, and setCustomView would then throw, so
        // these six lookups rely on the pager yielding six pages.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.setCustomView(tabCustomView);

        tabCustomView = getLayoutInflater().inflate(R.layout.tab_cutom_view, null);
        ((ImageView) tabCustomView.findViewById(R.id.tabView)).setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                R.drawable.sticker_santa_hat_1,null));
        tab = tabLayout.getTabAt(1);
        tab.setCustomView(tabCustomView);


        tabCustomView = getLayoutInflater().inflate(R.layout.tab_cutom_view, null);
        ((ImageView) tabCustomView.findViewById(R.id.tabView)).setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                R.drawable.sticker_goggle_2_225,null));
        tab = tabLayout.getTabAt(2);
        tab.setCustomView(tabCustomView);

        tabCustomView = getLayoutInflater().inflate(R.layout.tab_cutom_view, null);
        ((ImageView) tabCustomView.findViewById(R.id.tabView)).setImageDrawable(ResourcesCompat.getDrawable(getResources(),
               R.drawable.sticker_jwellery_2, null));
        tab = tabLayout.getTabAt(3);
        tab.setCustomView(tabCustomView);

        tabCustomView = getLayoutInflater().inflate(R.layout.tab_cutom_view, null);
        ((ImageView) tabCustomView.findViewById(R.id.tabView)).setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                R.drawable.sticker_bow_tie_2,null));
        tab = tabLayout.getTabAt(4);
        tab.setCustomView(tabCustomView);

        tabCustomView = getLayoutInflater().inflate(R.layout.tab_cutom_view, null);
        ((ImageView) tabCustomView.findViewById(R.id.tabView)).setImageDrawable(ResourcesCompat.getDrawable(getResources(),
              R.drawable.tab_thuglife_icon, null));
        tab = tabLayout.getTabAt(5);
        tab.setCustomView(tabCustomView);
        return v;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Removes the pages added here, which the pager put in this manager, each in its own
        // transaction. The host's state may already be saved (a screen being recreated), so the
        // removal may not be kept in it.
        List<Fragment> pages = StickerPagerAdapter.fragments;
        for (int i = 0; i < pages.size(); i++) {
            // Each commit is only scheduled, so the pages may still be attached when the loop
            // ends.
            getFragmentManager().beginTransaction().remove(pages.get(i)).commitAllowingStateLoss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
