/*
 * Shows a photo passed in by URI inside a photo editor and lets the user place it, uncropped, on a
 * square-style canvas: as a blurred mirror of itself, on a two-colour gradient, or as a movable
 * image over a solid colour. The user can then add text, rotate, save, share, or save and pass the
 * file to OpenEditorCallback. onCreate decodes the photo, corrects its orientation and starts
 * RefreshThread, whose UI-thread work builds the tool icons and blur thumbnails from photoBitmap.
 * Tool clicks in onClick then redraw the editor's source image from sourceBitmap, workingBitmap
 * and previewBitmap, while the mirror methods append their results to blurredBitmaps. Most drawing
 * shares the drawCanvas field, which each builder rebinds to a new bitmap before use, and the
 * colour controls act on whichever mode the flags showImageOverlay and solidColorMode select.
 */
package com.fentatec.nocrop;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;

import app.photo.ScaleImageTask;
import app.photo.BitmapUtils;
import helpers.BottomColorListener;
import app.photo.OpenEditorCallback;
import app.photo.VerticalMirror;
import app.photo.VerticalMirrorOwner;
import app.photo.MultiRunnable;
import app.photo.SplitMirror;
import app.photo.SplitMirrorOwner;
import app.photo.BitmapSetter;
import app.photo.HorizontalMirror;
import app.photo.HorizontalMirrorOwner;
import app.photo.SaveImageCallback2;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.safedk.android.utils.Logger;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ja.burhanrashid52.photoeditor.TextStyleBuilder;

import blur.BlurOptions;
import blur.BlurUtils;

/**
 * Every piece of editing state is a public field, and this activity is handed to helper objects
 * such as the mirror owners, save callbacks and the bottom colour listener. It also listens for
 * its own clicks, colour-grid picks, add-text results and interstitial events.
 */
public class FullPost extends AppCompatActivity implements View.OnClickListener, ColorPickerAdapter.ColorSelectListener, AddTextFragment.AddTextListener,MaxAdListener {

    public Button shareButton,saveButton,rotateButton,openGalleryButton,editButton,addTextButton;
    public View sideBlurTool,sideColorTool, freeNoCropLayout;
    /**
     * Read from the IMAGE_FOR_PROFILE intent extra, false when absent; it selects the profile path
     * in the portrait blur clicks and the square background in drawGradientBackground. As a boxed
     * Boolean it stays null until onCreate's try block reaches that read.
     */
    public  Boolean isProfileImage;
    public TextView sideBlurText,sideColorText,freeNoCropText;
    /**
     * Replaced on every showProgress call, so callbacks and catch blocks dismiss whichever dialog
     * was shown last.
     */
    public ProgressDialog progressDialog = null;
    public ColorGridFragment colorFragment;
    /**
     * Set when the free no-crop tool starts; while it is true, further clicks on that tool do
     * nothing. The side blur and side colour tools clear it again.
     */
    public Boolean colorToolActive=false;
    public PhotoEditorView photoEditorView;
    /**
     * drawCanvas is rebound to a fresh bitmap by every frame, gradient and mirror builder, so it
     * always targets whichever bitmap was built last. gradientCanvas stays bound to squareBitmap
     * for the solid colour fills.
     */
    public Canvas drawCanvas,gradientCanvas;
    public Bitmap resultBitmap; // Get the Result as Bitmap...
    public Bitmap originalBitmap, sourceBitmap, workingBitmap, photoBitmap, previewBitmap; // Orignal selected Bitmap...
    /**
     * Each applyVerticalMirror or applyHorizontalMirror call stores its result at savedCount and
     * advances it; buildBlurThumbnails fills slots 0 to 4, which the rotate button reads back.
     */
    public final Bitmap[] blurredBitmaps = new Bitmap[14]; // Blurred results in the order they were made..
    /**
     * Total degrees turned by the rotate button, growing by 90 per press with no wrap-around; the
     * thumbnails are redrawn from the unrotated blurredBitmaps using this total.
     */
    public int rotation = 0; // To Stroe rotation Values...
    /**
     * Next free slot in blurredBitmaps.
     */
    public int savedCount = 0; // Check from which index to save the blurriness...
    public ImageView blurThumb10, blurThumb20, blurThumb30, blurThumb40, blurThumb50,imgBlurTool,imgFreeNoCrop,imgSideColor;
    public ja.burhanrashid52.photoeditor.PhotoEditor imageEditor;
    /**
     * gradientBitmap is rebuilt by each drawGradientBackground call; squareBitmap is the
     * longer-side square canvas made by the free no-crop tool.
     */
    public Bitmap gradientBitmap, squareBitmap;
    /**
     * shareUri is set by the first successful save in shareImage and reused by every later share.
     */
    public Uri shareUri, savedImageUri;
    public Typeface typeface = Typeface.DEFAULT;
    public int textGravity = 4;
    public LinearLayout noCropToolLayout, blurPreviewLayout;
    public AddTextFragment addTextFragment;
    public FrameLayout textFrameLayout;
    public Button topGradientButton, bottomGradientButton, singleColorButton; // Which one of them is selected...
    /**
     * startColor and endColor are the two ends of the gradient background, first sampled from
     * sourceBitmap's edges; the top colour bar replaces startColor. selectedColor holds the colour
     * of the last submitted text.
     */
    public int startColor, endColor,selectedColor;     //Prediction Color that will be applied to gradient.... Selected color for Text here...
    public ColorSeekBar bottomColorBar, topColorBar;
    /**
     * exitPending stays true for two seconds after the first back press. showImageOverlay selects
     * the gradient-with-photo mode and solidColorMode the square solid-colour mode; the two tools
     * that set them always set them to opposite values.
     */
    public Boolean exitPending = false, showImageOverlay = false,solidColorMode=false; // For BackPress Alert,For Showing Image overlay...
    /**
     * Ten ARGB seed colours shared by both colour seek bars.
     */
    public int[] colorSeeds = new int[]{
            0xFFFFFFFF, 0xFF000000,0xFF9900FF, 0xFF0000FF, 0xFF00FF00, 0xff00FFFF,
            0xFFFF0000, 0xFFFF00FF, 0xffff6600, 0xFFFFFF00
    };

    public CardView progressRoot;

