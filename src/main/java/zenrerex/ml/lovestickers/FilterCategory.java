package zenrerex.ml.lovestickers;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPack;
import zenrerex.ml.lovestickers.offlinestickers.OfflineStickerPackListAdapter;

/**
 * The pack list's search filter: keeps the packs whose name contains the query, ignoring case and
 * surrounding spaces; an empty query shows every pack again. It keeps its own copy of the full
 * list, since the adapter's list is replaced by each result.
 */
public class FilterCategory extends Filter {
    private final ArrayList<OfflineStickerPack> allPacks;
    private final OfflineStickerPackListAdapter adapter;

    public FilterCategory(List<OfflineStickerPack> source, OfflineStickerPackListAdapter adapter) {
        this.adapter = adapter;
        List<OfflineStickerPack> from = source != null ? source : adapter.stickerPacks;
        this.allPacks = from != null ? new ArrayList<>(from) : new ArrayList<>();
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        String query = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.ROOT);
        ArrayList<OfflineStickerPack> matches;
        if (query.isEmpty()) {
            matches = new ArrayList<>(allPacks);
        } else {
            matches = new ArrayList<>();
            for (OfflineStickerPack pack : allPacks) {
                if (pack.name != null && pack.name.toLowerCase(Locale.ROOT).contains(query)) {
                    matches.add(pack);
                }
            }
        }
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.stickerPacks = (ArrayList<OfflineStickerPack>) results.values;
        adapter.notifyDataSetChanged();
    }
}
