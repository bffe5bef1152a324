// Stand-in for rubikstudio.library.model.LuckyItem of the LuckyWheel library (not served by the
// registry): one slice of the wheel, its text and its colour.
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public int color;
}
