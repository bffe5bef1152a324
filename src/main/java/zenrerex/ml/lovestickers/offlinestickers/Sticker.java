package zenrerex.ml.lovestickers.offlinestickers;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One sticker of an offline pack: its file name inside the pack's asset folder, its emojis, and
 * its size in bytes once StickerPackLoader has read it (0 before that).
 */
public class Sticker implements Parcelable {

    public String imageFileName;
    public List<String> emojis;
    private long size;

    public Sticker(String imageFileName, List<String> emojis) {
        this.imageFileName = imageFileName;
        this.emojis = emojis;
    }

    protected Sticker(Parcel in) {
        imageFileName = in.readString();
        emojis = in.createStringArrayList();
        size = in.readLong();
    }

    public static final Creator<Sticker> CREATOR = new Creator<Sticker>() {
        @Override
        public Sticker createFromParcel(Parcel in) {
            return new Sticker(in);
        }

        @Override
        public Sticker[] newArray(int size) {
            return new Sticker[size];
        }
    };

    public void setSize(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageFileName);
        dest.writeStringList(emojis);
        dest.writeLong(size);
    }
}
