package zenrerex.ml.lovestickers;

import java.util.ArrayList;
import java.util.List;

/**
 * One pack of the online category feed: its id, name, preview image URL, category name, paid flag
 * ("yes" or "no") and the URLs of its stickers.
 */
public class CategoryOnlineConstantClass {

    int PackId;
    String PackName;
    String PackPreviewImg;
    String PackCategory;
    String PaidPack;
    List<String> StickersArray;

    public CategoryOnlineConstantClass() {
    }

    public CategoryOnlineConstantClass(int packId, String packName, String packPreviewImg, String packCategory,
                                       String paidPack, List<String> stickersArray) {
        PackId = packId;
        PackName = packName;
        PackPreviewImg = packPreviewImg;
        PackCategory = packCategory;
        PaidPack = paidPack;
        StickersArray = stickersArray == null ? new ArrayList<>() : stickersArray;
    }

    public int getPackId() {
        return PackId;
    }

    public String getPackName() {
        return PackName;
    }

    public String getPackPreviewImg() {
        return PackPreviewImg;
    }

    public String getPackCategory() {
        return PackCategory;
    }

    public String getPaidPack() {
        return PaidPack;
    }

    public List<String> getStickersArray() {
        return StickersArray;
    }
}
