/*
 * Single-method callback an implementer supplies to be told to load more items.
 */
package zenrerex.ml.lovestickers.offlinestickers.listener;

public interface OnLoadMoreListener {

    void onLoadMore();
}
