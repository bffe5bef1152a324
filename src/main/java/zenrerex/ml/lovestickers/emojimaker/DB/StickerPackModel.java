/*
 * Holds one sticker pack row in memory as eight strings that mirror SQL_DB's columns, including
 * the integer key kept as text.
 */
package zenrerex.ml.lovestickers.emojimaker.DB;

public class StickerPackModel {

    String  id;
    String packId;
    String name;
    String publisher;
    String trayImageFile;
    String trayImageUrl;
    String stickerscount;
    String stickersstringArray;
    /**
     * Leaves every field null; the other constructor fills all eight in order.
     */
    public StickerPackModel() {

    }

    public StickerPackModel(String id, String packId, String name, String publisher, String trayImageFile, String trayImageUrl , String stickerscount, String stickersstringArray) {
        this.id = id;
        this.packId = packId;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.trayImageUrl = trayImageUrl;
        this.stickerscount = stickerscount;
        this.stickersstringArray = stickersstringArray;
    }

}
