package zenrerex.ml.lovestickers.model;

/**
 * One page of the splash slider: a drawable resource id.
 */
public class SplashSlider {

    private int imgUrl;

    public SplashSlider(int imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The drawable resource id of the page.
     */
    public int getImgUrl() {
        return imgUrl;
    }
}
