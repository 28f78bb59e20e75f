/*
 * Runs a panel for writing or editing one text overlay, with a text box, a horizontal colour
 * strip, twelve font labels and three alignment buttons. The caller creates the fragment and fills
 * its public fields (context, listener, text, initialColor, typeface, gravity) before the view is
 * built, because onCreateView reads them all. When text is given, the view first previews its
 * colour, typeface and alignment, and highlights the matching font label. Colour taps update
 * selectedColor and the text box. Font, alignment, done and close controls go to app.photo handler
 * classes, each given this fragment.
 */
package com.fentatec.nocrop;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.FontStyleClickListener;
import app.photo.TextToolClickListener;
import app.photo.ToolClickListener2;
import app.photo.ToolbarClickListener;

public class AddTextFragment extends Fragment implements ColorPickerAdapter.ColorSelectListener {
   /**
    * Marks "no initial colour given". A caller passing colour 0 (fully transparent) gets the same
    * result as passing nothing, so the text starts white.
    */
   public static final int INITIAL_VALUE = 0;

    /**
     * The context argument is not used. The typeface comes from a system family name in normal
     * style, for example "cursive" or "monospace".
     */
    private Typeface getNewTypeface(Context context, String tag) {
        return Typeface.create(tag, Typeface.NORMAL);
    }

    /**
     * Font labels. The chosen one is tinted tool_selected_color; clearSelection sets all twelve
     * back to tool_Unselected_color.
     */
    public TextView normalText, boldText, serifText, monospaceText, italicText, cursiveText, aladinText, architectText, fasterText, cinzelText,cagliostroText,aclonicaText;
    public ImageButton leftAlignButton, rightAlignButton, centerAlignButton;
    public EditText textInput;
    /**
     * Sized for exactly the twenty-one assignments in onCreateView; indexes 0 to 20.
     */
    public int[] colorList = new int[21];

    /**
     * Colour reported on submit. It starts as white in onCreateView, becomes initialColor when
     * that is non-zero, then changes with each swatch tap.
     */
    public int selectedColor;
    public AddTextListener listener;
    public String text;
    /**
     * Colour of the text being edited, applied to the input only when text is non-null.
     */
    public int initialColor = INITIAL_VALUE;
    /**
     * onCreateView maps CENTER to centred, START to text-start, and any other value to text-end.
     * Gravity.LEFT is not equal to START, so it shows end-aligned.
     */
    public int gravity = Gravity.CENTER;
    public Typeface typeface = Typeface.DEFAULT;
    /**
     * Must be set before attach and before onCreateView: every colour lookup, font load and the
     * input method lookup use this field, not the attach argument.
     */
    public Context context;

    /**
     * Takes no arguments bundle, so all state must be assigned to the public fields after
     * construction.
     */
    public static AddTextFragment newInstance() {
        return new AddTextFragment();
    }

    /**
     * The two ways a result comes back: the final text with colour, alignment code and typeface,
     * or a cancel with no data.
     */
    public interface AddTextListener {
        void onTextSubmitted(String inputText, int colorCode, int alignStatus, Typeface typeface);
        void onEditCancelled();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        // Opening the keyboard here uses this.context, not the context parameter. If the field has
        // not been assigned yet, the call throws, the catch prints the trace and attaching
        // continues without the keyboard.
        super.onAttach(context);
        // The listener is the caller's to set: the host itself, or its text listener's edit
        // callback, which attaching must not overwrite.

        try{
            InputMethodManager inputMethodManager = (InputMethodManager) (this.context.getSystemService(Context.INPUT_METHOD_SERVICE));
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);}
        catch (Exception e){e.printStackTrace();}

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
       // Inflated with the fragment's own inflater; attachToRoot is false because the fragment
       // manager inserts the returned view into the container itself.
       View rootView = getLayoutInflater().inflate(R.layout.add_text_fragment, container, false);
        centerAlignButton=rootView.findViewById(R.id.centerAlignment);
        leftAlignButton=rootView.findViewById(R.id.leftAlignment);
        rightAlignButton=rootView.findViewById(R.id.rightAlignment);

        monospaceText=rootView.findViewById(R.id.monotv);
        serifText=rootView.findViewById(R.id.seriftv);
        boldText=rootView.findViewById(R.id.boldtv);
        normalText=rootView.findViewById(R.id.normaltv);
        cursiveText=rootView.findViewById(R.id.cursivetv);
        cagliostroText=rootView.findViewById(R.id.cagliostroTv);
        aclonicaText=rootView.findViewById(R.id.aclonicaTv);
        italicText=rootView.findViewById(R.id.italictv);

