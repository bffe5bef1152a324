/*
 * Builds the layers panel from the child views of the canvas container given to setLayouts.
 * setLayouts must run before the view is created, or getLayoutChild finds no container and leaves
 * the rows empty. Rows run from the last child to the first. Each row's handlers change the
 * container directly and then rebuild every row, so after an up or delete from the panel the list
 * matches the container's new child order.
 */
package zenrerex.ml.lovestickers.emojimaker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import zenrerex.ml.lovestickers.R;

/**
 * The emoji maker's layers panel: one row per part on the canvas, topmost first. A row selects
 * its part; its buttons move the part one layer up or delete it. Close hides the panel and shows
 * the toggle button again.
 */
public class ListFragment extends Fragment {

    /**
     * Set only by setLayouts. stickerContainer holds the parts, host is the frame that close
     * hides, and toggle is the button that close shows again.
     */
    private RelativeLayout stickerContainer;
    private FrameLayout host;
    private Button toggle;
    private LinearLayout rows;
    private TextView empty;

    public void setLayouts(RelativeLayout stickerContainer, FrameLayout host, Button toggle) {
        this.stickerContainer = stickerContainer;
        this.host = host;
        this.toggle = toggle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layers, container, false);
        rows = view.findViewById(R.id.layer_rows);
        empty = view.findViewById(R.id.layer_empty);
        view.findViewById(R.id.layer_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.setVisibility(View.GONE);
                toggle.setVisibility(View.VISIBLE);
            }
        });
        // The first rows are built here because rows and empty exist only after inflation; any
        // earlier getLayoutChild call returns at the null check.
        getLayoutChild(true);
        return view;
    }

    /**
     * Rebuilds the rows from the parts now on the canvas.
     */
    public void getLayoutChild(boolean refresh) {
        // Returns until the view is inflated and setLayouts has supplied a container. The refresh
        // flag is never read.
        if (rows == null || stickerContainer == null) {
            return;
        }
        rows.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(rows.getContext());
        int count = stickerContainer.getChildCount();
        int number = 0;
        // Walks the children from last to first because a RelativeLayout draws later children over
        // earlier ones, so the topmost part becomes layer 1. Children that are not
        // ResizableStickerView are skipped and take no number; for example, children [background,
        // A, B] give B as layer 1 and A as layer 2.
        for (int i = count - 1; i >= 0; i--) {
            View child = stickerContainer.getChildAt(i);
            if (!(child instanceof ResizableStickerView)) {
                continue;
            }
            final ResizableStickerView part = (ResizableStickerView) child;
            number++;
            View row = inflater.inflate(R.layout.layer_item, rows, false);
            ((ImageView) row.findViewById(R.id.layer_thumb)).setImageBitmap(part.getComponentInfo().getBITMAP());
            ((TextView) row.findViewById(R.id.layer_name)).setText(getString(R.string.emoji_layer_name, number));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every part's border is cleared first, so only the tapped part ends up
                    // selected.
                    for (int j = 0; j < stickerContainer.getChildCount(); j++) {
                        if (stickerContainer.getChildAt(j) instanceof ResizableStickerView) {
                            ((ResizableStickerView) stickerContainer.getChildAt(j)).setBorderVisibility(false);
                        }
                    }
                    part.setBorderVisibility(true);
                }
            });
            row.findViewById(R.id.layer_up).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moving up means a higher child index, which is drawn above its neighbour; a
                    // part that is already the last child stays put. For example, with [A, B, C],
                    // moving A (index 0) removes it to give [B, C], then adds it at 1 to give [B,
                    // A, C].
                    int index = stickerContainer.indexOfChild(part);
                    if (index < stickerContainer.getChildCount() - 1) {
                        stickerContainer.removeView(part);
                        stickerContainer.addView(part, index + 1);
                    }
                    // The list is rebuilt even when nothing moved, which renumbers every row.
                    getLayoutChild(true);
                }
            });
            row.findViewById(R.id.layer_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view is removed here without calling the part's
                    // TouchEventListener.onDelete, unlike the part's own delete handle.
                    stickerContainer.removeView(part);
                    getLayoutChild(true);
                }
            });
            rows.addView(row);
        }
        // The empty message shows only when no child is a ResizableStickerView.
        empty.setVisibility(number == 0 ? View.VISIBLE : View.GONE);
    }
}
