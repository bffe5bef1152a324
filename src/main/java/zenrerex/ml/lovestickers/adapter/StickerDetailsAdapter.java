/*
 * Shows a grid of sticker image sources and lets a tap enlarge one sticker in a shared preview
 * ImageView. The tap centres the preview on the cell, clamps it inside the list, loads the same
 * image and dims the list. Tapping the preview, tapping again or any scroll hides it and restores
 * full opacity. The list reference and scroll listener exist only between attach and detach, which
 * expanding and hiding rely on.
 */
package zenrerex.ml.lovestickers.adapter;

import android.animation.Animator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import zenrerex.ml.lovestickers.R;
import zenrerex.ml.lovestickers.StickerPack;

public class StickerDetailsAdapter extends RecyclerView.Adapter<StickerDetailsAdapter.ViewHolder> {

    Context context;
    ArrayList<String>  strings;
    private LayoutInflater layoutInflater;
    private int errorResource;
    private int cellLimit;
    private int cellSize;
    private int cellPadding;
    private static final float COLLAPSED_STICKER_PREVIEW_BACKGROUND_ALPHA = 1.0f;
    private static final float EXPANDED_STICKER_PREVIEW_BACKGROUND_ALPHA = 0.2f;
    private ImageView expandedStickerPreview;
    /**
     * This is the cell view behind the current preview; hideExpandedStickerPreview makes it
     * visible again.
     */
    private View clickedStickerPreview;
    private RecyclerView recyclerView;

    String id;
    StickerPack stickerPack;
    private int shortAnimationDuration;
    private Animator currentAnimator;

