package zenrerex.ml.lovestickers;

import java.util.ArrayList;
import java.util.List;

/**
 * One pack of the online misc feed: its id, name, preview image URL, the sticker count the feed
 * states, and the URLs of its stickers.
 */
public class StickersOnlineConstantClass {

    int PackId;
    String PackName;
    String PackPreviewImg;
    int PackTotalSticker;
    List<String> StickersArray;

    public StickersOnlineConstantClass() {
    }

    public StickersOnlineConstantClass(int packId, String packName, String packPreviewImg, int packTotalSticker,
                                       List<String> stickersArray) {
        PackId = packId;
        PackName = packName;
        PackPreviewImg = packPreviewImg;
        PackTotalSticker = packTotalSticker;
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

    public int getPackTotalSticker() {
        return PackTotalSticker;
    }

    public List<String> getStickersArray() {
        return StickersArray;
    }
}
