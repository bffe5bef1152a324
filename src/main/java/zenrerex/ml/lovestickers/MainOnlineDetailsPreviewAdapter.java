/*
 * Binds sticker image URLs from imagesList into square grid cells through Glide, while the item
 * count comes from the pack's own sticker list. The Context captured when the first holder is
 * created and the RecyclerView kept from attach to detach are the shared state that loading,
 * enlarging and positioning rely on. Tapping a loaded cell enlarges its sticker in the optional
 * overlay ImageView, and any real scroll or a second tap collapses it again.
 */
package zenrerex.ml.lovestickers;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import zenrerex.ml.lovestickers.offlinestickers.StickerPreviewViewHolder;

/**
 * The misc-pack twin of OnlineDetailsPreviewAdapter: binds sticker image URLs into square cells;
 * a tap on a cell shows the sticker enlarged over the dimmed grid, a tap on a failed cell retries
 * its load.
 */
public class MainOnlineDetailsPreviewAdapter extends RecyclerView.Adapter<StickerPreviewViewHolder> {
    /**
     * The grid fades to 0.2 opacity while a sticker is enlarged and returns to full opacity when
     * the preview is hidden.
     */
    private static final float EXPANDED_STICKER_PREVIEW_BACKGROUND_ALPHA = 0.2f;
    private static final float COLLAPSED_STICKER_PREVIEW_BACKGROUND_ALPHA = 1f;

    private final StickersOnlineConstantClass stickerPack;
    private final LayoutInflater layoutInflater;
    private final int cellSize;
    private final int cellPadding;
    private final int errorResource;
    private final ImageView expandedStickerPreview;
    /**
     * Read by position, so it must be at least as long as the pack's sticker list that
     * getItemCount reports; a shorter list throws from get(position).
     */
    private final List<String> imagesList;
    /**
     * Set in onCreateViewHolder; load and expandPreview use it, so they only work once a holder
     * has been created.
     */
    private Context context;
    /**
     * The most recently tapped cell, which hiding the preview makes visible again.
     */
    private View clickedStickerPreview;
    private RecyclerView recyclerView;

    MainOnlineDetailsPreviewAdapter(@NonNull LayoutInflater layoutInflater, int errorResource, int cellSize,
                                    List<String> imagesList, int cellPadding, @NonNull StickersOnlineConstantClass stickerSet,
                                    @Nullable ImageView expandedStickerPreview) {
        this.layoutInflater = layoutInflater;
        this.errorResource = errorResource;
        this.cellSize = cellSize;
        this.imagesList = imagesList;
        this.cellPadding = cellPadding;
        this.stickerPack = stickerSet;
        this.expandedStickerPreview = expandedStickerPreview;
    }

