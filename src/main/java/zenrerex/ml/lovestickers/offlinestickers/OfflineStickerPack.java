/*
 * Carries the pack's descriptive strings and flags as public fields, plus its stickers, their
 * summed size and a whitelisted flag. The size total is computed in setStickers and nowhere else
 * in this class. writeToParcel and the Parcel constructor move every field across an Intent,
 * including the list and the total. The two must write and read in exactly the same order, or each
 * later field lands in the wrong place.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One offline sticker pack as the StickerContentProvider describes it. The stickers, with their
 * byte sizes, travel with the pack when it is put in an Intent.
 */
public class OfflineStickerPack implements Parcelable {

    public String identifier;
    public String name;
    public String publisher;
    public String trayImageFile;
    public String publisherEmail;
    public String publisherWebsite;
    public String privacyPolicyWebsite;
    public String licenseAgreementWebsite;
    public String imageDataVersion;
    public boolean avoidCache;
    public boolean animatedStickerPack;
    public String androidPlayStoreLink;
    public String iosAppStoreLink;

    /**
     * Null until setStickers or getStickers runs, and null again after unparcelling a pack whose
     * list was null.
     */
    private List<Sticker> stickers;
    /**
     * Sum of the stickers' sizes in bytes as of the last setStickers call.
     */
    private long totalSize;
    private boolean isWhitelisted;

    public OfflineStickerPack(String identifier, String name, String publisher, String trayImageFile, String publisherEmail, String publisherWebsite, String privacyPolicyWebsite, String licenseAgreementWebsite, String imageDataVersion, boolean avoidCache, boolean animatedStickerPack) {
        this.identifier = identifier;
        this.name = name;
        this.publisher = publisher;
        this.trayImageFile = trayImageFile;
        this.publisherEmail = publisherEmail;
        this.publisherWebsite = publisherWebsite;
        this.privacyPolicyWebsite = privacyPolicyWebsite;
        this.licenseAgreementWebsite = licenseAgreementWebsite;
        this.imageDataVersion = imageDataVersion;
        this.avoidCache = avoidCache;
        this.animatedStickerPack = animatedStickerPack;
    }

    protected OfflineStickerPack(Parcel in) {
        identifier = in.readString();
        name = in.readString();
        publisher = in.readString();
        trayImageFile = in.readString();
        publisherEmail = in.readString();
        publisherWebsite = in.readString();
        privacyPolicyWebsite = in.readString();
        licenseAgreementWebsite = in.readString();
        imageDataVersion = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false.
        avoidCache = in.readByte() != 0;
        animatedStickerPack = in.readByte() != 0;
        androidPlayStoreLink = in.readString();
        iosAppStoreLink = in.readString();
        // Rebuilt through Sticker.CREATOR from the block writeTypedList wrote; a null list comes
        // back as null.
        stickers = in.createTypedArrayList(Sticker.CREATOR);
        totalSize = in.readLong();
        isWhitelisted = in.readByte() != 0;
    }

    public static final Creator<OfflineStickerPack> CREATOR = new Creator<OfflineStickerPack>() {
        @Override
        public OfflineStickerPack createFromParcel(Parcel in) {
            return new OfflineStickerPack(in);
        }

        @Override
        public OfflineStickerPack[] newArray(int size) {
            return new OfflineStickerPack[size];
        }
    };

    /**
     * Also sums the stickers' sizes, so set their sizes first.
     */
    public void setStickers(List<Sticker> stickers) {
        this.stickers = stickers;
        // Reset first so a second call does not add to the old total; for example, stickers of 100
        // and 250 bytes give 350, and a null list gives 0.
        totalSize = 0;
        if (stickers != null) {
            for (Sticker sticker : stickers) {
                totalSize += sticker.getSize();
            }
        }
    }

    public List<Sticker> getStickers() {
        if (stickers == null) {
            // Lazily created empty list; stickers added to it later are not counted in totalSize,
            // which only setStickers updates.
            stickers = new ArrayList<>();
        }
        return stickers;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setAndroidPlayStoreLink(String androidPlayStoreLink) {
        this.androidPlayStoreLink = androidPlayStoreLink;
    }

    public void setIosAppStoreLink(String iosAppStoreLink) {
        this.iosAppStoreLink = iosAppStoreLink;
    }

    /**
     * OfflineStickerPackListAdapter builds a pack row only for type 1.
     */
    public int getViewType() {
        return 1;
    }

    public boolean getIsWhitelisted() {
        return isWhitelisted;
    }

    public void setIsWhitelisted(boolean isWhitelisted) {
        this.isWhitelisted = isWhitelisted;
    }

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(name);
        dest.writeString(publisher);
        dest.writeString(trayImageFile);
        dest.writeString(publisherEmail);
        dest.writeString(publisherWebsite);
        dest.writeString(privacyPolicyWebsite);
        dest.writeString(licenseAgreementWebsite);
        dest.writeString(imageDataVersion);
        dest.writeByte((byte) (avoidCache ? 1 : 0));
        dest.writeByte((byte) (animatedStickerPack ? 1 : 0));
        dest.writeString(androidPlayStoreLink);
        dest.writeString(iosAppStoreLink);
        dest.writeTypedList(stickers);
        // The total is written as it stands, so the receiving side gets it without calling
        // setStickers.
        dest.writeLong(totalSize);
        dest.writeByte((byte) (isWhitelisted ? 1 : 0));
    }
}
