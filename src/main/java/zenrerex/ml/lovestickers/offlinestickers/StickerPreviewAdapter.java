/*
 * Each grid cell is a square ImageView built in code, which Glide fills from the pack's asset URI
 * given by StickerPackLoader. A tapped sticker is loaded from the same URI into the shared
 * expandedStickerView. The arrows' visibility is saved in leftVisibility and rightVisibility when
 * the overlay opens, and hideExpanded restores it.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Grid of every sticker of a pack on the detail screens. With expandOnTap 1 a tapped sticker is shown
 * enlarged in expandedStickerView, and the paging arrows (left, right; either may be null) hide
 * while it is; tapping the enlarged sticker closes it again.
 */
public class StickerPreviewAdapter extends RecyclerView.Adapter<StickerPreviewAdapter.PreviewHolder> {
    private final LayoutInflater layoutInflater;
    private final int errorResource;
    private final int cellSize;
    private final int cellPadding;
    private final OfflineStickerPack stickerPack;
    private final ImageView expandedStickerView;
    private final ImageView left;
    private final ImageView right;
    private final int expandOnTap;
    /**
     * Arrow visibility as it was just before the overlay opened, put back when the overlay closes.
     */
    private int leftVisibility;
    private int rightVisibility;

    public StickerPreviewAdapter(@NonNull LayoutInflater layoutInflater, int errorResource, int cellSize, int cellPadding,
                                 @NonNull OfflineStickerPack stickerPack, ImageView expandedStickerView,
                                 ImageView left, ImageView right, int expandOnTap) {
        this.layoutInflater = layoutInflater;
        this.errorResource = errorResource;
        this.cellSize = cellSize;
        this.cellPadding = cellPadding;
        this.stickerPack = stickerPack;
        this.expandedStickerView = expandedStickerView;
        this.left = left;
        this.right = right;
        this.expandOnTap = expandOnTap;
        // The close listener is attached once here, not per bind.
        if (expandedStickerView != null) {
            expandedStickerView.setOnClickListener(v -> hideExpanded());
        }
    }

    @NonNull
    @Override
    public PreviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the inflater's context is used. The cell is cellSize pixels square, with
        // cellPadding on every side.
        ImageView image = new ImageView(layoutInflater.getContext());
        image.setLayoutParams(new RecyclerView.LayoutParams(cellSize, cellSize));
        image.setPadding(cellPadding, cellPadding, cellPadding, cellPadding);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new PreviewHolder(image);
    }

    @Override
    public void onBindViewHolder(@NonNull PreviewHolder holder, int position) {
        // The position indexes the pack's sticker list directly, matching getItemCount.
        Sticker sticker = stickerPack.getStickers().get(position);
        // errorResource is shown when the asset cannot be loaded.
        Glide.with(holder.image)
                .load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, sticker.imageFileName))
                .error(errorResource)
                .into(holder.image);
        holder.image.setContentDescription(sticker.imageFileName);
        holder.image.setOnClickListener(v -> {
            // Any expandOnTap value other than 1 makes the tap do nothing.
            if (expandOnTap == 1) showExpanded(sticker);
        });
    }

    @Override
    public int getItemCount() {
        // A null sticker list gives an empty grid instead of an exception.
        return stickerPack.getStickers() == null ? 0 : stickerPack.getStickers().size();
    }

    private void showExpanded(Sticker sticker) {
        if (expandedStickerView == null) return;
        // Saves the state only when opening. Tapping another sticker while one is enlarged would
        // otherwise record INVISIBLE and keep the arrows hidden after closing.
        if (expandedStickerView.getVisibility() != View.VISIBLE) {
            if (left != null) leftVisibility = left.getVisibility();
            if (right != null) rightVisibility = right.getVisibility();
        }
        Glide.with(expandedStickerView)
                .load(StickerPackLoader.getStickerAssetUri(stickerPack.identifier, sticker.imageFileName))
                .error(errorResource)
                .into(expandedStickerView);
        expandedStickerView.setContentDescription(sticker.imageFileName);
        expandedStickerView.setVisibility(View.VISIBLE);
        if (left != null) left.setVisibility(View.INVISIBLE);
        if (right != null) right.setVisibility(View.INVISIBLE);
    }

    private void hideExpanded() {
        // Returning early keeps a second close from reapplying the saved values.
        // expandedStickerView is non-null here because only its own listener calls this.
        if (expandedStickerView.getVisibility() != View.VISIBLE) return;
        // GONE removes the overlay from layout, whereas the arrows were only made INVISIBLE.
        expandedStickerView.setVisibility(View.GONE);
        if (left != null) left.setVisibility(leftVisibility);
        if (right != null) right.setVisibility(rightVisibility);
    }

    static class PreviewHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        PreviewHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
