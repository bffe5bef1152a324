/*
 * Serializable pair of an image URL and an int image id, so the two travel together through a
 * Bundle or stream. Only the id can change after construction.
 */
package zenrerex.ml.lovestickers.offlinestickers;

import java.io.Serializable;

public class SendData implements Serializable {
    String ImageUrl;
    int imageid;

    public int getImageid() {
        return imageid;
    }

    public void setImageid(int imageid) {
        this.imageid = imageid;
    }

    public SendData(String imageUrl, int imageid) {
        ImageUrl = imageUrl;
        this.imageid = imageid;
    }

    public String getImageUrl() {
        return ImageUrl;
    }
}
