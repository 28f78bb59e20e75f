package com.fentatec.nocrop;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Start of the profile flow: opens the image picker at once; a picked image goes on to FullPost as
 * a profile image, and a cancel (or a result without an image) finishes this screen.
 */
public class ProfileActivity extends AppCompatActivity {
    public ActivityResultLauncher<Intent> imagePickerLauncher;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered on every onCreate, before the activity starts, as registerForActivityResult
        // requires, so a result that comes back after recreation still reaches this callback.
        imagePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    Intent data = result.getData();
                    if (result.getResultCode() == RESULT_OK && data != null && data.getData() != null) {
                        Intent intent = new Intent(ProfileActivity.this, FullPost.class);
                        intent.setData(data.getData());
                        // FullPost lays the picked photo out as a profile photo, on a square.
                        intent.putExtra("IMAGE_FOR_PROFILE", true);
                        MainActivity.safeStartActivity(ProfileActivity.this, intent);
                    }
                    // This screen has nothing of its own to show, so it closes either way.
                    finish();
                });
        // Only on a first start. After recreation the picker is already open, and its result comes
        // back to the new launcher.
        if (bundle == null) {
            Intent pickPhoto = new Intent(Intent.ACTION_PICK);
            pickPhoto.setType("image/*");
            imagePickerLauncher.launch(Intent.createChooser(pickPhoto, "Select an image"));
        }
    }
}
