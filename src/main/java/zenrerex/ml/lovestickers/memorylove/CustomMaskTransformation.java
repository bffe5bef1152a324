/*
 * Cuts a bitmap to the shape of a mask drawable. transform takes a pooled ARGB_8888 bitmap whose
 * width is the source's shorter side and whose height is its longer side. It paints the mask into
 * that bitmap, then draws the source centred over it with SRC_IN, so the source shows only where
 * the mask is opaque.
 */
package zenrerex.ml.lovestickers.memorylove;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class CustomMaskTransformation extends MaskTransformation {

    /**
     * One Paint is shared by every instance, and transform sets its transfer mode again each time
     * before drawing.
     */
    private static Paint paint=new Paint();
    private int maskId;
    public CustomMaskTransformation(int maskId) {
        super(maskId);
        this.maskId=maskId;
    }
    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int smallerSideLength,biggerSideLength;
        int sourceWidth=toTransform.getWidth();
        int sourceHeight=toTransform.getHeight();
        if(sourceWidth>sourceHeight)
        {
            smallerSideLength=sourceHeight;
            biggerSideLength=sourceWidth;
        }
        else {
            smallerSideLength=sourceWidth;
            biggerSideLength=sourceHeight;
        }
        // The result is always portrait-shaped: a 400x300 source gives a 300x400 bitmap.
        Bitmap bitmap=pool.get(smallerSideLength,biggerSideLength, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        Drawable mask= Utils.getMaskDrawable(context.getApplicationContext(), maskId);
        setCanvasBitmapDenisty(toTransform, bitmap);
        Canvas canvas=new Canvas(bitmap);
        mask.setBounds(0, 0, smallerSideLength, biggerSideLength);
        mask.draw(canvas);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The offsets centre the source: for a 400x300 source in a 300x400 bitmap, x is
        // (300-400)/2 = -50 and y is (400-300)/2 = 50, so it overhangs 50 pixels on each side and
        // starts 50 pixels down.
        canvas.drawBitmap(toTransform, ((float)smallerSideLength-(float)sourceWidth)/2, ((float)biggerSideLength-(float)sourceHeight)/2, paint);
        return bitmap;
    }

    public void setCanvasBitmapDenisty(Bitmap srcBitmap, Bitmap dstBitmap)
    {
        dstBitmap.setDensity(srcBitmap.getDensity());
    }
}
