/*
 * Fills a grid of fixed-size cells with sticker images that Glide loads from a list of image
 * addresses, and lets a tapped cell open a larger copy in a separate ImageView laid over the grid.
 * Binding starts each load with a spinner placeholder. A failed load turns the cell into a
 * tap-to-retry button, and a successful one into a tap-to-expand button. Opening the expanded view
 * centres it on the tapped cell, keeps it inside the RecyclerView and dims the grid; tapping it,
 * tapping a cell or scrolling closes it again. The attached RecyclerView and the inflating context
 * are fields that these steps share.
 */
package zenrerex.ml.lovestickers;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.Log;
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
 * The item count comes from the sticker pack, but each cell's image is read from ImagesList at the
 * same position, so the list must hold at least as many entries as the pack has stickers.
 */
public class OnlineDetailsPreviewAdapter extends RecyclerView.Adapter<StickerPreviewViewHolder> {
    /**
     * Alpha of the grid while the expanded preview is shown, so the enlarged sticker stands out;
     * the collapsed value restores full opacity.
     */
    private static final float EXPANDED_STICKER_PREVIEW_BACKGROUND_ALPHA = 0.2f;
    private static final float COLLAPSED_STICKER_PREVIEW_BACKGROUND_ALPHA = 1f;

    private final CategoryOnlineConstantClass stickerPack;
    private final LayoutInflater layoutInflater;
    private final int cellSize;
    private final int cellPadding;
    /**
     * Zero means no limit, because getItemCount caps the count only when this is positive, and the
     * constructor always sets it to zero.
     */
    private final int cellLimit;
    private final int errorResource;
    /**
     * Set in onCreateViewHolder and read by every bind and expand, so it relies on a holder having
     * been created before any cell binds.
     */
    Context context;

    List<String> ImagesList;

    /**
     * May be null, and then taps on cells never open anything.
     */
    private final ImageView expandedStickerPreview;
    /**
     * Last top-left corner computed for the expanded preview and passed to setX and setY.
     */
    float expandedViewLeftX;
    float expandedViewTopY;
    private View clickedStickerPreview;
    /**
     * Held only while the adapter is attached; positioning and dimming read it, so they rely on
     * being called from taps on cells of an attached grid.
     */
    private RecyclerView recyclerView;

    /**
     * drawableResource becomes the initial image of every cell, and a null expandedStickerPreview
     * turns the enlarged view off.
     */
    OnlineDetailsPreviewAdapter(@NonNull LayoutInflater layoutInflater, @NonNull int drawableResource
            , int cellSize, List<String>ImagesList, int cellPadding, @NonNull CategoryOnlineConstantClass stickerSet, @Nullable ImageView expandedStickerPreview) {
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        cellLimit = 0;
        this.layoutInflater = layoutInflater;
        this.errorResource = drawableResource;
        stickerPack = stickerSet;
        this.expandedStickerPreview = expandedStickerPreview;
        this.ImagesList=ImagesList;
    }