    /**
     * expandedStickerPreview is the shared expanded preview. When it is null, taps do nothing.
     */
    public StickerDetailsAdapter(ArrayList<String> strs, Context context, LayoutInflater layoutInflater,
                                 int errorResource, int cellSize, int cellPadding, StickerPack stickerPack, ImageView expandedStickerPreview) {
        this.strings = strs;
        this.context = context;
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        cellLimit = 0;
        this.layoutInflater = layoutInflater;
        this.errorResource = errorResource;
        this.stickerPack = stickerPack;
        this.expandedStickerPreview=expandedStickerPreview;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Each bind creates its own spinner, so stopping it in the listener affects only this
        // cell's request.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.start();

        // The spinner shows while the sticker loads and stops when the load ends; the
        // sticker_error drawable shows when it fails.
        Glide.with(context)
                .load(strings.get(position))
                .placeholder(circularProgressDrawable)
                .error(context.getResources().getDrawable(R.drawable.sticker_error))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        circularProgressDrawable.stop();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        circularProgressDrawable.stop();
                        return false;
                    }
                })
                .into(holder.stickerPreviewView);
        // The lambda captures the position at bind time, and expandPreview uses it to find this
        // cell's holder and image source.
        holder.stickerPreviewView.setOnClickListener(v -> expandPreview(position, holder.stickerPreviewView) );
    }

    @Override
    public int getItemCount() {
        return strings.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(hideExpandedViewScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(hideExpandedViewScrollListener);
        this.recyclerView = null;
    }

    /**
     * Scrolling moves the tapped cell away from the spot where the preview was placed, so any
     * nonzero scroll hides the preview.
     */
    private final RecyclerView.OnScrollListener hideExpandedViewScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (dx != 0 ||  dy != 0) {
                hideExpandedStickerPreview();
            }
        }
    };
    /**
     * These hold the last computed top-left corner of the preview, in the coordinates given to
     * setX and setY.
     */
    float expandedViewLeftX;
    float expandedViewTopY;
    private void positionExpandedStickerPreview(int position) {
        if (expandedStickerPreview == null) {
            return;
        }

        Log.d("check7247", "here3rd");
        // Cell coordinates are relative to the list, so the list's left margin shifts them, and
        // its right margin widens the allowed right edge.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        int leftMargin = layoutParams.leftMargin;
        int rightMargin = layoutParams.rightMargin;

        int parentWidth = recyclerView.getWidth();
        int parentHeight = recyclerView.getHeight();

        // The holder is null when no cell is laid out at that adapter position. The hide call then
        // does something only if a preview is already showing, and positioning stops.
        RecyclerView.ViewHolder clickedStickerPreviewViewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if (clickedStickerPreviewViewHolder == null) {
            hideExpandedStickerPreview();
            return;
        } else {
            this.clickedStickerPreview = clickedStickerPreviewViewHolder.itemView;
        }

        float clickedPreviewCenterX = clickedStickerPreview.getX() + leftMargin + clickedStickerPreview.getWidth() / 2.0f;
        float clickedPreviewCenterY = clickedStickerPreview.getY() + clickedStickerPreview.getHeight() / 2.0f;

        // Example with zero margins: a 1000 by 800 list, a 200 by 200 cell at x 800, y 0, and a
        // 400 by 400 preview. The centre is (900, 100), so the top-left is (700, -100). Clamping
        // gives (700, 0), and the right edge at 1100 overflows by 100, so the preview lands at
        // (600, 0).
        expandedViewLeftX = clickedPreviewCenterX - expandedStickerPreview.getWidth() / 2.0f;
        expandedViewTopY = clickedPreviewCenterY - expandedStickerPreview.getHeight() / 2.0f;

        // keep the preview view within the bounds of the recycler view
        expandedViewLeftX = Math.max(expandedViewLeftX, 0);
        expandedViewTopY = Math.max(expandedViewTopY, 0);

        final float right = expandedViewLeftX + expandedStickerPreview.getWidth();
        final float rightOverflow = Math.max(right - parentWidth - rightMargin, 0);
        final float bottom = expandedViewTopY + expandedStickerPreview.getHeight();
        final float bottomOverflow = Math.max(bottom - parentHeight, 0);

        // The overflow is subtracted after the zero clamp, so a preview larger than the list can
        // end up with a negative left or top.
        expandedViewLeftX -= rightOverflow;
        expandedViewTopY -= bottomOverflow;

        expandedStickerPreview.setX(expandedViewLeftX);
        expandedStickerPreview.setY(expandedViewTopY);
        Log.d("check7247",""+String.valueOf(expandedStickerPreview));
    }

    private void expandPreview(int position, View clickedStickerPreview) {
        Log.d("check7247", "herestart");
        // A tap while a preview is shown only hides it; the next tap opens a new one.
        if (isStickerPreviewExpanded()) {
            hideExpandedStickerPreview();
            return;
        } else {
            this.clickedStickerPreview = clickedStickerPreview;
        }

        if (expandedStickerPreview != null) {
            Log.d("check7247", "heresecond");
            positionExpandedStickerPreview(position);
            // The preview loads the same source as the cell, but with no placeholder or error
            // drawable.
            Glide.with(context)
                    .load(strings.get(position))
                    .into(expandedStickerPreview);


            expandedStickerPreview.setVisibility(View.VISIBLE);
            this.recyclerView.setAlpha(EXPANDED_STICKER_PREVIEW_BACKGROUND_ALPHA);

            expandedStickerPreview.setOnClickListener(view -> hideExpandedStickerPreview());
        }
    }

    /**
     * Callers outside the adapter can close the preview with this; it does nothing when no preview
     * is shown.
     */
    public void hideExpandedStickerPreview() {
        if (!isStickerPreviewExpanded()) {
            return;
        }
        if (expandedStickerPreview == null) {
            return;
        }

        clickedStickerPreview.setVisibility(View.VISIBLE);
        expandedStickerPreview.setVisibility(View.INVISIBLE);
        this.recyclerView.setAlpha(COLLAPSED_STICKER_PREVIEW_BACKGROUND_ALPHA);
    }

    private boolean isStickerPreviewExpanded() {
        return expandedStickerPreview != null && expandedStickerPreview.getVisibility() == View.VISIBLE;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView stickerPreviewView;

        public ViewHolder(View view) {
            super(view);
            stickerPreviewView = view.findViewById(R.id.sticker_image);
        }
    }
}
