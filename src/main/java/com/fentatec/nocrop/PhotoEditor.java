/*
 * Runs the photo editing screen around a PhotoEditorView and its editor object. onCreate decodes
 * the intent's image, rotates it, shows it, and attaches a click handler to each tool button. Each
 * handler recolours the tool row and swaps a fragment into one of three containers: the tool
 * container for filter, brush and eraser, the text container for text entry, or the emoji
 * container shared by emoji and stickers. Fragments call back into this activity to add stickers,
 * text or colours, and those callbacks restore the tool row and buttons. The fields toolFragment,
 * stickerFragment and activeFragment record which removable fragment is open; the close methods
 * and onBackPressed remove it, clear the field, and set toolsVisible so that a back press which
 * closed a tool does not count toward leaving.
 */
package com.fentatec.nocrop;

import android.animation.LayoutTransition;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.photo.BitmapDownscaleTask;
import app.photo.BitmapUtils;
import app.photo.EditorTouchListener;
import app.photo.SaveImageCallback;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.editor.fragments.BrushSettingsFragment;
import app.editor.fragments.EmojiFragment;
import app.editor.fragments.EraserFragment;
import app.editor.fragments.FilterFragment;

import sticker.StickerResources;
import sticker.StickerTabsFragment;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

import java.util.List;

import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;
import ja.burhanrashid52.photoeditor.shape.ShapeType;

/**
 * Editor screen. It loads the image from the intent data, switches between tool fragments in its
 * panel containers, and receives their callbacks.
 */
public class PhotoEditor extends AppCompatActivity implements FilterFragment.FilterCallback, AddTextFragment.AddTextListener, ColorPickerAdapter.ColorSelectListener, EmojiFragment.EmojiCallback, EraserFragment.EditorHost, StickerTabsFragment.StickerListener, BrushSettingsFragment.EditorHost {

    public static final int INITIAL_INDEX = 0;

    public ImageView textIcon, eraserIcon, emojiIcon, stickerIcon, pencilIcon, filterIcon;
    public View toolLayout;

    public ImageButton closeButton;
    /**
     * Holds the emoji fragment opened by the emoji button; closeToolFragment removes whatever
     * fragment is held here and clears the field.
     */
    public EmojiFragment toolFragment;
    public FrameLayout emojiContainer, textContainer;
    public FloatingActionButton undoFab, redoFab, resetFab, saveFab, showOriginalFab;
    /**
     * The open text-entry fragment, or null; onEditCancelled and onBackPressed remove it.
     */
    public AddTextFragment activeFragment;
    public FrameLayout toolContainer;
    /**
     * The open sticker fragment, or null; applySticker and closeStickerFragment remove it and
     * clear the field.
     */
    public StickerTabsFragment stickerFragment;
    public TextView tvText, tvEraser, tvEmoji, tvSticker, tvBrush, tvFilter;
    public ImageView circleView;
    public View filterView, brushView, textAddView, stickerView, emojiView, eraserView;
    /**
     * fontTypeface, selectedColor, selectedItem and textGravity keep the style and content of the
     * last submitted text.
     */
    public Typeface fontTypeface = Typeface.DEFAULT;
    public int textGravity = 4;
    public Bitmap sourceBitmap;
    /**
     * Mutable ARGB_8888 copy of sourceBitmap, made in onCreate after the image has loaded.
     */
    public Bitmap editedBitmap;
    public int selectedColor;
    /**
     * Last submitted text; onColorSelected passes it to the editor to say which text to recolour.
     */
    public String selectedItem;
    public Uri inputUri;
    public Uri outputUri;
    /**
     * onBackPressed resets this at its start, and any step there that closes a fragment sets it
     * true; false at the end means nothing was open.
     */
    public Boolean toolsVisible = false;
    /**
     * True for two seconds after a back press that closed nothing; a second press within that
     * window leaves the screen.
     */
    public Boolean exitPending = false;
    public ShapeBuilder brushSettings = new ShapeBuilder();
    public PhotoEditorView photoEditorView;
    public ja.burhanrashid52.photoeditor.PhotoEditor photoEditor;
    public ProgressDialog progressDialog;