        aladinText=rootView.findViewById(R.id.aladintv);
        architectText=rootView.findViewById(R.id.architectTv);
        cinzelText=rootView.findViewById(R.id.cinzelTv);
        fasterText=rootView.findViewById(R.id.fasterTv);

        textInput=rootView.findViewById(R.id.add_Text);
        ImageButton imgTextDone=rootView.findViewById(R.id.doneButton);

        // White is the default, used for new text and for edited text whose initialColor is 0.
        selectedColor = ContextCompat.getColor(context, R.color.white);
        // Focus on the text box lets the keyboard opened in onAttach type straight into it.
        textInput.requestFocus();

        // Only when editing existing text; new text keeps the layout's default style and no font
        // label is highlighted.
        if (text != null) {
            textInput.setText(text);
            // Puts the cursor after the last character so typing appends. For "Hello", the
            // selection is index 5.
            textInput.setSelection(textInput.getText().length());
            textInput.setTextColor(initialColor);
            textInput.setTypeface(typeface);
            if (gravity == Gravity.CENTER) {
                textInput.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            } else if (gravity == Gravity.START) {
                textInput.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            } else {
                textInput.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            }

            // The normal label is greyed first, then the branch below highlights the label that
            // matches. Other labels keep their layout colour.
            normalText.setTextColor(ContextCompat.getColor(context, R.color.tool_Unselected_color));

            // Each branch compares object references with ==, so a label lights up only if the
            // stored typeface is the very instance that branch's expression returns. Font loading
            // can throw; the catch prints it and leaves the labels unchanged.
            try {
                // Determine the correct TextView to highlight and set its color
                if (typeface == Typeface.DEFAULT) {
                    normalText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
                } else if (typeface == Typeface.create("cursive", Typeface.NORMAL)) {
                    cursiveText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
                } else if (typeface == Typeface.MONOSPACE) {
                    monospaceText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
                } else if (typeface == Typeface.DEFAULT_BOLD) {
                    boldText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
                } else if (typeface == Typeface.SERIF) {
                    serifText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
                } else if (typeface == Typeface.create(Typeface.DEFAULT, Typeface.ITALIC)) {
                    italicText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
                } else if (typeface == Typeface.create(ResourcesCompat.getFont(context, R.font.aladin), Typeface.NORMAL)) {
                    aladinText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
                } else if (typeface == Typeface.create(ResourcesCompat.getFont(context, R.font.architects_daughter), Typeface.NORMAL)) {
                    architectText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
                } else if (typeface == Typeface.create(ResourcesCompat.getFont(context, R.font.cinzel), Typeface.NORMAL)) {
                    cinzelText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
                } else if (typeface == Typeface.create(ResourcesCompat.getFont(context, R.font.faster_one), Typeface.NORMAL)) {
                    fasterText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
                } else if (typeface == Typeface.create(ResourcesCompat.getFont(context, R.font.cagliostro), Typeface.NORMAL)) {
                    cagliostroText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
                } else if (typeface == Typeface.create(ResourcesCompat.getFont(context, R.font.aclonica), Typeface.NORMAL)) {
                    aclonicaText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
                }
            } catch (Exception e) { e.printStackTrace(); }

        }
        // Example: editing text whose colour is 0xFFFF0000 makes selectedColor red, so a submit
        // without a new tap keeps red; with initialColor 0 it stays white.
        if (initialColor != INITIAL_VALUE) {
            selectedColor = initialColor;
        }

        // Twenty-one entries filling every slot of colorList, each a different colour.
        colorList[0]=getResources().getColor(R.color.green_button);
        // Each entry is a resolved ARGB int. The adapter reads it both as the swatch background
        // and as the value reported on tap.
        colorList[1]=getResources().getColor(R.color.green_color_picker);
        colorList[2]=getResources().getColor(R.color.yellow_color_picker);
        colorList[3]=getResources().getColor(R.color.blue_color_picker);
        colorList[4]=getResources().getColor(R.color.brown_color_picker);
        colorList[5]=getResources().getColor(R.color.white);
        colorList[6]=getResources().getColor(R.color.black);
        colorList[7]=getResources().getColor(R.color.grey);
        colorList[8]=getResources().getColor(R.color.colorCropActivity);
        colorList[9]=getResources().getColor(R.color.pink);
        colorList[10]=getResources().getColor(R.color.purple_like);
        colorList[11]=getResources().getColor(R.color.violet_color_picker);
        colorList[12]=getResources().getColor(R.color.violet_colors_picker);
        colorList[13]=getResources().getColor(R.color.gnt_blue);
        colorList[14]=getResources().getColor(R.color.blue_color_picker2);
        colorList[15]=getResources().getColor(R.color.blue);
        colorList[16]=getResources().getColor(R.color.colorPrimaryDark);
        colorList[17]=getResources().getColor(R.color.red_color_picker);
        colorList[18]=getResources().getColor(R.color.light_red);
        colorList[19]=getResources().getColor(R.color.red_orange_color_picker);
        colorList[20]=getResources().getColor(R.color.orange_color_picker);
        // The strip calls this lambda, not this fragment's onColorSelected; both set selectedColor
        // and the input colour the same way.
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(colorList, color -> {
            selectedColor = color;
            textInput.setTextColor(selectedColor);
        });