    // Banner and interstitial ads...
    public MaxAdView adBanner;
    public MaxInterstitialAd interstitialAd;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_photo);

        // Analytics parameters, used only when decoding the photo yields null.
        Bundle eventParams = new Bundle();  // To store string value...
        shareButton = findViewById(R.id.button_share_blurActivity);
        saveButton = findViewById(R.id.button_save_blurActivity);
        editButton=findViewById(R.id.button_edit_BlurActivity);
        rotateButton = findViewById(R.id.button_rotate);
        openGalleryButton = findViewById(R.id.button_openGallery);
        blurThumb10 = findViewById(R.id.blur_radius_10);
        blurThumb20 = findViewById(R.id.blur_radius_20);
        blurThumb30 = findViewById(R.id.blur_radius_30);
        blurThumb40 = findViewById(R.id.blur_radius_40);
        blurThumb50 = findViewById(R.id.blur_radius_50);

        //Background Enhancements....
        sideBlurTool = findViewById(R.id.side_blur_tool);
        sideColorTool = findViewById(R.id.side_color_tool);
        freeNoCropLayout=findViewById(R.id.free_NoCrop_LinearLayout);
        sideBlurText = findViewById(R.id.sideBlur_Tool_text);
        sideColorText = findViewById(R.id.sideColor_text);
        freeNoCropText=findViewById(R.id.freeNoCrop_text);
        imgSideColor=findViewById(R.id.imgSideColor);
        imgBlurTool=findViewById(R.id.imgBlurTool);
        imgFreeNoCrop=findViewById(R.id.imgFreeNoCrop);

        //Add Text Tool
        addTextButton = findViewById(R.id.button_addText_BlurActivity);
        textFrameLayout = findViewById(R.id.framelayout_addText_noCrop);
                      blurPreviewLayout = findViewById(R.id.thumb_preview_blurtool_layout);
                      noCropToolLayout = findViewById(R.id.noCrop_toolLayout);


        topGradientButton = findViewById(R.id.btn_top_color_gradient);
        bottomGradientButton = findViewById(R.id.btn_bottom_color_gradient);
        singleColorButton = findViewById(R.id.btn_single_color);
        progressRoot = findViewById(R.id.progress_root);

        // Banner Ads...
        adBanner = new MaxAdView(getString(R.string.banner), this);
        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);
        adBanner.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
        FrameLayout frameLayoutBanner = findViewById(R.id.frameLayout_banner);
        frameLayoutBanner.addView(adBanner);
        adBanner.loadAd();

        //Interstitial Ads :

        interstitialAd = new MaxInterstitialAd( getString(R.string.interstitial_save), this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();


        photoEditorView = findViewById(R.id.photoEditorView_noCrop);
        // Animates views as they appear inside the editor view, such as added text and images.
        photoEditorView.getLayoutTransition().enableTransitionType(LayoutTransition.APPEARING);

        // For Saving Image
        final ja.burhanrashid52.photoeditor.PhotoEditor.Builder optionsBuilder = new ja.burhanrashid52.photoeditor.PhotoEditor.Builder(this, photoEditorView);

        // Pinch-scalable text, and the source image clipped, so the editor can add text and images on top.
        optionsBuilder.setPinchTextScalable(true);
        optionsBuilder.setClipSourceImage(true);
        imageEditor = optionsBuilder.build();

        // Set OnClick Listeners...
        shareButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        openGalleryButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        blurThumb10.setOnClickListener(this);
        blurThumb20.setOnClickListener(this);
        blurThumb30.setOnClickListener(this);
        blurThumb40.setOnClickListener(this);
        blurThumb50.setOnClickListener(this);
        sideBlurTool.setOnClickListener(this);
        sideColorTool.setOnClickListener(this);
        freeNoCropLayout.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        topGradientButton.setOnClickListener(this);
        bottomGradientButton.setOnClickListener(this);
        singleColorButton.setOnClickListener(this);

        try {
            // Show the image passed in with the intent...
            Uri imgdata = getIntent().getData();
            // The URI is shown straight away, before the decoded, orientation-corrected bitmap
            // exists.
            photoEditorView.getSource().setImageURI(imgdata);
            isProfileImage=getIntent().getBooleanExtra("IMAGE_FOR_PROFILE",false);

            // Load the Bitmap and fix the image orientation...
            if ((originalBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imgdata)) == null) {
                eventParams.putString("bitmap", "null");
                FirebaseAnalytics.getInstance(this).logEvent("Bitmap_null", eventParams);
            } else {
                int orientation = BitmapUtils.getRotation(this, imgdata);
                originalBitmap = BitmapUtils.rotate(originalBitmap, orientation);
                // photoBitmap refers to the same rotated bitmap object as originalBitmap; the
                // frame and thumbnail builders read it.
                photoBitmap = originalBitmap;
                new ScaleImageTask(this, originalBitmap).execute();

                // Builds the no-crop, side-colour and blur thumbnails on the UI thread, after the task started above.
                new RefreshThread().start();
            }

            // Square image: show it as it is in every thumbnail...
            if(originalBitmap.getWidth()==originalBitmap.getHeight()){
                Glide.with(this).load(originalBitmap).into(imgSideColor);
                Glide.with(this).load(originalBitmap).into(imgFreeNoCrop);
                Glide.with(this).load(originalBitmap).into(imgBlurTool);
                Glide.with(this).load(originalBitmap).into(blurThumb10);
                Glide.with(this).load(originalBitmap).into(blurThumb20);
                Glide.with(this).load(originalBitmap).into(blurThumb30);
                Glide.with(this).load(originalBitmap).into(blurThumb40);
                Glide.with(this).load(originalBitmap).into(blurThumb50);
            }

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "File not found", Toast.LENGTH_SHORT).show();
        }
        catch(OutOfMemoryError e){
            Toast.makeText(this, "Out of Memory", Toast.LENGTH_SHORT).show();
        }
        catch(NullPointerException e){
            Toast.makeText(this, "Null pointer Exception", Toast.LENGTH_SHORT).show();
        }

        // Registered after the try block, so it is set even when loading the photo failed.
        imageEditor.setOnPhotoEditorListener(new FullPostTextListener(this));


        // ColorSeekbar Initialize
        bottomColorBar = findViewById(R.id.colorSeekBar_NoCrop_bottom);
        // Both bars show an alpha slider, use a margin of 10, start at bar position 25 and share
        // colorSeeds.
        bottomColorBar.setShowAlphaBar(true);
        bottomColorBar.setBarMargin(10);
        bottomColorBar.setColorBarPosition(25);
        bottomColorBar.setColorSeeds(colorSeeds);


        topColorBar = findViewById(R.id.colorSeekBar_NoCrop_top);
        topColorBar.setShowAlphaBar(true);
        topColorBar.setBarMargin(10);
        topColorBar.setColorSeeds(colorSeeds);
        topColorBar.setColorBarPosition(25);

        topColorBar.setOnColorChangeListener(colorBarPickerListener());
        // Changes on the bottom bar go to BottomColorListener, which is given this activity.
        bottomColorBar.setOnColorChangeListener(new BottomColorListener(this));

    }


    /**
     * Listener for the top colour bar only.
     */
    private ColorSeekBar.OnColorChangeListener colorBarPickerListener() {

        return new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeStarted(int alphaValue, int colorValue) {

            }

            @Override
            public void onColorChangeListener(int alphaValue, int colorValue) {
                // Ignored outside gradient mode. In that mode the new colour becomes startColor
                // and the background is redrawn with the current endColor, so the other end keeps
                // its last value.
                if (showImageOverlay) {
                    startColor = colorValue;
                    drawGradientBackground(startColor, endColor);

                }

            }
        };

    }


    @Override
    public void onColorSelected(int color) {
        if (showImageOverlay) {
            drawGradientBackground(color, color);
        }
        // In solid colour mode the square canvas is filled and shown as the editor source, while
        // the photo stays as the image added by the free no-crop tool. gradientCanvas and
        // squareBitmap exist only after that tool has run.
        if(solidColorMode){
            gradientCanvas.drawColor(color);
            photoEditorView.getSource().setImageBitmap(squareBitmap);
        }

    }


    @Override
    public void onClick(View view) {

        // Each tool click sets the visible panels, the highlighted label and, on API 23 and up,
        // the highlighted tint, then redraws the editor source for that tool.
        switch (view.getId()) {
            case R.id.side_blur_tool:
                // Clearing this lets the free no-crop tool build its canvas again the next time it
                // is chosen.
                colorToolActive = false;
                sideColorText.setTextColor(getResources().getColor(R.color.tool_Unselected_color));
                sideBlurText.setTextColor(getResources().getColor(R.color.tool_selected_color));
                freeNoCropText.setTextColor(getResources().getColor(R.color.tool_Unselected_color));
                findViewById(R.id.color_fragment_frame_layout).setVisibility(View.GONE);
                findViewById(R.id.scrollView_blurThumbnail_Layout).setVisibility(View.VISIBLE);
                findViewById(R.id.relative_layout_color_tool_container).setVisibility(View.GONE);
                //Change Color of Tools... For Marshmallow and above Verson.....
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    resetToolTints();
                    sideBlurTool.setBackgroundTintList(getResources().getColorStateList(R.color.trasperent_black, null));

                }
                try {
                    imageEditor.clearHelperBox();
                    photoEditorView.setVisibility(View.VISIBLE);
                    // Puts previewBitmap back as the editor source; a null previewBitmap clears
                    // the source image.
                    photoEditorView.getSource().setImageBitmap(previewBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.side_color_tool:
                // Drops the editor's helper frames around added views before the source changes.
                imageEditor.clearHelperBox();
               colorToolActive=false;
               showImageOverlay=true;
               solidColorMode=false;
                findViewById(R.id.relative_layout_color_tool_container).setVisibility(View.VISIBLE);
                findViewById(R.id.scrollView_blurThumbnail_Layout).setVisibility(View.INVISIBLE);
                findViewById(R.id.color_fragment_frame_layout).setVisibility(View.VISIBLE);
                updateGradientLabels();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                    resetToolTints();
                    sideColorTool.setBackgroundTintList(getResources().getColorStateList(R.color.trasperent_black, null));
                }
                resetToolTextColors();
                sideColorText.setTextColor(getResources().getColor(R.color.tool_selected_color));
                // The gradient ends are sampled from sourceBitmap's edges, 50 pixels in, then
                // drawn with the photo centred, because showImageOverlay is now true.
                startColor = sampleStartColor();
                endColor = sampleEndColor();
                drawGradientBackground(startColor, endColor);
                break;



            case R.id.free_NoCrop_LinearLayout:
                try {
                    // Only the first click after another tool builds the canvas; repeat clicks
                    // while the tool is active add nothing.
                    if (!colorToolActive) {
                        colorToolActive = true;
                        showImageOverlay=false;
                        solidColorMode=true;
                        findViewById(R.id.color_fragment_frame_layout).setVisibility(View.VISIBLE);
                        findViewById(R.id.relative_layout_color_tool_container).setVisibility(View.VISIBLE);
                        findViewById(R.id.scrollView_blurThumbnail_Layout).setVisibility(View.INVISIBLE);
                        resetToolTextColors();
                        freeNoCropText.setTextColor(getResources().getColor(R.color.tool_selected_color));
                        updateGradientLabels();
                        //Change Color of Tools... For Marshmallow and Above Verson.....
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                            resetToolTints();
                            freeNoCropLayout.setBackgroundTintList(getResources().getColorStateList(R.color.trasperent_black, null));
                        }
                        // Square canvas for the solid background color...
                        int h = sourceBitmap.getHeight();
                        int w = sourceBitmap.getWidth();
                        if (h > w) {
                            squareBitmap = Bitmap.createBitmap(h, h, Bitmap.Config.ARGB_8888);
                            gradientCanvas=new Canvas(squareBitmap);
                        }
                        else {
                            squareBitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888);
                            gradientCanvas=new Canvas(squareBitmap);
                        }

                        // With showImageOverlay false, this shows the gradient alone; the photo is
                        // then added over it as a separate editor image.
                        startColor = sampleStartColor();
                        endColor = sampleEndColor();
                        drawGradientBackground(startColor, endColor);
                        imageEditor.addImage(sourceBitmap);

                    }


                }
                catch(Exception e){
                   e.printStackTrace();
                }

                break;

            case R.id.btn_top_color_gradient:
                // The top and bottom bars are shown one at a time, and the colour grid fragment is
                // removed if it has been created.
                topColorBar.setVisibility(View.VISIBLE);
                bottomColorBar.setVisibility(View.GONE);
                findViewById(R.id.color_fragment_frame_layout).setVisibility(View.GONE);
                resetGradientButtonColors();
                topGradientButton.setTextColor(ContextCompat.getColor(this, R.color.gradient_button_text_selected));
                // The removal runs only when some fragment is attached and colorFragment exists,
                // so a gradient-button press before any single-colour press removes nothing.
                if (getSupportFragmentManager().getFragments().size() > 0 && colorFragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().remove(colorFragment);
                    transaction.commit();
                }
                break;

            case R.id.btn_bottom_color_gradient:
                bottomColorBar.setVisibility(View.VISIBLE);
                topColorBar.setVisibility(View.GONE);
                findViewById(R.id.color_fragment_frame_layout).setVisibility(View.GONE);
                resetGradientButtonColors();
                bottomGradientButton.setTextColor(ContextCompat.getColor(this, R.color.gradient_button_text_selected));
                if (getSupportFragmentManager().getFragments().size() > 0 && colorFragment != null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().remove(colorFragment);
                    transaction.commit();
                }
                break;

            case R.id.btn_single_color:
                findViewById(R.id.color_fragment_frame_layout).setVisibility(View.VISIBLE);
                topColorBar.setVisibility(View.GONE);
                bottomColorBar.setVisibility(View.GONE);
                resetGradientButtonColors();
                singleColorButton.setTextColor(ContextCompat.getColor(this, R.color.gradient_button_text_selected));
                // A new grid is made on every press and replaces whatever is in the frame; it
                // reports picks to onColorSelected through listener.
                colorFragment = new ColorGridFragment();
                colorFragment.listener = FullPost.this;
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(R.id.color_fragment_frame_layout, colorFragment);
                transaction.commit(); // save the changes
                break;


            case R.id.button_save_blurActivity:
                // The dialog stays up until SaveImageCallback2 or the catch below dismisses it;
                // saveAsFile writes the editor's composed image, with its added text and images,
                // to the file BitmapUtils supplies.
                showProgress("Saving...");
                try {
                    File file = BitmapUtils.getOutputFile(this);
                    imageEditor.saveAsFile(file.getAbsolutePath(), new SaveImageCallback2(this));
                }
                catch(SecurityException e){
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(this,"Unknown error, Try again later...",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.button_share_blurActivity:
                try {
                    // Any exception thrown while building or launching the share becomes a toast
                    // asking the user to save or try again.
                    shareImage();
                } catch(Exception e){
                    e.printStackTrace();
                    Toast.makeText(this,"Error, Please Save or Try again!",Toast.LENGTH_SHORT).show();
                }
                break;


            case R.id.button_rotate:
                // For Instant-Rotating Fetaure...
                rotation = rotation + 90;
                // The cast requires the editor source to hold a BitmapDrawable.
                Bitmap rotRotatedBitmap = ((BitmapDrawable) photoEditorView.getSource().getDrawable()).getBitmap();
                rotRotatedBitmap = rotateBitmap(rotRotatedBitmap, 90);
                photoEditorView.getSource().setImageBitmap(rotRotatedBitmap);
                workingBitmap = rotateBitmap(workingBitmap, 90);
                sourceBitmap = rotateBitmap(sourceBitmap, 90);
                // The blur tool puts previewBitmap back on screen; a square photo has none.
                if (previewBitmap != null) {
                    previewBitmap = rotateBitmap(previewBitmap, 90);
                }
                // A 90-degree turn swaps width and height, so the gradient labels switch between
                // top/bottom and left/right.
                updateGradientLabels();
                // Rotate the blurred Bitmap...
                blurThumb10.setImageBitmap(rotateBitmap(blurredBitmaps[0], rotation));
                blurThumb20.setImageBitmap(rotateBitmap(blurredBitmaps[1], rotation));
                blurThumb30.setImageBitmap(rotateBitmap(blurredBitmaps[2], rotation));
                blurThumb40.setImageBitmap(rotateBitmap(blurredBitmaps[3], rotation));
                blurThumb50.setImageBitmap(rotateBitmap(blurredBitmaps[4], rotation));

                break;

            case R.id.button_openGallery:
                // Request code 10 routes the result to onActivityResult, which adds the chosen
                // image on top of the editor.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                safeStartActivityForResult(FullPost.this,Intent.createChooser(intent, "Choose an image"), 10);
                Toast.makeText(this,"Choose an Image",Toast.LENGTH_SHORT).show();
                break;

            case R.id.button_edit_BlurActivity:
                // The same save as the save button, but OpenEditorCallback handles the written
                // file.
                showProgress("Processing...");
                try {
                    File file = BitmapUtils.getOutputFile(this);
                    imageEditor.saveAsFile(file.getAbsolutePath(), new OpenEditorCallback(this));
                }
                catch(SecurityException e){
                    e.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(this,"Unknown error, Try again later...",Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.button_addText_BlurActivity:
                try {
                    // A new fragment replaces the text frame's content on every press. Its context
                    // and listener are set directly on the object, the listener just after commit,
                    // which only schedules the transaction.
                    addTextFragment = new AddTextFragment();
                    addTextFragment.context = FullPost.this;
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.fade_out, R.anim.fade_in).replace(R.id.framelayout_addText_noCrop, addTextFragment).commit();
                    addTextFragment.listener = FullPost.this;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The five thumbnails map to blur radii 10, 30, 60, 100 and 150, the radii
            // buildBlurThumbnails previews. Orientation is read from workingBitmap, so it follows
            // rotation, while the square test reads originalBitmap, which rotation never makes
            // non-square. Portrait photos use the horizontal mirror in profile mode and the split
            // mirror otherwise; landscape photos use the vertical mirror.
            case R.id.blur_radius_10:
                if (originalBitmap.getHeight() != originalBitmap.getWidth()) {
                    // check if it's a potrait image...
                    if (workingBitmap.getHeight() > workingBitmap.getWidth()) {
                        if(isProfileImage){
                            blurProfilePortrait(10);
                        }
                        else
                        blurPortrait(10);
                    } else  {
                        blurLandscape(10);
                    }
                } else {
                    Toast.makeText(this, "Choose non-square Image", Toast.LENGTH_SHORT).show();
                }
                break;

            // Labelled 20, but blurs at radius 30, matching the second preview.
            case R.id.blur_radius_20:
                if (originalBitmap.getHeight() != originalBitmap.getWidth()) {
                    // check if it's a potrait image...
                    if (workingBitmap.getHeight() > workingBitmap.getWidth()) {
                        if(isProfileImage){
                            blurProfilePortrait(30);
                        }
                        else
                        blurPortrait(30);
                    } else {
                        blurLandscape(30);
                    }
                } else {
                    Toast.makeText(this, "Choose non-square Image", Toast.LENGTH_SHORT).show();
                }
                break;
            // Third thumbnail, radius 60.
            case R.id.blur_radius_30:
                if (originalBitmap.getHeight() != originalBitmap.getWidth()) {
                    // check if it's a potrait image...
                    if (workingBitmap.getHeight() > workingBitmap.getWidth()) {
                        if(isProfileImage){
                            blurProfilePortrait(60);
                        }
                        else
                            blurPortrait(60);
                    } else {
                        blurLandscape(60);
                    }
                } else {
                    Toast.makeText(this, "Choose non-square Image", Toast.LENGTH_SHORT).show();
                }
                break;
            // Fourth thumbnail, radius 100.
            case R.id.blur_radius_40:
                if (originalBitmap.getHeight() != originalBitmap.getWidth()) {
                    // check if it's a potrait image...
                    if (workingBitmap.getHeight() > workingBitmap.getWidth()) {
                        if(isProfileImage){
                            blurProfilePortrait(100);
                        }
                        else
                        blurPortrait(100);
                    } else {
                        blurLandscape(100);
                    }
                } else {
                    Toast.makeText(this, "Choose non-square Image", Toast.LENGTH_SHORT).show();
                }
                break;
            // Fifth thumbnail, radius 150.
            case R.id.blur_radius_50:

                if (originalBitmap.getHeight() != originalBitmap.getWidth()) {
                    // check if it's a potrait image...
                    if (workingBitmap.getHeight() > workingBitmap.getWidth()) {
                        if(isProfileImage){
                            blurProfilePortrait(150);
                        }
                        else
                        blurPortrait(150);
                    } else {
                        blurLandscape(150);
                    }
                } else {
                    Toast.makeText(this, "Choose non-square Image", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    /**
     * Shows the progress overlay, then posts a SplitMirror built on this activity to the UI
     * thread. doInBackground returns at once without waiting for that runnable to run.
     */
    public void blurPortrait(final int radius) {
        // Captured by the local task class, so it must be final.
        final ProgressBar progressBar = findViewById(R.id.progressBAr);
        class BlurPortraitAsync extends AsyncTask<Void, Void, Void> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressRoot.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);

            }

            @Override
            protected Void doInBackground(Void... params) {
                runOnUiThread(new SplitMirror(new SplitMirrorOwner(FullPost.this), radius));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                progressRoot.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }

        new BlurPortraitAsync().execute();

    }

    /**
     * The same flow as blurPortrait, but it posts a HorizontalMirror and is used for profile
     * images.
     */
    public void blurProfilePortrait(final int radius) {
          final ProgressBar progressBar = findViewById(R.id.progressBAr);
        class ProfilePortraitAsync extends AsyncTask<Void, Void, Void> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressRoot.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);

            }

            @Override
            protected Void doInBackground(Void... params) {
                runOnUiThread(new HorizontalMirror(new HorizontalMirrorOwner(FullPost.this), radius));
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                progressRoot.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }

        new ProfilePortraitAsync().execute();


    }
    // Blur for landscape images...
    public void blurLandscape(final int radius) {
        // The same flow again, posting a VerticalMirror for landscape photos.
        class BlurLandAsync extends AsyncTask<Void, Void, Void> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressRoot.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setIndeterminate(true);

            }
            /**
             * Declared after onPreExecute, but as an instance field initialiser it is assigned
             * when the task is constructed, before execute calls onPreExecute.
             */
            final ProgressBar progressBar = findViewById(R.id.progressBAr);
            @Override
            protected Void doInBackground(Void... params) {
                runOnUiThread(new VerticalMirror(new VerticalMirrorOwner(FullPost.this), radius));
                return null;
            }
            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                progressRoot.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }

        new BlurLandAsync().execute();

    }



    /**
     * Centres the photo on a white square whose side is its longer side, for the side colour tool.
     */
    public void buildSquareImage() {
        // Get The centre Image on the screen
        int h = photoBitmap.getHeight();
        int w = photoBitmap.getWidth();
        int offset = 0;

        if (h > w) {
            Bitmap portraitBitmap = Bitmap.createBitmap(photoBitmap.getHeight(), photoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(portraitBitmap);
            // Example: a 1080 x 1920 photo gives a 1920 x 1920 square and an offset of (1920 -
            // 1080) / 2 = 420, so the photo starts 420 px from the left.
            offset = (photoBitmap.getHeight() - photoBitmap.getWidth()) / 2;
            drawCanvas.drawColor(getResources().getColor(R.color.white));
            drawCanvas.drawBitmap(photoBitmap, offset, 0, null);
            // This runs inside RefreshThread's UI-thread runnable, so runOnUiThread runs
            // BitmapSetter immediately instead of queueing it.
            runOnUiThread(new BitmapSetter(this, portraitBitmap));

        }

        if (w > h) {
            Bitmap landscapeBitmap = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getWidth(), Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(landscapeBitmap);
            drawCanvas.drawColor(getResources().getColor(R.color.white));
            // A 1920 x 1080 photo gets an offset of 420 down from the top.
            offset = (w - h) / 2;
            drawCanvas.drawBitmap(photoBitmap, 0, offset, null);
            // MultiRunnable is given the square and the index 0.
            runOnUiThread(new MultiRunnable(this, landscapeBitmap,0));

        }

        // A square photo goes into the side colour icon unchanged.
        if(h==w){
            // dont make any changes in top and right...
            imgSideColor.setImageBitmap(photoBitmap);

        }
    }

    /**
     * Builds the tilted icon for the free no-crop tool: the photo on a white canvas 120 px larger
     * than its longer side, turned 35 degrees, with offsets picked from tables keyed by screen
     * width and aspect ratio.
     */
    public void buildLandscapeFrames(){
        int h = photoBitmap.getHeight();
        int w = photoBitmap.getWidth();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screens at least 1080 px wide use the first offset table, and narrower screens the
        // second.
        int screenWidth = displayMetrics.widthPixels;

        // Get image Resolution
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)); //Formate the Number Up to Decimal
        float imgResolution = 0.0f;

        try {
            // The aspect ratio is rounded to two decimals before the threshold checks. 1920/1080
            // becomes 1.78, which passes the 1.7777778 check. 2280/1080 becomes 2.11, which is
            // below 2.1111112 and falls into the 2.00 branch. The format uses a decimal point
            // whatever the device's locale, as parseFloat needs.
            imgResolution = Float.parseFloat(df.format(photoBitmap.getHeight() / (float) photoBitmap.getWidth()));
        }
        catch(NumberFormatException e){
            e.printStackTrace();
        }

        int backgroundWidth = 0;
        // Starts at height + 120; the landscape branch replaces both sides with width + 120.
        int backgroundHeight = photoBitmap.getHeight() + 120;


        //Portrait Imagae Condition...
        if (h > w) {
            backgroundWidth = photoBitmap.getHeight() + 120;
            Bitmap portraitBitmap = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(portraitBitmap);
            // The rotation is set before filling and drawing. drawColor still fills the whole
            // canvas, but the photo is drawn turned 35 degrees counter-clockwise about the origin,
            // so the offsets below are in rotated coordinates.
            drawCanvas.rotate(-35);
            drawCanvas.drawColor(getResources().getColor(R.color.white));


            int imgXAlign = -80;  // for image X Alignment..
            int imgYAlign=170;  // if Not Changed then these will be seen as there initial Value...


            // Example: a 1080 x 1920 photo on a 1080-wide screen has a ratio of 1.78, so it is
            // drawn at (-20, 160) on a 2040 x 2040 canvas.
            if (screenWidth >= 1080) {
                if (imgResolution >= 2.1111112f) {
                    imgYAlign=150;
                    imgXAlign = -5;
                }
              else  if (imgResolution >= 2.00) {
                    imgYAlign=200;
                    imgXAlign = -10;
                }
            else  if (imgResolution >= 1.7777778f) {
                    imgYAlign=160;
                    imgXAlign = -20;
                }
                else {
                 imgYAlign=170;
                 imgXAlign = -90;
              }
                drawCanvas.drawBitmap(photoBitmap, imgXAlign, imgYAlign, null);
                imgFreeNoCrop.setImageBitmap(portraitBitmap);
            } else {
                //For Small Screen..
                if (imgResolution >= 2.1111112f) {
                    imgYAlign=150;
                    imgXAlign = -30;

                }
                else  if (imgResolution >= 2.00) {
                    imgYAlign=150;
                    imgXAlign = -40;
                }
               else if (imgResolution >= 1.7777778f) {
                    imgYAlign=150;
                    imgXAlign = -80;
                }
               else{
                    //for other Properties...
                    imgYAlign=170;
                    imgXAlign = -80;

                }

                drawCanvas.drawBitmap(photoBitmap, imgXAlign, imgYAlign, null);
                imgFreeNoCrop.setImageBitmap(portraitBitmap);
            }

        }
        // Landscape Image Condition..
        if (w > h) {
            backgroundWidth = photoBitmap.getWidth() + 120;
            backgroundHeight = photoBitmap.getWidth() + 120;
            Bitmap landscapeBitmap = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(landscapeBitmap);
            // Landscape photos are tilted the other way, 35 degrees clockwise.
            drawCanvas.rotate(35);
            drawCanvas.drawColor(getResources().getColor(R.color.white));

            int landscapeXAlign = 170;  // for image X Alignment..
            int landscapeYAlign=-50;  // if Not Changed then these will be seen as there initial Value...

            // A 1920 x 1080 photo has a ratio of 0.56, so on a wide screen it lands at (170, -50)
            // on a 2040 x 2040 canvas; the 0.70 and 0.60 bands give identical offsets.
            if (screenWidth >= 1080) {
                 if (imgResolution >= 0.80) {
                    landscapeXAlign=120;
                    landscapeYAlign = -50;
                }
                else  if (imgResolution >= 0.70) {
                   landscapeXAlign=170;
                    landscapeYAlign = -70;
                }
                else  if(imgResolution>=0.60){
                    landscapeXAlign=170;
                    landscapeYAlign=-70;
                }
                 else if (imgResolution >= 0.50) {
                     landscapeXAlign=170;
                     landscapeYAlign = -50;
                 }
                 else {
                     landscapeXAlign=170;
                     landscapeYAlign = -10;
                 }

            }//end of High Image Resolution
            else {
                // On a narrow screen, a ratio of 0.56 gives (130, -40).
                if (imgResolution >= 0.80) {
                    landscapeXAlign=120;
                    landscapeYAlign = -60;
                }
                  else  if (imgResolution >= 0.69) {
                    landscapeXAlign=130;
                    landscapeYAlign = -60;
                }

                else  if (imgResolution >= 0.60) {
                    landscapeXAlign=170;
                    landscapeYAlign = -70;
                } else  if (imgResolution >= 0.50) {
                    landscapeXAlign=130;
                    landscapeYAlign = -40;
                } else {
                    landscapeXAlign=120;
                    landscapeYAlign = -50;
                }


            }//end of Low Image Resolution...
            drawCanvas.drawBitmap(photoBitmap, landscapeXAlign, landscapeYAlign, null);
            imgFreeNoCrop.setImageBitmap(landscapeBitmap);

        } //end of Landscape Images..


        // A square photo is shown unrotated, without the white canvas.
        if (h == w) {
            // dont make any changes in top and right...
            imgFreeNoCrop.setImageBitmap(photoBitmap);

        }



}

    /**
     * Makes a new non-cancelable dialog on each call and stores it in progressDialog, so it stays
     * up until some caller dismisses it.
     */
    public void showProgress(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }



    /**
     * Reads the top-centre pixel, 50 px in, for portrait sources, and the left-middle pixel, 50 px
     * in, for landscape and square ones; a 1080 x 1920 source is read at (540, 50). The source
     * must be more than 50 px along that axis for getPixel to accept the point.
     */
    public int sampleStartColor(){
        int ModifiedStartColor;
        if (sourceBitmap.getHeight() > sourceBitmap.getWidth()) {
             ModifiedStartColor = sourceBitmap.getPixel(sourceBitmap.getWidth() / 2, 50);
        } else {
             ModifiedStartColor = sourceBitmap.getPixel(50, sourceBitmap.getHeight() / 2);
        }

        return ModifiedStartColor;
    }


    /**
     * The opposite edge to sampleStartColor: (540, 1870) for a 1080 x 1920 source, or (width - 50,
     * height / 2) for landscape and square sources.
     */
    public int sampleEndColor(){
        int ModifiedEndColor;
        if (sourceBitmap.getHeight() > sourceBitmap.getWidth()) {
            ModifiedEndColor = sourceBitmap.getPixel(sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() - 50);
        } else {
            ModifiedEndColor = sourceBitmap.getPixel(sourceBitmap.getWidth() - 50, sourceBitmap.getHeight() / 2);
        }
        return ModifiedEndColor;
    }

    /**
     * Rebuilds gradientBitmap from the two colours and shows it as the editor source; when
     * showImageOverlay is set, it also centres sourceBitmap on it. Square sources take the
     * portrait branch here, unlike sampleStartColor.
     */
    public void drawGradientBackground(int startColor, int endColor) {



        final int sourceHeight = sourceBitmap.getHeight();
        final int sourceWidth = sourceBitmap.getWidth();

        if (sourceHeight >= sourceWidth) {
            // For Portrait Images
            int backgroundWidth;

            // Profile images get a square background as wide as the photo is tall; other photos
            // get a width of 80 % of the height.
            if(isProfileImage){
                gradientBitmap = Bitmap.createBitmap(sourceBitmap.getHeight(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                backgroundWidth=sourceBitmap.getHeight();
            }
            else {
                 backgroundWidth = (int) (sourceHeight * 0.80);
                gradientBitmap = Bitmap.createBitmap(backgroundWidth, sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            }
            // Example: a 1080 x 1920 non-profile photo gives a width of 1536 and a blankSpace of
            // (1536 - 1080) / 2 = 228; in profile mode, 1920 and 420. A photo wider than 80 % of
            // its height gives a negative value and overhangs both sides equally.
            final int blankSpace = (backgroundWidth - sourceBitmap.getWidth()) / 2;
            drawCanvas = new Canvas(gradientBitmap);




            // draw paint in the canvas...
            final Paint paint = new Paint();
            // The gradient runs top to bottom over exactly the source height, which is the full
            // canvas height, so REPEAT never tiles it.
            Shader gradient = new LinearGradient(0, 0, 0, sourceHeight, startColor, endColor, Shader.TileMode.REPEAT);
            paint.setShader(gradient);
            drawCanvas.drawPaint(paint);

            // draw the image in the center of that Image...
            if (showImageOverlay) {
                drawCanvas.drawBitmap(sourceBitmap, blankSpace, 0, null);
            }

        }

        if (sourceWidth > sourceHeight) {
            // For Landscape Images
            int backgroundWidth = sourceBitmap.getWidth();
            // Landscape backgrounds are squares with the source width as their side, and the
            // gradient runs left to right across them.
            int backgroundHeight = backgroundWidth;
            gradientBitmap = Bitmap.createBitmap(backgroundWidth, backgroundHeight, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(gradientBitmap);
            final Paint paint = new Paint();
            final Shader gradient = new LinearGradient(0, 0, sourceWidth, 0, startColor, endColor, Shader.TileMode.REPEAT);
            paint.setShader(gradient);
            drawCanvas.drawPaint(paint);
            //Draw the image...
            if (showImageOverlay) {
                // A 1920 x 1080 photo is placed at y = (1920 - 1080) / 2 = 420.
                final int middleBlank = (sourceWidth - sourceHeight) / 2;
                drawCanvas.drawBitmap(sourceBitmap, 0, middleBlank, null);
            }

        }

        photoEditorView.getSource().setImageBitmap(gradientBitmap);
    }


    /**
     * Makes a square blurred frame for a landscape bitmap. The top and bottom halves are stacked
     * to fill the square, the stack is blurred through imageView, and the sharp bitmap is drawn
     * centred over the blur. The result is shown in imageView, appended to blurredBitmaps and
     * returned.
     */
    public Bitmap applyVerticalMirror(int radius, final ImageView imageView, final Bitmap bitmap) {
        /** Start of Vertical Mirror Effect*/
        try{
            final int height = bitmap.getHeight();
            final int width = bitmap.getWidth();


            resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getWidth(), Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(resultBitmap);

            // Split The source Bitmap as Part1, Part2
            final Bitmap part1, part2;
            // Both halves are height / 2 tall, so an odd height drops its last row.
            part1 = Bitmap.createBitmap(bitmap, 0, 0, width, height / 2);
            part2 = Bitmap.createBitmap(bitmap, 0, height / 2, width, height / 2);

            // (We are adding 1st part Two Times and the one Time with Height)
            drawCanvas.drawBitmap(part1, 0, part1.getHeight(), null);
            drawCanvas.drawBitmap(part2, 0, width - bitmap.getHeight(), null);
            // Again on top of them
            drawCanvas.drawBitmap(part1, 0, 0, null);
            drawCanvas.drawBitmap(part2, 0, bitmap.getWidth() - height / 2f, null);

                /* Blur the resultBitmap Bitmap.
                 Set the background as original Bitmap
              */
            final int tag = (width - height) / 2; // Adding Blank Space to be added on top and bottom...

            // The drawable read after apply must come from the blur task; clearing the view first
            // keeps an earlier picture from being read instead.
            imageView.setImageBitmap(null);
            imageView.setImageURI(null);

            //Blurinng The Mirror Object...
            BlurOptions blurOptions = new BlurOptions();
            blurOptions.radius = radius;
            BlurUtils.BlurTask blurTask = new BlurUtils.BlurTask(FullPost.this, resultBitmap, blurOptions, false);
            blurTask.apply(imageView);

            // Getting Blured Bitmap from ImageView
            Bitmap blurredBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

            // The blur covers the whole square, then the sharp photo goes at y = tag, which is 100
            // for the 400 x 200 example.
            drawCanvas.drawBitmap(blurredBitmap, 0, 0, null);
            drawCanvas.drawBitmap(bitmap, 0, tag, null);
            imageView.setImageBitmap(resultBitmap);

            // The composed square is what the rotate button later turns for the thumbnails.
            blurredBitmaps[savedCount] = resultBitmap;
            savedCount = savedCount + 1; //increase the saved Bitmap Count...


        }
        catch(Exception e){
            e.printStackTrace();
        }


        /**
         * End of Vertical mirror effect Part**/
        return resultBitmap;
    }

    /**
     * The portrait and square counterpart of applyVerticalMirror: the halves are left and right,
     * the square's side is the height, and a null bitmap falls back to originalBitmap.
     */
    public Bitmap applyHorizontalMirror(int radius, ImageView imageView, Bitmap bitmap) {
        if (bitmap == null) {
            bitmap = originalBitmap;
        }
        /** Horizontal Mirror Effect Table**/
       try{
            final int height = bitmap.getHeight();
            final int width = bitmap.getWidth();


            resultBitmap = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(resultBitmap);

            // Split The source Bitmap as Part1, Part2

            final Bitmap part1, part2;
            part1 = Bitmap.createBitmap(bitmap, 0, 0, width / 2, height);
            part2 = Bitmap.createBitmap(bitmap, width / 2, 0, width / 2, height);

            // Example for 200 x 400: the square is 400 x 400 and the halves are 100 wide. The left
            // half goes at x 0 and 100, the right half at x 300 and then at x 210, overlapping the
            // first right copy by 10 px.
            drawCanvas.drawBitmap(part1, 0, 0, null);
            drawCanvas.drawBitmap(part1, part1.getWidth(), 0, null);
            drawCanvas.drawBitmap(part2, height - width / 2f, 0, null);
            drawCanvas.drawBitmap(part2, height - width + 10, 0, null);

            // Blur the resultBitmap Bitmap.
            final int tag = (bitmap.getHeight() - bitmap.getWidth()) / 2; // Adding Blank Space to be added on left and right...

            //Blurinng The Mirror Object...
            BlurOptions blurOptions = new BlurOptions();
            blurOptions.radius = radius;
            BlurUtils.BlurTask task = new BlurUtils.BlurTask(FullPost.this, resultBitmap, blurOptions, false);
            task.apply(imageView);

            Bitmap blurredBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();

            drawCanvas.drawBitmap(blurredBitmap, 0, 0, null);
            drawCanvas.drawBitmap(bitmap, tag, 0, null);

            imageView.setImageBitmap(resultBitmap);
            blurredBitmaps[savedCount] = resultBitmap;
            savedCount = savedCount + 1; //increase the Bitmap saved Count...

          }

        catch(Exception e){
            e.printStackTrace();
        }
        return resultBitmap;
    }

    /**
     * The five blur thumbnails, at the radii their clicks use, from a small copy of the photo:
     * horizontal mirror for portrait and square photos, vertical for landscape. They fill
     * blurredBitmaps[0..4], which the rotate button reads.
     */
    public void buildBlurThumbnails() {
        // BitmapUtils.resize supplies the smaller copy, and orientation is judged from that copy
        // rather than from photoBitmap.
        Bitmap thumbnail = BitmapUtils.resize(photoBitmap, 400, 400);
        ImageView[] thumbs = {blurThumb10, blurThumb20, blurThumb30, blurThumb40, blurThumb50};
        int[] radii = {10, 30, 60, 100, 150};
        for (int i = 0; i < thumbs.length; i++) {
            // Each call writes at savedCount, so these results occupy slots 0 to 4 only when
            // nothing was stored before.
            if (thumbnail.getWidth() > thumbnail.getHeight()) {
                applyVerticalMirror(radii[i], thumbs[i], thumbnail);
            } else {
                applyHorizontalMirror(radii[i], thumbs[i], thumbnail);
            }
        }
    }


    // Rotate a Bitmap by the given angle...
    public Bitmap rotateBitmap(Bitmap source, float angle) {
        // With a matrix, createBitmap sizes the result to the rotated bounds, so turning a 1080 x
        // 1920 bitmap by 90 degrees yields 1920 x 1080; the filter flag smooths the resampling.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    /**
     * Sends the edited image through a chooser; the read-grant flag lets the receiving app open
     * the content URI.
     */
    public void shareImage() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // If already saved...
        if (shareUri != null) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            Activity activity=FullPost.this;
            Intent newActIntent= Intent.createChooser(shareIntent, "Share");
            safeStartActivity(activity,newActIntent);
            return;

        } else  {

            // The first share saves the editor image, then builds a FileProvider URI with the
            // file_provider authority, retrying with the application context if the activity
            // context throws.
            try{
                showProgress("Processing...");
                File file = BitmapUtils.getOutputFile(this);
                imageEditor.saveAsFile(file.getAbsolutePath(), new ja.burhanrashid52.photoeditor.PhotoEditor.OnSaveListener() {

                    @Override
                    public void onSuccess(@NonNull String imagePath) {
                        progressDialog.dismiss();
                        try {
                            shareUri = FileProvider.getUriForFile(FullPost.this, getString(R.string.file_provider), new File(imagePath));
                        } catch (Exception e) {
                            shareUri = FileProvider.getUriForFile(getApplicationContext(), getString(R.string.file_provider), new File(imagePath));
                        }

                        // Offered once the save has reported its file.
                        shareIntent.putExtra(Intent.EXTRA_STREAM,shareUri);
                        Activity activity=FullPost.this;
                        Intent newActIntent= Intent.createChooser(shareIntent, "Share");
                        safeStartActivity(activity,newActIntent);
                    }


                    @Override
                    public void onFailure(@NonNull Exception exception) {
                        // A failed save only logs, shows a toast and closes the dialog; shareUri
                        // stays null, so the next share tries again.
                        Log.e("PhotoEditor", "Error, Please Try Again");
                        Toast.makeText(FullPost.this,"Unknown error, Try again later...",Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                });
            }
            catch (SecurityException e){
                e.printStackTrace();
                progressDialog.dismiss();
                Toast.makeText(this,"Unknown error, Try again later...",Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onTextSubmitted(String text, int colorCode, int gravity, Typeface typeface) {
        noCropToolLayout.setVisibility(View.VISIBLE);
        blurPreviewLayout.setVisibility(View.VISIBLE);
        selectedColor = colorCode;
        this.typeface = typeface;
        textGravity = gravity;


        // Removes the fragment's views from the text frame.
        textFrameLayout.removeAllViews();
        TextStyleBuilder settings = new TextStyleBuilder();
        settings.withGravity(gravity);
        settings.withTextFont(typeface);
        settings.withTextColor(colorCode);
        imageEditor.addText(text, settings);
    }

    @Override
    public void onEditCancelled() {
        if (addTextFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(addTextFragment).commit();
            textFrameLayout.removeAllViews();
            noCropToolLayout.setVisibility(View.VISIBLE);
            blurPreviewLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestcode, int resultcode, @Nullable Intent data) {
        super.onActivityResult(requestcode, resultcode, data);

        if (resultcode == RESULT_OK && requestcode == 10) {
            if (data != null) {
                // Get the Image from data
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    imageEditor.addImage(bitmap);

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }


        }
    }

    /**
     * Sets all three tool labels to the unselected colour before the caller highlights one.
     */
    public void resetToolTextColors() {
        sideColorText.setTextColor(getResources().getColor(R.color.tool_Unselected_color));
        sideBlurText.setTextColor(getResources().getColor(R.color.tool_Unselected_color));
        freeNoCropText.setTextColor(getResources().getColor(R.color.tool_Unselected_color));
    }

    /**
     * Greys all three tool backgrounds; the caller then tints the selected one.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void resetToolTints() {
        sideBlurTool.setBackgroundTintList(getResources().getColorStateList(R.color.grey_blur_thum, null));
        sideColorTool.setBackgroundTintList(getResources().getColorStateList(R.color.grey_blur_thum, null));
        freeNoCropLayout.setBackgroundTintList(getResources().getColorStateList(R.color.grey_blur_thum, null));
    }

    /**
     * Sets all three gradient buttons to the unselected colour before the caller highlights one.
     */
    public void resetGradientButtonColors() { // reset to default

       topGradientButton.setTextColor(ContextCompat.getColor(this, R.color.tool_Unselected_color));
       bottomGradientButton.setTextColor(ContextCompat.getColor(this, R.color.tool_Unselected_color));
       singleColorButton.setTextColor(ContextCompat.getColor(this, R.color.tool_Unselected_color));
    }

    /**
     * Portrait sources label the gradient ends top and bottom, while landscape and square sources
     * label them left and right, the same split sampleStartColor uses. Any exception, such as one
     * from a null sourceBitmap, is only logged.
     */
    public void updateGradientLabels() {
        try {
            Button btnTop = findViewById(R.id.btn_top_color_gradient);
            Button btnBottom = findViewById(R.id.btn_bottom_color_gradient);
            if (sourceBitmap.getHeight() > sourceBitmap.getWidth()) {
                btnTop.setText(R.string.top_gradient);
                btnBottom.setText(R.string.bottom_gradient);
            } else {
                btnTop.setText(R.string.left_gradient);
                btnBottom.setText(R.string.right_gradient);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Getting Screen Resolutions Height And Width..
     * Also getting the dimensions of the pasted image
     * And Creating the Frame for the Image Accordingly
     */
    public class RefreshThread extends Thread {
        @Override
        public void run() {
            super.run();
            //Update Ui from inside thrrad...
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    buildLandscapeFrames();
                    buildSquareImage();
                    buildBlurThumbnails();
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        //Press Back twice to closed...
        if (addTextFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(addTextFragment).commit();
            textFrameLayout.removeAllViews();
            noCropToolLayout.setVisibility(View.VISIBLE);
            blurPreviewLayout.setVisibility(View.VISIBLE);
        }

        if (exitPending) {
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Press Again To Exit", Toast.LENGTH_SHORT).show();
            // The handler is created on the main thread and clears the flag after 2000 ms, so the
            // second press must come within two seconds.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }

    }

    /**
     * The interstitial listener callbacks take no action.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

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

    /**
     * Logs the call, ignores a null intent, and otherwise starts the intent from the given
     * activity.
     */
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * The same for results; the request code comes back to onActivityResult.
     */
    public static void safeStartActivityForResult(ComponentActivity componentActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        componentActivity.startActivityForResult(intent, requestCode);
    }
}
