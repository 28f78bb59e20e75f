package com.fentatec.nocrop;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.applovin.mediation.ads.MaxAdView;

/**
 * Shows the image whose URI came in the intent data, with a banner ad; the delete button only
 * closes the screen.
 */
public class SavedImageShow extends Activity {
    public static final int INITIAL_INDEX = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_image_activity);
        ImageView savedImageShow = findViewById(R.id.savedImage);
        MaxAdView adView = findViewById(R.id.ad_container_saved_image);
        adView.loadAd();
        try {
            // With no data URI, the image view keeps whatever the layout gives it.
            if (getIntent() != null && getIntent().getData() != null) {
                Uri savedImageUri = getIntent().getData();
                savedImageShow.setImageURI(savedImageUri);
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
