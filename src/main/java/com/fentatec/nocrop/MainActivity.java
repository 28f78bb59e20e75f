/*
 * Home screen. It starts the ad SDK, whose init callback creates and loads an interstitial with
 * this activity as listener, and it wires three buttons. The feed button opens an image chooser
 * through imagePickerLauncher, whose callback passes the picked URI to PhotoEditor; the other two
 * buttons open the profile and saved-image screens. The options menu shares the app link or opens
 * a feedback mail, and hiding the interstitial also opens the chooser.
 */
package com.fentatec.nocrop;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.safedk.android.utils.Logger;

public class MainActivity extends AppCompatActivity implements MaxAdListener {
    /**
     * Request code handed to requestPermissions in requestStoragePermission.
     */
    public static final int PERMISSION_REQUEST_CODE = 0;
    public Button instaFeedButton;
    public Button profileButton;
    /**
     * Null until the ad SDK init callback in onCreate has run, which happens asynchronously.
     */
    public MaxInterstitialAd interstitialAd;
    public Boolean permissionGranted = false;
    public String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public boolean enabled = true;
    /**
     * Registered in onCreate because the activity result API needs registration before the
     * activity is started; openImagePicker launches it.
     */
    public ActivityResultLauncher<Intent> imagePickerLauncher;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        // Registers two devices to receive test ads, before the SDK is initialized.
        AdSettings.addTestDevice("6e7b9d59-859a-4a64-b5c2-c78db30a5628");
        AdSettings.addTestDevice("00000000-62a5-bbf7-64fa-ce130033c587");
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        // Initialization runs asynchronously, and the callback creates the interstitial, so
        // interstitialAd is only usable after it fires.
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized, start loading ads
                interstitialAd = new MaxInterstitialAd( "YOUR_AD_UNIT_ID", MainActivity.this );
                // The listener is set before loadAd so that load and display events reach this
                // activity's callbacks.
                interstitialAd.setListener( MainActivity.this );
                interstitialAd.loadAd();
            }
        } );

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
        setSupportActionBar(toolbar);
        instaFeedButton = findViewById(R.id.insta_feed_btn);
        profileButton = findViewById(R.id.profile_btn);
        // If any step in this block throws, the trace is printed and the steps after it are
        // skipped, leaving the later buttons without listeners.
        try {
            imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // Only RESULT_OK is handled; a cancelled pick returns silently.
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            // The result intent must carry a URI; otherwise a toast is shown and
                            // no editor opens.
                            if (data != null && data.getData() != null) {
                                Uri selectedImage = data.getData();
                                Intent intent = new Intent(MainActivity.this, PhotoEditor.class);
                                intent.setData(selectedImage);
                                safeStartActivity(MainActivity.this,intent);
                            } else {
                                Toast.makeText(MainActivity.this, " Image is null", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

            instaFeedButton.setOnClickListener(v -> {
                openImagePicker();
            });
            profileButton.setOnClickListener(v -> {

                Intent intent = new Intent( MainActivity.this, ProfileActivity.class);
                startActivity(intent);

            });
            findViewById(R.id.save_image_btn).setOnClickListener(view -> {

                Intent intent = new Intent( MainActivity.this, SavedImageShow.class);
                startActivity(intent);
            });


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Logs the call, then starts the activity unless the intent is null
    public static void safeStartActivity(Activity activity, Intent intent)
    {
        // The log line is written before the null check, so a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent==null){
            return;
        }
        activity.startActivity(intent);
    }
    /**
     * Checks the fixed WRITE_EXTERNAL_STORAGE permission but requests whatever array is passed in.
     * When the permission is already granted, it only sets permissionGranted. When the system says
     * a rationale should be shown, it opens a dialog instead of asking again. Otherwise it calls
     * requestPermissions with PERMISSION_REQUEST_CODE.
     */
    public void requestStoragePermission(String[] permissions) {


        if (ContextCompat.checkSelfPermission(MainActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                View dialog = getLayoutInflater().inflate(R.layout.custom_dialog, null);
                Dialog remindLater = new Dialog(this);

                remindLater.setContentView(dialog);
                // The dialog is not cancellable, so back or an outside tap cannot close it. The
                // remind-later button dismisses it, while the settings button leaves it open.
                remindLater.setCancelable(false);
                Button settingButton = dialog.findViewById(R.id.button_setting);

                Button remindMeButton = dialog.findViewById(R.id.remind_laterButton);

                remindMeButton.setOnClickListener(v -> remindLater.dismiss());
                settingButton.setOnClickListener(view -> {

                    // Opens this app's details page in system settings, where the permission can
                    // be granted by hand; the flags start it in a new task kept out of history and
                    // recents.
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.parse("package:" + MainActivity.this.getPackageName()));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    startActivity(intent);
                });
                remindLater.show();
            } else {
                ActivityCompat.requestPermissions(this,
                        permissions, PERMISSION_REQUEST_CODE);
            }
        } else {
            permissionGranted = true;
        }
    }


    /**
     * Wraps an image-only ACTION_PICK in a chooser and launches it through imagePickerLauncher,
     * whose callback handles the result. The pending transition is overridden right after the
     * launch so the chooser slides in with the app's animations.
     */
    public void openImagePicker() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        Intent chooser = Intent.createChooser(pickPhoto, "Select an image");
        imagePickerLauncher.launch(chooser);
        overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Both cases break and fall through to the superclass call, whose result is returned for
        // any item.
        switch (item.getItemId()) {

            case R.id.shareApp:
                Intent share_app_intent = new Intent(Intent.ACTION_SEND);
                // The appShare string is joined directly to the store link, so any separator has
                // to be part of the string resource.
                String shareBody1 = getString(R.string.appShare) + "https://play.google.com/store/apps/details?id=com.fentatec.nocrop";
                share_app_intent.putExtra(Intent.EXTRA_TEXT, shareBody1);
                share_app_intent.setType("text/plain");
                try {
                    safeStartActivity(this,Intent.createChooser(share_app_intent, "Share to your friend"));
                } catch (ActivityNotFoundException ex) {
                    // Only ActivityNotFoundException is caught, and this toast appears when no
                    // activity can take the chooser.
                    Toast.makeText(this, "Email App not found", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.mail:
                // ACTION_SENDTO with a mailto URI targets mail apps; the subject goes in as an
                // extra.
                Intent feedbackIntent = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + "feedback@mail.example"));
                feedbackIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback");
                try {
                    safeStartActivity(this,Intent.createChooser(feedbackIntent,
                            "Chooser Title"));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The other ad callbacks are empty; only onAdHidden acts.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // When an interstitial is closed, the image chooser opens as if the feed button had been
        // pressed.
        openImagePicker();
    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }


}
