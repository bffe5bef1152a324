/*
 * Mutable state of one canvas part. ResizableStickerView reads it in setComponentInfo to size,
 * place, tint and turn its view. It writes POS_X, POS_Y, WIDTH, HEIGHT and ROTATION back as the
 * part is dragged, resized or turned. The layers panel reads BITMAP for its row thumbnails.
 */
package zenrerex.ml.lovestickers.emojimaker;

import android.graphics.Bitmap;

/**
 * Place, size, turn and image of one part on the emoji maker's canvas (pixels and degrees);
 * STC_OPACITY runs 0..100, STC_COLOR 0 means no tint.
 */
public class ComponentInfo {
    private float POS_X, POS_Y, ROTATION;
    /**
     * STC_OPACITY starts at 100, so a new part is fully opaque; ResizableStickerView divides it by
     * 100 to get the image alpha. STC_COLOR starts at 0, which ResizableStickerView treats as no
     * tint.
     */
    private int WIDTH, HEIGHT, STC_OPACITY = 100, STC_COLOR;
    /**
     * The string fields start as empty strings, not null, so their getters return null only after
     * a setter stores null.
     */
    private String RES_ID = "", COLORTYPE = "", TYPE = "", STKR_PATH = "", FIELD_TWO = "";
    /**
     * Starts null; ResizableStickerView and the layers panel hand it straight to
     * ImageView.setImageBitmap.
     */
    private Bitmap BITMAP;

    public float getPOS_X() { return POS_X; }
    public void setPOS_X(float v) { POS_X = v; }
    public float getPOS_Y() { return POS_Y; }
    public void setPOS_Y(float v) { POS_Y = v; }
    public int getWIDTH() { return WIDTH; }
    public void setWIDTH(int v) { WIDTH = v; }
    public int getHEIGHT() { return HEIGHT; }
    public void setHEIGHT(int v) { HEIGHT = v; }
    public float getROTATION() { return ROTATION; }
    public void setROTATION(float v) { ROTATION = v; }
    public String getRES_ID() { return RES_ID; }
    public void setRES_ID(String v) { RES_ID = v; }
    public Bitmap getBITMAP() { return BITMAP; }
    public void setBITMAP(Bitmap v) { BITMAP = v; }
    public String getCOLORTYPE() { return COLORTYPE; }
    public void setCOLORTYPE(String v) { COLORTYPE = v; }
    public String getTYPE() { return TYPE; }
    public void setTYPE(String v) { TYPE = v; }
    public int getSTC_OPACITY() { return STC_OPACITY; }
    public void setSTC_OPACITY(int v) { STC_OPACITY = v; }
    public int getSTC_COLOR() { return STC_COLOR; }
    public void setSTC_COLOR(int v) { STC_COLOR = v; }
    public String getSTKR_PATH() { return STKR_PATH; }
    public void setSTKR_PATH(String v) { STKR_PATH = v; }
    public String getFIELD_TWO() { return FIELD_TWO; }
    public void setFIELD_TWO(String v) { FIELD_TWO = v; }
}
