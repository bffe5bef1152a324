/*
 * Runs as a full-screen translucent dialog with the keyboard up. The host creates it with show(),
 * registers a TextEditor with setOnTextEditorListener, and may pass the keyboard height through
 * updateAddTextBottomToolbarHeight at any time; a height given before the view exists is stored
 * and applied in onCreateView. Font and colour picks from the two horizontal lists are kept in
 * fields and shown live on the input. done() copies them, with the trimmed text, into a PolishText
 * for the host. The quote button opens Quotes for a result, and a picked quote replaces the input
 * text.
 */
package zenrerex.ml.lovestickers.emojimaker.textmodule;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.emojimaker.adapter.BGColorAdapter;
import zenrerex.ml.lovestickers.emojimaker.adapter.FontAdapter;
import zenrerex.ml.lovestickers.emojimaker.quotes.Quotes;

/**
 * The emoji maker's full-screen text editor: the text, its font and colour, and a quote picked
 * from the quotes screen. Done hands the text to the host as a PolishText; back closes it.
 */
public class TextFragment extends DialogFragment {

    /**
     * Tag under which show() adds the dialog to the activity's fragment manager.
     */
    public static final String TAG = "TextFragment";
    /**
     * Request code of the quote picker (the emoji maker's TEXT_ACTIVITY); it answers with result
     * code 2 and the quote in "MESSAGE".
     */
    public static final int TEXT_ACTIVITY = 908;
    /**
     * Only this result code fills the input; any other answer from the quote screen is ignored.
     */
    public static final int QUOTE_PICKED = 2;

    /** Display names in FontAdapter's spelling, in the order of FONTS. */
    static final List<String> FONT_NAMES = Arrays.asList("Barlow", "Bodoamat", "Charming", "CreamCake", "DoodleFont", "Littlecommet", "PBold", "Pregular", "PMedium");
    /**
     * Indexed by the list position the font adapter reports, so it must stay the same length and
     * order as FONT_NAMES.
     */
    static final int[] FONTS = {R.font.barlow_medium, R.font.bodoamat, R.font.charming, R.font.creamcake, R.font.doodlefont, R.font.littlecomet, R.font.pbold, R.font.pregul, R.font.pmedium};
    /**
     * Colour resource ids; onCreateView resolves them to colour ints, in the same order, before
     * handing them to the colour list.
     */
    static final int[] COLORS = {R.color.white_text, R.color.black, R.color.yellow, R.color.Red, R.color.blue, R.color.pink, R.color.orange, R.color.Purple, R.color.SeaGreen, R.color.golden, R.color.SkyBlue, R.color.Tomato};

    /**
     * Host callback: onDone receives the finished text, and onBackButton is called when the user
     * leaves without finishing.
     */
    public interface TextEditor {
        void onDone(PolishText polishText);

        void onBackButton();
    }

    private TextEditor textEditor;
    private EditText input;
    private View root;
    /**
     * Stays 0 until a font is picked, and the PolishText then carries 0 as its font.
     */
    private int fontRes;
    private int textColor = Color.WHITE;
    /**
     * Holds the last keyboard padding so it survives until the root view exists.
     */
    private int bottomPadding;

    /**
     * The fragment is returned so the host can attach its listener; the view is created later,
     * when the fragment manager runs the show transaction.
     */
    public static TextFragment show(AppCompatActivity activity) {
        TextFragment fragment = new TextFragment();
        fragment.show(activity.getSupportFragmentManager(), TAG);
        return fragment;
    }

    public void setOnTextEditorListener(TextEditor textEditor) {
        this.textEditor = textEditor;
    }

    /**
     * Keeps the editor's content above the keyboard (px from the bottom of the screen).
     */
    public void updateAddTextBottomToolbarHeight(int px) {
        // Negative heights are clamped to 0 before being used as bottom padding.
        bottomPadding = Math.max(0, px);
        if (root != null) {
            root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), bottomPadding);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A translucent, title-less theme; getTheme() returns it when onCreateDialog builds the
        // dialog.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                // The system back key goes through goBack so the host is told before the dialog
                // closes.
                goBack();
            }
        };
        if (dialog.getWindow() != null) {
            // STATE_VISIBLE opens the keyboard with the dialog, and ADJUST_NOTHING stops the
            // window from resizing for it; that is why the bottom padding is set by hand.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_text_editor, container, false);
        // Applies a height that arrived before the view was inflated.
        updateAddTextBottomToolbarHeight(bottomPadding);
        input = root.findViewById(R.id.text_input);
        input.setTextColor(textColor);

        root.findViewById(R.id.text_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        root.findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        root.findViewById(R.id.text_quote).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the fragment, so the answer comes back to this fragment's
                // onActivityResult with request code TEXT_ACTIVITY.
                startActivityForResult(new Intent(requireContext(), Quotes.class), TEXT_ACTIVITY);
            }
        });

        RecyclerView fonts = root.findViewById(R.id.text_fonts);
        fonts.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        FontAdapter fontAdapter = new FontAdapter(requireContext(), FONT_NAMES);
        fontAdapter.setClickListener(new FontAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Positions outside FONTS are ignored, leaving the current font.
                if (position >= 0 && position < FONTS.length) {
                    fontRes = FONTS[position];
                    input.setTypeface(ResourcesCompat.getFont(requireContext(), fontRes));
                }
            }
        });
        fonts.setAdapter(fontAdapter);

        final List<Integer> colors = new ArrayList<>();
        for (int id : COLORS) {
            colors.add(getResources().getColor(id));
        }
        RecyclerView colorList = root.findViewById(R.id.text_colors);
        colorList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        BGColorAdapter colorAdapter = new BGColorAdapter(requireContext(), colors);
        colorAdapter.setClickListener(new BGColorAdapter.ClickListener() {
            @Override
            public void onItemClicked(int position) {
                if (position >= 0 && position < colors.size()) {
                    // The colour is stored as well as shown because done() reads it from the
                    // field.
                    textColor = colors.get(position);
                    input.setTextColor(textColor);
                }
            }
        });
        colorList.setAdapter(colorAdapter);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Stretches the dialog window to fill the screen in both directions.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A quote replaces whatever was typed only when the result is a pick and carries a
        // non-null MESSAGE.
        if (requestCode == TEXT_ACTIVITY && resultCode == QUOTE_PICKED && data != null && data.getStringExtra("MESSAGE") != null) {
            input.setText(data.getStringExtra("MESSAGE"));
            // Moves the cursor to the end of the inserted quote.
            input.setSelection(input.getText().length());
        }
    }

    private void done() {
        // Trimmed so that a text of only spaces counts as empty; an empty text or a missing
        // listener sends nothing, but the editor still closes.
        String text = input.getText().toString().trim();
        if (!text.isEmpty() && textEditor != null) {
            PolishText polishText = new PolishText(text);
            polishText.fontRes = fontRes;
            polishText.textColor = textColor;
            textEditor.onDone(polishText);
        }
        // Allowing state loss lets the editor close even after the activity has saved its state.
        dismissAllowingStateLoss();
    }

    /**
     * Tells the host, then closes: the host itself closes the editor only while no text exists.
     */
    private void goBack() {
        if (textEditor != null) {
            textEditor.onBackButton();
        }
        // Dismisses only while the fragment is still attached to its activity; the host's handling
        // in onBackButton may already have closed it.
        if (isAdded()) {
            dismissAllowingStateLoss();
        }
    }
}
