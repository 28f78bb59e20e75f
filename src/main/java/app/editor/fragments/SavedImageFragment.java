/*
 * Shows saved images in a grid and lets the user open one. It reads the public context, photoFiles
 * and uris fields but never assigns them. onViewCreated picks the adapter for whichever source is
 * set, loads the ads and installs SavedImageClickListener. That listener writes selectedPosition,
 * which onResume later checks to refresh the adapter that matches the SDK level.
 */
package app.editor.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.photo.ImageUriAdapter;
import app.photo.FileGridAdapter;

import com.applovin.mediation.ads.MaxAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.fentatec.nocrop.R;

import java.io.File;
import java.util.List;

public class SavedImageFragment extends Fragment {

  public GridView gridView;
  public Context context;
  public AdView adView;
  public File[] photoFiles;
  public FrameLayout bannerContainer;
  public ImageUriAdapter uriAdapter;
  public FileGridAdapter fileAdapter;
  public List<Uri> uris;
  public int selectedPosition = -1;

  /**
   * Creates a 50dp-high banner for the ad unit in R.string.banner, adds it to bannerContainer and
   * loads it. The listener ignores every callback, and any exception is printed rather than
   * thrown. bannerContainer must already be found, so call this only from onViewCreated or later.
   */
  public final void loadBannerAd() {
    AdListener adListener = new AdListener() {
      @Override
      public void onAdClicked(Ad ad) {}

      @Override
      public void onAdLoaded(Ad ad) {}

      @Override
      public void onError(Ad ad, AdError error) {}

      @Override
      public void onLoggingImpression(Ad ad) {}
    };
    try {
      adView = new AdView(getContext(), getString(R.string.banner), AdSize.BANNER_HEIGHT_50);
      bannerContainer.addView(adView);
      adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  @Nullable
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // attachToRoot is false because the fragment manager attaches the returned view to container
    // itself.
    return getLayoutInflater().inflate(R.layout.saved_image_fragment, container, false);
  }

  @Override
  public void onResume() {
    super.onResume();
    // -1 means no item has been opened yet. Otherwise, below API 29 the file adapter is refreshed
    // and from 29 the URI adapter, which assumes onViewCreated created the adapter for that level.
    if (selectedPosition != -1) {
      if (Build.VERSION.SDK_INT < 29) {
        fileAdapter.notifyDataSetChanged();
      } else {
        uriAdapter.notifyDataSetChanged();
      }
    }
  }


  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    gridView = view.findViewById(R.id.gvSaveImage);
    bannerContainer = view.findViewById(R.id.frameLayout_banner_savedImage);

    // This ad loads whichever image source is present.
    MaxAdView adContainer = view.findViewById(R.id.ad_container_saved_image);
    adContainer.loadAd();

    try {
      // A null photoFiles throws here and is caught, so the URI branch below still runs; an empty
      // array skips the file adapter and its banner.
      if (photoFiles.length != 0) {
        fileAdapter = new FileGridAdapter(context, photoFiles);
        gridView.setAdapter(fileAdapter);
        loadBannerAd();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Runs after the file branch, so when both sources exist the URI adapter is set last and is
    // the one shown.
    if (uris != null) {
      uriAdapter = new ImageUriAdapter(context, uris);
      gridView.setAdapter(uriAdapter);
      loadBannerAd();
    }
    gridView.setOnItemClickListener(new SavedImageClickListener(this));

  }

}
