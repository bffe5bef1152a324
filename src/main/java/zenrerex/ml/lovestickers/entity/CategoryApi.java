package zenrerex.ml.lovestickers.entity;

/**
 * A category that can be picked in a list: its title and whether it is selected.
 */
public class CategoryApi {

    private String title;
    private boolean selected;

    public CategoryApi(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