       RecyclerView recyclerView = rootView.findViewById(R.id.color_picker_recyclerView);
        // Item count never changes, because it is the array length, so RecyclerView can skip
        // re-measuring on adapter changes.
        recyclerView.setHasFixedSize(true);
        // One horizontal row of swatches, laid out left to right, not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(colorPickerAdapter);

        // The app.photo handlers store the chosen font and alignment, so done submits them.
        imgTextDone.setOnClickListener(new ToolbarClickListener(this, 2));
        // Every control gets one of four app.photo listener classes plus an int code. Each
        // class-and-code pair is used once across the seventeen controls, so the pair alone
        // identifies which control was tapped.
        rootView.findViewById(R.id.closeButtonAddTextFragment).setOnClickListener(new ToolClickListener2(this, 2));
        // Alignment buttons take codes 2 and 3 here, shared with the done and close buttons only
        // across different listener classes.
        centerAlignButton.setOnClickListener(new TextToolClickListener(this, 2));
        leftAlignButton.setOnClickListener(new FontStyleClickListener(this, 2));
        rightAlignButton.setOnClickListener(new ToolbarClickListener(this, 3));
        monospaceText.setOnClickListener(new ToolClickListener2(this, 3));
        serifText.setOnClickListener(new TextToolClickListener(this, 3));
        boldText.setOnClickListener(new FontStyleClickListener(this, 3));
        normalText.setOnClickListener(new ToolbarClickListener(this, 4));
        cursiveText.setOnClickListener(new ToolbarClickListener(this, 0));
        cagliostroText.setOnClickListener(new ToolClickListener2(this, 0));
        aclonicaText.setOnClickListener(new TextToolClickListener(this, 0));
        italicText.setOnClickListener(new FontStyleClickListener(this, 0));
        aladinText.setOnClickListener(new ToolbarClickListener(this, 1));
        architectText.setOnClickListener(new ToolClickListener2(this, 1));
        fasterText.setOnClickListener(new TextToolClickListener(this, 1));
        cinzelText.setOnClickListener(new FontStyleClickListener(this, 1));
        // The returned view is what the caller's fragment transaction places in its container.
        return rootView;
    }

    /**
     * Preview-only handlers, registered nowhere: onCreateView registers the app.photo handlers,
     * which also store the chosen typeface and gravity.
     */
    private final View.OnClickListener serifClickListener = v -> {
                // Sets only the preview and highlight; typeface and gravity fields are left
                // untouched.
                textInput.setTypeface(Typeface.SERIF);
                clearSelection();
        serifText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
            };
    private final View.OnClickListener monospaceClickListener = v -> {
                // Builds the "monospace" family by name, while the restore branch in onCreateView
                // compares against Typeface.MONOSPACE by reference.
                textInput.setTypeface(getNewTypeface(context, "monospace"));
                clearSelection();
        monospaceText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
            };
    private final View.OnClickListener boldClickListener = v -> {
                textInput.setTypeface(Typeface.DEFAULT_BOLD);
                clearSelection();
        boldText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
            };
    private final View.OnClickListener normalClickListener = v -> {
                // Shows "sans-serif-thin", while restoring matches only Typeface.DEFAULT to the
                // normal label.
                textInput.setTypeface(getNewTypeface(context, "sans-serif-thin"));
                clearSelection();
        normalText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
            };
    private final View.OnClickListener centerAlignClickListener = v -> {
                // Alignment is applied to the text box only; the gravity field is not changed
                // here.
                textInput.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // Only the other alignment buttons lose their tint; the font highlight stays.
                leftAlignButton.clearColorFilter();
                rightAlignButton.clearColorFilter();
        centerAlignButton.setColorFilter(ContextCompat.getColor(context, R.color.tool_selected_color));
            };
    private final View.OnClickListener rightAlignClickListener = v -> {
                // TEXT_ALIGNMENT_TEXT_END follows text direction, so right-to-left text ends on
                // the left.
                textInput.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                leftAlignButton.clearColorFilter();
                centerAlignButton.clearColorFilter();
        rightAlignButton.setColorFilter(ContextCompat.getColor(context, R.color.tool_selected_color));
            };
    private final View.OnClickListener leftAlignClickListener = v -> {
                // Mirrors the right-align handler, with start and end swapped.
                textInput.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                centerAlignButton.clearColorFilter();
                rightAlignButton.clearColorFilter();

        leftAlignButton.setColorFilter(ContextCompat.getColor(context, R.color.tool_selected_color));
            };
    private final View.OnClickListener cursiveClickListener = v -> {
                // Same family name that onCreateView passes to Typeface.create when checking for
                // the cursive label.
                textInput.setTypeface(getNewTypeface(context, "cursive"));
                clearSelection();
        cursiveText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
            };
    private final View.OnClickListener cagliostroClickListener = v -> {
                // Loads the font from app resources through context, so context must be set before
                // a tap.
                textInput.setTypeface(ResourcesCompat.getFont(context, R.font.cagliostro));
                clearSelection();
                cagliostroText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
            };
    private final View.OnClickListener aclonicaClickListener = v -> {
                textInput.setTypeface(ResourcesCompat.getFont(context, R.font.aclonica));
                clearSelection();
                aclonicaText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
            };
   private final View.OnClickListener italicClickListener = v -> {

                // Loads the italianno resource, while restoring looks for an italic DEFAULT
                // typeface to tint this label.
                textInput.setTypeface(ResourcesCompat.getFont(context, R.font.italianno));
                clearSelection();

                italicText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
            };

    private final View.OnClickListener aladinClickListener = v -> {
                // Resource fonts here are not wrapped in try, unlike the restore code in
                // onCreateView.
                textInput.setTypeface(ResourcesCompat.getFont(context, R.font.aladin));
                clearSelection();



                aladinText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));

    };

    private final View.OnClickListener architectClickListener = v -> {

                textInput.setTypeface(ResourcesCompat.getFont(context, R.font.architects_daughter));
                clearSelection();

                architectText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
            };

    private final View.OnClickListener fasterClickListener = v -> {

                textInput.setTypeface(ResourcesCompat.getFont(context, R.font.faster_one));
                clearSelection();

                fasterText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
            };

   private final View.OnClickListener cinzelClickListener = v -> {

                textInput.setTypeface(ResourcesCompat.getFont(context, R.font.cinzel));
                clearSelection();

                cinzelText.setTextColor(ContextCompat.getColor(context, R.color.tool_selected_color));
            };

    /**
     * Sends the gravity and typeface fields as they are, not the alignment or font currently shown
     * in the text box.
     */
    private final View.OnClickListener doneClickListener = v -> listener.onTextSubmitted(textInput.getText().toString(), selectedColor, gravity, typeface);

    /**
     * Hands control to whatever listener the caller assigned last.
     */
    private final View.OnClickListener closeClickListener = v -> listener.onEditCancelled();

    /**
     * Resets the twelve font labels only; alignment tints are handled by the alignment handlers.
     */
    public void clearSelection() {
        cursiveText.setTextColor(ContextCompat.getColor(context, R.color.tool_Unselected_color));
        monospaceText.setTextColor(ContextCompat.getColor(context, R.color.tool_Unselected_color));
        normalText.setTextColor(ContextCompat.getColor(context, R.color.tool_Unselected_color));
        serifText.setTextColor(ContextCompat.getColor(context, R.color.tool_Unselected_color));
        boldText.setTextColor(ContextCompat.getColor(context, R.color.tool_Unselected_color));
        italicText.setTextColor(ContextCompat.getColor(context, R.color.tool_Unselected_color));

        aladinText.setTextColor(ContextCompat.getColor(context, R.color.tool_Unselected_color));
        architectText.setTextColor(ContextCompat.getColor(context, R.color.tool_Unselected_color));
        cinzelText.setTextColor(ContextCompat.getColor(context, R.color.tool_Unselected_color));
        fasterText.setTextColor(ContextCompat.getColor(context, R.color.tool_Unselected_color));
        cagliostroText.setTextColor(ContextCompat.getColor(context, R.color.tool_Unselected_color));
        aclonicaText.setTextColor(ContextCompat.getColor(context, R.color.tool_Unselected_color));
    }

    @Override
    public void onColorSelected(int newColor) {
        // Same effect as the strip lambda in onCreateView, exposed through ColorSelectListener for
        // adapters given this fragment.
        selectedColor = newColor;
        // Change text color
        textInput.setTextColor(newColor);
    }


}
