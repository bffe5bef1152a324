package zenrerex.ml.lovestickers;

import java.util.ArrayList;
import java.util.List;

/**
 * A pack built on the device from downloaded stickers: kept in Hawk (the list
 * "whatsapp_sticker_packs", and its stickers under the identifier) and served to WhatsApp by
 * provider.StickerContentProvider, whose files lie in files/stickers_asset/&lt;identifier&gt;/
 * (the tray in its try/ folder).
 */
public class StickerPack {

    public String identifier;
    public String name;
    public String publisher = "Love Stickers";
    public String trayImageFile;
    public String trayImageName;
    public String publisherEmail = "";
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite = "";
    public String imageDataVersion = "1";
    public boolean avoidCache = false;
    public boolean animatedStickerPack = false;
    private List<Sticker> stickers = new ArrayList<>();

    /**
     * trayImageFile is the name WhatsApp is given for the tray; trayImageName is its file in the
     * pack's try/ folder. The name is set by the screen that builds the pack.
     */
    public StickerPack(String identifier, String publisherWebsite, String privacyPolicyWebsite,
                       String trayImageFile, String trayImageName) {
        this.identifier = identifier;
        this.name = identifier;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.trayImageFile = trayImageFile;
        this.trayImageName = trayImageName;
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
    }
}
