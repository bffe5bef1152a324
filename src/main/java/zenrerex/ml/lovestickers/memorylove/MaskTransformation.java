/*
 * Glide calls the public transform with a pooled resource; that method passes the bitmap to the
 * protected transform and wraps the new bitmap in a pool-backed resource. equals, hashCode and
 * updateDiskCacheKey depend only on ID and maskId. Glide therefore treats two instances with the
 * same mask as the same transformation in its memory and disk caches.
 */
package zenrerex.ml.lovestickers.memorylove;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * The Glide transformation that cuts a photo to the shape of a mask drawable (an opaque shape on
 * a transparent ground). Subclasses may draw the mask their own way by overriding the protected
 * transform.
 */
public class MaskTransformation implements Transformation<Bitmap> {

    private static final String ID = "zenrerex.ml.lovestickers.memorylove.MaskTransformation.1";
    /**
     * Shared by every instance; SRC_IN keeps each photo pixel only with the alpha already on the
     * canvas, which the mask drew first.
     */
    private static final Paint paint = new Paint();

    static {
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    private final int maskId;

    public MaskTransformation(int maskId) {
        this.maskId = maskId;
    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        BitmapPool pool = Glide.get(context).getBitmapPool();
        Bitmap toTransform = resource.get();
        Bitmap transformed = transform(context.getApplicationContext(), pool, toTransform, outWidth, outHeight);
        // When the protected transform returns its input unchanged, the original resource is
        // returned instead of wrapping the same bitmap a second time.
        return toTransform.equals(transformed) ? resource : BitmapResource.obtain(transformed, pool);
    }

    /**
     * Draws the mask over the whole bitmap, then the bitmap only where the mask is opaque.
     */
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // Sized to the source bitmap, not to outWidth and outHeight.
        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setHasAlpha(true);
        bitmap.setDensity(toTransform.getDensity());
        Drawable mask = Utils.getMaskDrawable(context, maskId);
        Canvas canvas = new Canvas(bitmap);
        mask.setBounds(0, 0, width, height);
        mask.draw(canvas);
        canvas.drawBitmap(toTransform, 0, 0, paint);
        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MaskTransformation && ((MaskTransformation) o).maskId == maskId;
    }

    @Override
    public int hashCode() {
        // For example, mask id 5 adds 50 to the hash of ID.
        return ID.hashCode() + maskId * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + maskId).getBytes(CHARSET));
    }
}
