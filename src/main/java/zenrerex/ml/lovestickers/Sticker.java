package zenrerex.ml.lovestickers;

import java.util.List;

/**
 * One sticker of a StickerPack: its file in the pack's folder and its emojis.
 */
public class Sticker {

    public String imageFileName;
    public String imageFilePath;
    public String imageFileUrl;
    public List<String> emojis;

    public Sticker(String imageFileName, String imageFilePath, String imageFileUrl, List<String> emojis) {
        this.imageFileName = imageFileName;
        this.imageFilePath = imageFilePath;
        this.imageFileUrl = imageFileUrl;
        this.emojis = emojis;
    }
}
