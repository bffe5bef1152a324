package zenrerex.ml.lovestickers.offlinestickers;

/**
 * One entry of the offline category strip: a name and its icon.
 */
public class CategoryModel {
    public int id;
    public int categoryImage;
    public String CategoryName;

    public CategoryModel(int id, int categoryImage, String CategoryName) {
        this.id = id;
        this.categoryImage = categoryImage;
        this.CategoryName = CategoryName;
    }

    /** Every entry is a plain category cell, the only type the strip's adapter binds. */
    public int getViewType() {
        return 1;
    }
}
