package zenrerex.ml.lovestickers.offlinestickers;

/**
 * One entry of the online tag strip: a name, its icon and its background.
 */
public class TagModel {
    public int id;
    public int tagImage;
    public int tagBg;
    public String tagName;

    public TagModel(int id, int tagImage, int tagBg, String tagName) {
        this.id = id;
        this.tagImage = tagImage;
        this.tagBg = tagBg;
        this.tagName = tagName;
    }
}