    public int brushColor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_editor);
        // The native image library is loaded before any view work. If it cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and onCreate stops here.
        System.loadLibrary("NativeImageProcessor");

        saveFab = findViewById(R.id.save_FAB);
        resetFab = findViewById(R.id.reset_FAB);
        showOriginalFab = findViewById(R.id.show_original_fab);
        undoFab = findViewById(R.id.undo_fab);
        redoFab = findViewById(R.id.redo_fab);

        toolLayout = findViewById(R.id.tool_layout);
        toolContainer = findViewById(R.id.fragment_tool_container);
        emojiContainer = findViewById(R.id.fragment_container_emoji);

        tvBrush = findViewById(R.id.tvBrush);
        tvText = findViewById(R.id.tvText);
        tvEraser = findViewById(R.id.tvEraser);
        tvEmoji = findViewById(R.id.tvEmoji);
        tvFilter = findViewById(R.id.tvFilter);
        tvSticker = findViewById(R.id.tvSticker);
        textIcon = findViewById(R.id.imgText);
        eraserIcon = findViewById(R.id.imgEraser);
        emojiIcon = findViewById(R.id.imgEmoji);
        pencilIcon = findViewById(R.id.imgPencil);
        filterIcon = findViewById(R.id.imgFilterView);
        stickerIcon = findViewById(R.id.imgStickerView);

        filterView = findViewById(R.id.filterView);
        brushView = findViewById(R.id.brushView);
        textAddView = findViewById(R.id.textAddView);
        eraserView = findViewById(R.id.eraserView);
        emojiView = findViewById(R.id.emojiView);
        stickerView = findViewById(R.id.stickerView);
        closeButton = findViewById(R.id.closeButton_frameLayoutToolCotianer);
        textContainer = findViewById(R.id.fragment_container_text);

        circleView = findViewById(R.id.circleView);

        // Undo, redo and reset only show a toast and do not touch the editor.
        undoFab.setOnClickListener(view -> Toast.makeText(PhotoEditor.this, " Undo", Toast.LENGTH_SHORT).show());
        redoFab.setOnClickListener(view -> Toast.makeText(PhotoEditor.this, " Redo", Toast.LENGTH_SHORT).show());
        // Save shows a progress dialog, kept in the progressDialog field rather than a local. It
        // then asks the editor to write the image to the path from BitmapUtils.getOutputFile, and
        // SaveImageCallback receives the outcome.
        saveFab.setOnClickListener(view -> {
            progressDialog = new ProgressDialog(PhotoEditor.this);
            progressDialog.setMessage("Saving...");
            progressDialog.show();
            photoEditor.saveAsFile(BitmapUtils.getOutputFile(PhotoEditor.this).getAbsolutePath(), new SaveImageCallback(PhotoEditor.this));
        });
        resetFab.setOnClickListener(view -> Toast.makeText(PhotoEditor.this, " Reset", Toast.LENGTH_SHORT).show());
        // Touches on the show-original button go to EditorTouchListener, which is given this
        // activity.
        showOriginalFab.setOnTouchListener(new EditorTouchListener(this));

        photoEditorView = findViewById(R.id.photoEditorView);
        LayoutTransition transitioner = photoEditorView.getLayoutTransition();
        // Enables the CHANGING type on the view's layout transition, so layout changes that are
        // not adds or removals also animate.
        transitioner.enableTransitionType(LayoutTransition.CHANGING);

        // Text added later can be scaled by pinching, and the editing area is clipped to the
        // source image.
        photoEditor = new ja.burhanrashid52.photoeditor.PhotoEditor.Builder(this, photoEditorView)
                .setPinchTextScalable(true)
                .setClipSourceImage(true)
                .build();

        // The brush starts at opacity 50, size 90, the brush shape type and the red picker colour;
        // these settings are not passed to the editor here.
        brushSettings.withShapeOpacity(50);
        brushSettings.withShapeSize(90);
        brushSettings.withShapeType(ShapeType.Brush.INSTANCE);
        brushSettings.withShapeColor(getResources().getColor( R.color.red_color_picker ));
        // When the intent has no data URI, nothing is loaded and the view stays without an image.
        if (getIntent() != null && getIntent().getData() != null) {
            try {
                inputUri = getIntent().getData();
                // Decodes the bitmap at full size through the content resolver, then replaces it
                // with the result of BitmapUtils.rotate, using the angle BitmapUtils.getRotation
                // returns for the same URI.
                sourceBitmap = MediaStore.Images.Media.getBitmap(
                        getContentResolver(), inputUri);
                sourceBitmap = BitmapUtils.rotate(sourceBitmap, BitmapUtils.getRotation(this, inputUri));
                // If either side is above 2500 pixels, BitmapDownscaleTask is started: 4000 × 3000
                // starts it, 2500 × 2500 does not. Its result is not used here, and the full-size
                // bitmap is set on the view just below.
                if (sourceBitmap.getHeight() > 2500 || sourceBitmap.getWidth() > 2500) {
                    new BitmapDownscaleTask(PhotoEditor.this, sourceBitmap)
                            .execute();
                }
                photoEditorView
                        .getSource()
                        .setImageBitmap(sourceBitmap);
                editedBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            } catch (Exception e) {
                // Any exception while loading, rotating or showing the image prints the trace and
                // shows a toast; the editor stays open without an image.
                e.printStackTrace();
                Toast.makeText(this, "Could not open the image", Toast.LENGTH_SHORT).show();
            }
        }

        // Each tool handler first paints its own label selected and the others unselected. It then
        // calls resetToolIcons, which turns all six labels and icons back to unselected, so only
        // what is set after that call stays marked. The filter fragment gets this activity as both
        // callback and editor before the commit.
        filterView.setOnClickListener(view ->
        {
            FilterFragment filterFragment = new FilterFragment();
            filterFragment.callback = this;
            filterFragment.editor = this;
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_tool_container, filterFragment).commit();
            toolContainer.setVisibility(View.VISIBLE);
            tvFilter.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.colorPrimary));
            tvText.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvEraser.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvEmoji.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvSticker.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvBrush.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            resetToolIcons();

            filterIcon.setImageDrawable(ContextCompat.getDrawable(PhotoEditor.this, R.drawable.ic_filter));

        });
        // Opens the brush settings fragment with this activity as host and turns on brush drawing,
        // so touches on the image draw strokes.
        brushView.setOnClickListener(view ->
        {
            tvBrush.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.colorPrimary));
            tvText.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvEraser.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvEmoji.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvSticker.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvFilter.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            resetToolIcons();

            BrushSettingsFragment brushSettingsFragment = new BrushSettingsFragment();
            brushSettingsFragment.host = this;

            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_tool_container, brushSettingsFragment).commit();
            toolContainer.setVisibility(View.VISIBLE);
            photoEditor.setBrushDrawingMode(true);
            pencilIcon.setImageDrawable(ContextCompat.getDrawable(PhotoEditor.this, R.drawable.ic_brush_selected));

        });
        eraserView.setOnClickListener(view ->
        {
            tvEraser.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.colorPrimary));
            tvText.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvFilter.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvEmoji.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvSticker.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvBrush.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            resetToolIcons();

            EraserFragment eraserFragment = new EraserFragment();
            eraserFragment.setEditorHost(this);

            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_tool_container, eraserFragment).commit();
            toolContainer.setVisibility(View.VISIBLE);
            // The eraser erases in the editor's brush drawing mode; the other tools below turn it off.
            photoEditor.setBrushDrawingMode(true);
            photoEditor.brushEraser();
            eraserIcon.setImageDrawable(ContextCompat.getDrawable(PhotoEditor.this, R.drawable.ic_erase_selected));
            pencilIcon.setImageDrawable(ContextCompat.getDrawable(PhotoEditor.this, R.drawable.ic_brush_unselected));

        });
        // Text entry uses its own container. The tool container is hidden, brush drawing is turned
        // off so touches do not draw, and the close button appears. The new fragment gets this
        // activity as listener and context.
        textAddView.setOnClickListener(view ->
        {
            tvText.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.colorPrimary));
            tvEraser.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvEmoji.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvSticker.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvBrush.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvFilter.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            resetToolIcons();

            activeFragment = AddTextFragment.newInstance();
            activeFragment.listener = this;
            activeFragment.context = this;
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_text, activeFragment).commit();
            photoEditor.setBrushDrawingMode(false);

            textIcon.setImageDrawable(ContextCompat.getDrawable(PhotoEditor.this, R.drawable.ic_text_selected_));
            closeButton.setVisibility(View.VISIBLE);
            toolContainer.setVisibility(View.GONE);
            textContainer.setVisibility(View.VISIBLE);

        });
        // The emoji fragment goes into the emoji container under the tag "EmojiFragment" and is
        // kept in toolFragment. The views inside the tool container are removed directly before it
        // opens.
        emojiView.setOnClickListener(view ->
        {
            tvEmoji.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.colorPrimary));
            tvEraser.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvText.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvFilter.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvSticker.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvBrush.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));

            toolContainer.removeAllViews();
            resetToolIcons();
            toolFragment = new EmojiFragment();

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container_emoji, toolFragment, "EmojiFragment");
            // Setting the host after replace but before commit is enough: the transaction only
            // runs after commit, later on the main thread, so the host is set before the
            // fragment's views are created.
            toolFragment.setEditorHost(this);
            fragmentTransaction.commit();
            photoEditor.setBrushDrawingMode(false);

            emojiIcon.setImageDrawable(ContextCompat.getDrawable(PhotoEditor.this, R.drawable.ic_insert_emoticon_selected_));
            closeButton.setVisibility(View.VISIBLE);
            toolContainer.setVisibility(View.GONE);
            emojiContainer.setVisibility(View.VISIBLE);

        });
        // Stickers share the emoji container with the emoji fragment, so opening one replaces the
        // other there.
        stickerView.setOnClickListener(view ->
        {
            tvSticker.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.colorPrimary));
            tvEraser.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvEmoji.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvText.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvFilter.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            tvBrush.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.tool_Unselected_color));
            resetToolIcons();
            // resetToolIcons has just turned every label grey, so the sticker label is coloured
            // again here.
            tvSticker.setTextColor(ContextCompat.getColor(PhotoEditor.this, R.color.colorPrimary));
            stickerFragment = new StickerTabsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container_emoji, stickerFragment).commit();
            // The listener is assigned after commit, but commit only schedules the transaction, so
            // the listener is set before the fragment is attached.
            stickerFragment.listener = this;
            photoEditor.setBrushDrawingMode(false);
            closeButton.setVisibility(View.VISIBLE);
            stickerIcon.setImageDrawable(ContextCompat.getDrawable(PhotoEditor.this, R.drawable.ic_sticker_selected));
            toolContainer.setVisibility(View.GONE);
            emojiContainer.setVisibility(View.VISIBLE);


        });
        // onBackPressed runs first and may already close the open fragment; if nothing was open,
        // this press counts toward leaving the screen, toast included. The remaining steps restore
        // the buttons and turn brush drawing off.
        closeButton.setOnClickListener(view ->
        {
            onBackPressed();

            setFabVisibility(View.VISIBLE);

            resetToolIcons();
            closeStickerFragment();
            closeToolFragment();
            closeButton.setVisibility(View.GONE);

            photoEditor.setBrushDrawingMode(false);
        });


        // Editor events go to PhotoEditorTextListener, which is built with this activity.
        photoEditor.setOnPhotoEditorListener( new PhotoEditorTextListener(this) );


        // A filter fragment is placed in the tool container at start, but the container's
        // visibility is not changed here.
        FilterFragment filterFragment = new FilterFragment();
        filterFragment.callback = this;
        filterFragment.editor = this;
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_tool_container, filterFragment).commit();
        resetToolIcons();
    }

    /**
     * Decodes the sticker at index i of the array named by s, matched ignoring case, and adds it
     * to the editor as an image. It then removes the sticker fragment and restores the editor
     * layout. For example, ("Beard", 2) decodes StickerResources.beards[2]. An unknown name leaves
     * the bitmap null, and an index past the array's end throws ArrayIndexOutOfBoundsException
     * before anything is added.
     */
    public void applySticker(int i, String s) {

        Bitmap stickerBitmap = null;

        if (s.equalsIgnoreCase("tattoo")) {
            stickerBitmap = BitmapFactory.decodeResource(getResources(), StickerResources.tattoos[i]);
        } else if (s.equalsIgnoreCase("goggle")) {
            stickerBitmap = BitmapFactory.decodeResource(getResources(), StickerResources.goggles[i]);
        } else if (s.equalsIgnoreCase("jewellery")) {
            stickerBitmap = BitmapFactory.decodeResource(getResources(), StickerResources.jewellery[i]);
        } else if (s.equalsIgnoreCase("beard")) {
            stickerBitmap = BitmapFactory.decodeResource(getResources(), StickerResources.beards[i]);
        } else if (s.equalsIgnoreCase("thugLife")) {
            stickerBitmap = BitmapFactory.decodeResource(getResources(), StickerResources.thugLife[i]);
        } else if (s.equalsIgnoreCase("santa")) {
            stickerBitmap = BitmapFactory.decodeResource(getResources(), StickerResources.santa[i]);
        }

        photoEditor.addImage(stickerBitmap);

        // stickerFragment must be non-null here. Its field is cleared, so a later back press
        // does not close it again.
        getSupportFragmentManager().beginTransaction().remove(stickerFragment).commit();
        stickerFragment = null;
        toolLayout.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_PhotoEditor_view).setVisibility(View.VISIBLE);
        setFabVisibility(View.VISIBLE);
        resetToolIcons();

    }

    /**
     * Receives the result of text entry. It hides the text container, empties the other containers
     * of views, and stores the text, colour, gravity and typeface before adding the text with that
     * same style.
     */
    @Override
    public void onTextSubmitted(String textInput, int colorCode, int gravity, Typeface selectedTypeface) {
        setFabVisibility(View.VISIBLE);
        resetToolIcons();
        findViewById(R.id.layout_PhotoEditor_view).setVisibility(View.VISIBLE);
        toolLayout.setVisibility(View.VISIBLE);
        toolContainer.removeAllViews();
        emojiContainer.removeAllViews();
        textContainer.setVisibility(View.GONE);
        selectedColor = colorCode;
        selectedItem = textInput;
        fontTypeface = selectedTypeface;
        textGravity = gravity;

        // Gravity, font and colour go into one style builder, which addText applies to the new
        // text.
        TextStyleBuilder textSettings = new TextStyleBuilder();
        textSettings.withGravity(gravity);
        textSettings.withTextFont(selectedTypeface);
        textSettings.withTextColor(colorCode);

        photoEditor.addText(textInput, textSettings);
    }

    @Override
    public void onEditCancelled() {
        // Does nothing unless a text fragment is open; otherwise it removes that fragment and
        // brings back the tool row, editing area and buttons.
        if (activeFragment != null) {
            setFabVisibility(View.VISIBLE);

            toolLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_PhotoEditor_view).setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().
                    remove(activeFragment).commit();

            activeFragment = null;
            resetToolIcons();

        }
    }

    @Override
    public void onColorSelected(int colorCode) {
        // Without a submitted text there is nothing to recolour, so the call is ignored; otherwise
        // selectedItem and the new colour go to editText.
        if (selectedItem != null) {
            photoEditor.editText( photoEditorView, selectedItem, colorCode);
        }
    }

    /**
     * Draws a filled circle of the given colour, centred at (100, 100) with radius brushSize − 10,
     * on a new 200 × 200 bitmap and shows it in circleView. For brushSize 90 the radius is 80, a
     * 160-pixel disc; for brushSize 10 the radius is 0. A transparency of 0 keeps the alpha that
     * setColor took from color, and any other value overrides it.
     */
    public void updateBrushPreview(int brushSize, int transparency, int color) {
        Paint paint = new Paint();
        Bitmap returnedBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(5);
        paint.setAntiAlias(true);
        paint.setColor(color);
        if (transparency != 0) {
            paint.setAlpha(transparency);
        }

        canvas.drawCircle(100, 100, brushSize - 10, paint);
        circleView.setImageBitmap(returnedBitmap);

    }

    /**
     * Shows or hides all five floating buttons together.
     */
    public void setFabVisibility(int visibility) {
        showOriginalFab.setVisibility(visibility);
        resetFab.setVisibility(visibility);
        saveFab.setVisibility(visibility);
        redoFab.setVisibility(visibility);
        undoFab.setVisibility(visibility);
    }

    /**
     * Removes the emoji fragment held in toolFragment, restores the tool row and buttons, and sets
     * toolsVisible so onBackPressed knows something was closed. With toolFragment null it does
     * nothing.
     */
    public void closeToolFragment() {
        if (toolFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(toolFragment).commit();
            toolFragment = null;
            toolLayout.setVisibility(View.VISIBLE);
            setFabVisibility(View.VISIBLE);
            resetToolIcons();
            toolsVisible = true;
        }
    }

    /**
     * Removes every fragment the manager reports, each in its own transaction.
     */
    public void clearFragments() {
        List<Fragment> fragments = getSupportFragmentManager().
                getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            getSupportFragmentManager().beginTransaction().remove(fragments.get(i)).commit();
        }
    }

    /**
     * Does the same as closeToolFragment, for the sticker fragment.
     */
    public void closeStickerFragment() {
        if (stickerFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(stickerFragment).commit();
            stickerFragment = null;
            toolLayout.setVisibility(View.VISIBLE);
            setFabVisibility(View.VISIBLE);
            resetToolIcons();
            toolsVisible = true;
        }
    }

    /**
     * Greys all six labels and sets every tool icon to its unselected drawable; the tool handlers
     * call it and then mark their own icon.
     */
    public void resetToolIcons() {
        tvText.setTextColor(ContextCompat.getColor(this, R.color.tool_Unselected_color));
        tvBrush.setTextColor(ContextCompat.getColor(this, R.color.tool_Unselected_color));
        tvEraser.setTextColor(ContextCompat.getColor(this, R.color.tool_Unselected_color));
        tvEmoji.setTextColor(ContextCompat.getColor(this, R.color.tool_Unselected_color));
        tvFilter.setTextColor(ContextCompat.getColor(this, R.color.tool_Unselected_color));
        tvSticker.setTextColor(ContextCompat.getColor(this, R.color.tool_Unselected_color));

        pencilIcon.setImageDrawable(ContextCompat.getDrawable(PhotoEditor.this, R.drawable.ic_brush_unselected));
        textIcon.setImageDrawable(ContextCompat.getDrawable(PhotoEditor.this, R.drawable.ic_text_unselected_));
        eraserIcon.setImageDrawable(ContextCompat.getDrawable(PhotoEditor.this, R.drawable.ic_eraser_unselected));
        emojiIcon.setImageDrawable(ContextCompat.getDrawable(PhotoEditor.this, R.drawable.ic_insert_emoticon_unselected_));
        filterIcon.setImageDrawable(ContextCompat.getDrawable(PhotoEditor.this, R.drawable.ic_filter_unselected_24dp));
        stickerIcon.setImageDrawable(ContextCompat.getDrawable(PhotoEditor.this, R.drawable.ic_sticker_unselected));
    }

    /**
     * Closes whatever is open, in this order: a back-stack entry, the text fragment, the emoji
     * fragment, then the sticker fragment. If any of the last three was closed, toolsVisible ends
     * true and the press stops there. Otherwise the first press sets exitPending and shows a
     * toast, and a second press within 2000 ms calls super.onBackPressed. For example, presses at
     * 0 ms and 1500 ms leave the screen, while presses at 0 ms and 2500 ms each only show the
     * toast.
     */
    @Override
    public void onBackPressed() {
        toolsVisible = false;
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        }
        findViewById(R.id.layout_PhotoEditor_view).setVisibility(View.VISIBLE);
        if (activeFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(activeFragment).commit();
            activeFragment = null;
            setFabVisibility(View.VISIBLE);
            toolLayout.setVisibility(View.VISIBLE);
            toolFragment = null;
            resetToolIcons();
            toolsVisible = true;
        }
        closeToolFragment();
        closeStickerFragment();
        // With no tool open, a second press within two seconds leaves the screen
        if (!toolsVisible) {
            if (exitPending) {
                super.onBackPressed();
            } else {
                exitPending = true;
                Toast.makeText(this,
                        " Press Again To Exit", Toast.LENGTH_SHORT).show();
                // A Handler built without a looper uses the calling thread's looper, here the main
                // thread, so the flag is cleared on the UI thread after 2000 ms.
                new Handler().postDelayed(
                        () -> exitPending = false, 2000);
            }
        }
    }


}
