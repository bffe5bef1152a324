/*
 * Mutable holder for one slide: an int id and an int image value, read and changed through plain
 * getters and setters.
 */
package zenrerex.ml.lovestickers.offlinestickers;

public class SlideModel {
    int id;
    int slideImage;

    public SlideModel(int id, int slideImage) {
        this.id = id;
        this.slideImage = slideImage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSlideImage() {
        return slideImage;
    }

    public void setSlideImage(int slideImage) {
        this.slideImage = slideImage;
    }
}