    @NonNull
    @Override
    public StickerPreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = layoutInflater.inflate(R.layout.sticker_image_item, parent, false);
        StickerPreviewViewHolder holder = new StickerPreviewViewHolder(view);
        // Each cell is forced to a cellSize square with equal padding on all sides, whatever the
        // inflated layout declares.
        ViewGroup.LayoutParams layoutParams = holder.stickerPreviewView.getLayoutParams();
        layoutParams.height = cellSize;
        layoutParams.width = cellSize;
        holder.stickerPreviewView.setLayoutParams(layoutParams);
        holder.stickerPreviewView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StickerPreviewViewHolder holder, int position) {
        // The errorResource image replaces a recycled holder's old image, and the expand tap is
        // wired up before the new request starts.
        holder.stickerPreviewView.setImageResource(errorResource);
        holder.stickerPreviewView.setOnClickListener(view -> expandPreview(position, holder.stickerPreviewView));
        load(holder, position);
    }

    private void load(StickerPreviewViewHolder holder, int position) {
        // A progress ring in the accent colour, with a radius of 50 and a stroke of 5, serves as
        // Glide's placeholder while the URL loads.
        CircularProgressDrawable drawable = new CircularProgressDrawable(context.getApplicationContext());
        int accent = context.getResources().getColor(R.color.colorAccent);
        drawable.setColorFilter(accent, PorterDuff.Mode.DARKEN);
        drawable.setColorSchemeColors(accent);
        drawable.setCenterRadius(50f);
        drawable.setStrokeWidth(5f);
        // Decodes at original size, caches both source and result on disk, and shows the
        // smallrefresh icon on failure.
        Glide.with(context)
                .load(imagesList.get(position))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(drawable)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.smallrefresh)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // After a failure, a tap on the cell reruns load for the same holder and
                        // position. Returning false lets Glide still apply the error drawable.
                        holder.stickerPreviewView.setOnClickListener(view -> load(holder, position));
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A success, including one after a retry, gives the cell back its expand
                        // tap.
                        holder.stickerPreviewView.setOnClickListener(view -> expandPreview(position, holder.stickerPreviewView));
                        return false;
                    }
                }).into(holder.stickerPreviewView);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // The listener is removed again on detach, so it lives only as long as this grid.
        recyclerView.addOnScrollListener(hideExpandedViewScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        recyclerView.removeOnScrollListener(hideExpandedViewScrollListener);
        this.recyclerView = null;
    }

    /**
     * Centres the enlarged preview on the tapped cell, kept inside the grid's bounds.
     */
    private void positionExpandedStickerPreview(int itemPosition) {
        // Assumes the grid's layout params are MarginLayoutParams; any other kind throws
        // ClassCastException here.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(itemPosition);
        // A cell scrolled off screen has no holder, so the preview is hidden instead of being
        // placed.
        if (holder == null) {
            hideExpandedStickerPreview();
            return;
        }
        clickedStickerPreview = holder.itemView;
        // Example: a cell at x=300 with width 80 and leftMargin 16 gives centerX 356. A 300-wide
        // preview then gives left 206, which overflows a 320-wide grid with rightMargin 16 by
        // 206+300-320-16=170, so left becomes 36.
        float centerX = clickedStickerPreview.getX() + lp.leftMargin + clickedStickerPreview.getWidth() / 2f;
        float centerY = clickedStickerPreview.getY() + clickedStickerPreview.getHeight() / 2f;
        // Clamped at 0 first, then shifted back inside the right and bottom edges. A preview
        // larger than the grid can therefore end at a negative position.
        float left = Math.max(centerX - expandedStickerPreview.getWidth() / 2f, 0);
        float top = Math.max(centerY - expandedStickerPreview.getHeight() / 2f, 0);
        left -= Math.max(left + expandedStickerPreview.getWidth() - recyclerView.getWidth() - lp.rightMargin, 0);
        top -= Math.max(top + expandedStickerPreview.getHeight() - recyclerView.getHeight(), 0);
        expandedStickerPreview.setX(left);
        expandedStickerPreview.setY(top);
    }

    private void expandPreview(int position, View clickedStickerPreview) {
        // A tap on any cell while a preview is showing only collapses it.
        if (isStickerPreviewExpanded()) {
            hideExpandedStickerPreview();
            return;
        }
        this.clickedStickerPreview = clickedStickerPreview;
        // Without an overlay view or an attached grid, the tap does nothing.
        if (expandedStickerPreview != null && recyclerView != null) {
            positionExpandedStickerPreview(position);
            // The overlay loads the same URL again rather than reusing the cell's drawable.
            Glide.with(context).load(imagesList.get(position)).into(expandedStickerPreview);
            expandedStickerPreview.setVisibility(View.VISIBLE);
            recyclerView.setAlpha(EXPANDED_STICKER_PREVIEW_BACKGROUND_ALPHA);
            expandedStickerPreview.setOnClickListener(view -> hideExpandedStickerPreview());
        }
    }

    public void hideExpandedStickerPreview() {
        if (isStickerPreviewExpanded()) {
            clickedStickerPreview.setVisibility(View.VISIBLE);
            expandedStickerPreview.setVisibility(View.INVISIBLE);
            if (recyclerView != null) {
                recyclerView.setAlpha(COLLAPSED_STICKER_PREVIEW_BACKGROUND_ALPHA);
            }
        }
    }

    private boolean isStickerPreviewExpanded() {
        return expandedStickerPreview != null && expandedStickerPreview.getVisibility() == View.VISIBLE;
    }

    private final RecyclerView.OnScrollListener hideExpandedViewScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // RecyclerView also calls onScrolled with 0,0 after a layout pass, and only real
            // movement should collapse the preview.
            if (dx != 0 || dy != 0) {
                hideExpandedStickerPreview();
            }
        }
    };

    @Override
    public int getItemCount() {
        // A pack with no sticker list shows an empty grid instead of failing.
        return stickerPack.getStickersArray() == null ? 0 : stickerPack.getStickersArray().size();
    }
}
