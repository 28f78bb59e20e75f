package com.fentatec.nocrop;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.editor.fragments.SavedImageFragment;
import app.photo.BitmapUtils;

import com.applovin.mediation.ads.MaxAdView;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the image whose URI came in the intent data, with a banner ad; with no data it shows the
 * grid of the images the app saved. The delete button only closes the screen.
 */
public class SavedImageShow extends FragmentActivity {
    public static final int INITIAL_INDEX = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_image_activity);
        ImageView savedImage = findViewById(R.id.savedImage);
        MaxAdView adView = findViewById(R.id.ad_container_saved_image);
        adView.loadAd();
        try {
            // With no data URI, the grid of the files in the app's picture folder is shown: files
            // below SDK 29, file Uris from 29 on.
            if (getIntent() != null && getIntent().getData() != null) {
                Uri savedImageUri = getIntent().getData();
                savedImage.setImageURI(savedImageUri);
            } else {
                SavedImageFragment fragment = new SavedImageFragment();
                fragment.context = this;
                File[] files = BitmapUtils.getOutputFile(this).getParentFile().listFiles();
                if (Build.VERSION.SDK_INT < 29) {
                    fragment.photoFiles = files;
                } else {
                    fragment.uris = new ArrayList<>();
                    for (File file : files) {
                        fragment.uris.add(Uri.fromFile(file));
                    }
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.saved_image_grid_container, fragment).commit();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();

        }
        // Only finishes this screen; no file is removed here.
        findViewById(R.id.delete).setOnClickListener(v -> finish());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
