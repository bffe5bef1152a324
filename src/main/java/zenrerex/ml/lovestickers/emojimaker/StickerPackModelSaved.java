package zenrerex.ml.lovestickers.emojimaker;

import android.net.Uri;

import java.util.List;

/**
 * One pack made in the pack maker, as read back from the saved-packs table (SQL_DB). The
 * stickers are file Uris of 512x512 WebP images, in pack order.
 */
public class StickerPackModelSaved {
    private final String ids, packId, name, publisher, trayImageFile, trayImageUrl, stickerscount;
    private final List<Uri> stickers;

    public StickerPackModelSaved(String ids, String packId, String name, String publisher, String trayImageFile, String trayImageUrl, String stickerscount, List<Uri> stickers) {
        this.ids = ids;
        this.packId = packId;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.trayImageUrl = trayImageUrl;
        this.stickerscount = stickerscount;
        this.stickers = stickers;
    }

    public String getIds() { return ids; }
    public String getPackId() { return packId; }
    public String getName() { return name; }
    public String getPublisher() { return publisher; }
    public String getTrayImageFile() { return trayImageFile; }
    public String getTrayImageUrl() { return trayImageUrl; }
    public String getStickerscount() { return stickerscount; }
    public List<Uri> getStickers() { return stickers; }
}