    /**
     * Creates a view holder for one sticker cell, sized and padded to the cell settings.
     */
    @NonNull
    @Override
    public StickerPreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                       int viewType) {

        context= parent.getContext();
        // one view per cell in the recycler view
        View view = layoutInflater.inflate(R.layout.sticker_image_item, parent,false);
        final StickerPreviewViewHolder holder = new StickerPreviewViewHolder(view);
        // Every cell is forced to a square of cellSize pixels with equal padding on all sides, so
        // 200 with padding 10 leaves a 180 pixel image area.
        ViewGroup.LayoutParams layoutParams = holder.stickerPreviewView.getLayoutParams();
        layoutParams.height = cellSize;
        layoutParams.width = cellSize;
        holder.stickerPreviewView.setLayoutParams(layoutParams);
        holder.stickerPreviewView.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StickerPreviewViewHolder stickerPreviewViewHolder,
                                 final int position //view holder holding the view for each row in recyclerview
    ) {

        // Puts the fallback image in at once, clearing whatever a recycled holder showed before.
        stickerPreviewViewHolder.stickerPreviewView.setImageResource(errorResource);

        // A fresh spinner per bind serves as the placeholder while the image loads, and the retry
        // request below reuses it.
        final CircularProgressDrawable drawable = new CircularProgressDrawable(context.getApplicationContext());
        drawable.setColorFilter(context.getApplicationContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.DARKEN);
        drawable.setColorSchemeColors(context.getApplicationContext().getResources().getColor(R.color.colorAccent));
        drawable.setCenterRadius(50f);
        drawable.setStrokeWidth(5f);


        // Caches both source and decoded data on disk and asks for the image at its original size,
        // leaving the cell's padding and scaling to fit it.
        Glide.with(context)
                .load(ImagesList.get(position))
                .diskCacheStrategy( DiskCacheStrategy.ALL )
                .placeholder(drawable)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .error(R.drawable.smallrefresh)//explicitly set the resource error drawable
                .listener(new RequestListener<Drawable>() { //error and success ke liye ya kaafi sare callbacks
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        final int currentPosition=position;

                        // tapping a failed cell retries the load
                        stickerPreviewViewHolder.stickerPreviewView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Glide.with(context)
                                        .load(ImagesList.get(currentPosition))
                                        .diskCacheStrategy( DiskCacheStrategy.ALL )
                                        .placeholder(drawable)
                                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                        .error(R.drawable.smallrefresh)//explicitly set the resource error drawable
                                        .listener(new RequestListener<Drawable>() { //error and success ke liye ya kaafi sare callbacks
                                            @Override
                                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                                // The retry listener stays in place, so each further
                                                // tap on a still-failing cell starts another
                                                // attempt.
                                                return false;
                                            }

                                            // Once a retry succeeds, the cell switches to
                                            // expanding, like a cell that loaded on the first try.
                                            @Override
                                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                                                //after the item is loaded

                                                stickerPreviewViewHolder.stickerPreviewView.setOnClickListener(view ->
                                                        expandPreview(currentPosition, stickerPreviewViewHolder.stickerPreviewView));

                                                return false;
                                            }
                                        }).into(stickerPreviewViewHolder.stickerPreviewView);

                            }
                        });
                        // Returning false lets Glide still draw the error drawable into the cell;
                        // the same holds for the image on success.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                            //after the item is loaded

                        stickerPreviewViewHolder.stickerPreviewView.setOnClickListener(view ->
                                expandPreview(position, stickerPreviewViewHolder.stickerPreviewView));

                        return false;
                    }
                }).into(stickerPreviewViewHolder.stickerPreviewView);

        // Set right away so a cell can be tapped while still loading; the load callbacks swap in
        // the retry or expand listener when they run.
        stickerPreviewViewHolder.stickerPreviewView.setOnClickListener(view ->
                expandPreview(position, stickerPreviewViewHolder.stickerPreviewView));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept for positioning and dimming, and the scroll listener closes the preview whenever
        // the grid moves.
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(hideExpandedViewScrollListener);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Removed and cleared on detach so the adapter stops reacting to, and holding, a grid it
        // no longer feeds.
        recyclerView.removeOnScrollListener(hideExpandedViewScrollListener);
        this.recyclerView = null;
    }

    /**
     * Centres the preview on the cell, then pulls it inside the RecyclerView: first no further
     * left or up than 0, then back by any overrun of the right or bottom edge. Example with
     * margins 16, width 360, a cell at x 280 sized 80 and a preview 300 wide: centre
     * 280+16+40=336, left 336-150=186, overflow 186+300-360-16=110, final left 76. The right and
     * bottom shifts come last, so they win when the preview is larger than the space.
     */
    private void positionExpandedStickerPreview(int itemPosition) {
        if (expandedStickerPreview == null) return;

        // The cast needs the grid's layout params to be margin params; the margins are applied
        // only on the horizontal axis.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        int leftMargin = lp.leftMargin;
        int rightMargin = lp.rightMargin;

        // Positioning the expandedStickerPreview so that it's centered on the
        // clickedStickerPreview view and inside the bounds of the parent view.
        final int parentWidth = recyclerView.getWidth();
        final int parentHeight = recyclerView.getHeight(); //hamara recyclerview hi parent hai

        // Null when the cell is not laid out, for example after being scrolled away, and then the
        // preview is closed instead of placed.
        StickerPreviewViewHolder holder = (StickerPreviewViewHolder) recyclerView.findViewHolderForAdapterPosition(itemPosition);

        if (holder == null) { //no holder at this position, so hide the expanded image too
        hideExpandedStickerPreview();
        return;

        }

        clickedStickerPreview = holder.itemView; //this is the clicked sticker cell

        float clickedViewCenterX = clickedStickerPreview.getX() + leftMargin + clickedStickerPreview.getWidth() / 2f; //clickedStickerPreview centre
        float clickedViewCenterY = clickedStickerPreview.getY() + clickedStickerPreview.getHeight() / 2f;
        expandedViewLeftX = clickedViewCenterX - expandedStickerPreview.getWidth() / 2f;
        expandedViewTopY = clickedViewCenterY - expandedStickerPreview.getHeight() / 2f;
        float rightOverflow;
        float bottomOverflow;

        expandedViewLeftX = Math.max(expandedViewLeftX, 0);
        expandedViewTopY = Math.max(expandedViewTopY, 0);

        rightOverflow = Math.max(expandedViewLeftX + expandedStickerPreview.getWidth() - parentWidth - rightMargin, 0);
        bottomOverflow = Math.max(expandedViewTopY + expandedStickerPreview.getHeight() - parentHeight, 0);

        expandedViewLeftX -= rightOverflow;
        expandedViewTopY -= bottomOverflow;

        expandedStickerPreview.setX(expandedViewLeftX);
        expandedStickerPreview.setY(expandedViewTopY);
    }

    /**
     * Works as a toggle: while the preview is open, any tap on a cell only closes it, so opening
     * another cell takes two taps.
     */
    private void expandPreview(final int position, final View clickedStickerPreview) {

        Log.d("check7247","herestart");
        if (isStickerPreviewExpanded()) {
            // An already expanded sticker was clicked. Simply hide the expanded view.
            hideExpandedStickerPreview();
            return;
        }

        this.clickedStickerPreview = clickedStickerPreview;

        if (expandedStickerPreview != null) {

            Log.d("check7247","heresecond");
            positionExpandedStickerPreview(position);

            Glide.with(context)
                    .load(ImagesList.get(position))
                    .into(expandedStickerPreview); //expanded view me image laga di
            expandedStickerPreview.setVisibility(View.VISIBLE);
            recyclerView.setAlpha(EXPANDED_STICKER_PREVIEW_BACKGROUND_ALPHA);

            // Tapping the enlarged image itself closes it too.
            expandedStickerPreview.setOnClickListener(view -> {
                hideExpandedStickerPreview();
            });
        }
    }

    /**
     * Does nothing when there is no preview view or it is already hidden.
     */
    public void hideExpandedStickerPreview() {
        if (isStickerPreviewExpanded()) {
            if (expandedStickerPreview != null) {
                clickedStickerPreview.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the view laid out, so its width and height stay
                // available for the next positioning.
                expandedStickerPreview.setVisibility(View.INVISIBLE);
                recyclerView.setAlpha(COLLAPSED_STICKER_PREVIEW_BACKGROUND_ALPHA);
            }
        }
    }

    private boolean isStickerPreviewExpanded() {
        // Visibility is the only open or closed state; there is no separate flag.
        return expandedStickerPreview != null && expandedStickerPreview.getVisibility() == View.VISIBLE;
    }

    private final RecyclerView.OnScrollListener hideExpandedViewScrollListener = new RecyclerView.OnScrollListener() {//agar scroll kri to ye view hide hojaega
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // RecyclerView also calls onScrolled with both deltas at 0 after a layout pass, so
            // this check keeps a plain relayout from closing the preview.
            if (dx != 0 || dy != 0) {
                hideExpandedStickerPreview();
            }
        }
    };

    @Override
    public int getItemCount() {
        // A null stickers array counts as zero cells; 30 stickers with cellLimit 12 would give 12,
        // but with the current 0 all 30 are shown.
        int count = stickerPack.getStickersArray() == null ? 0 : stickerPack.getStickersArray().size();
        return cellLimit > 0 ? Math.min(count, cellLimit) : count;
    }


}
