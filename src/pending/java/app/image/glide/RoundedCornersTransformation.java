/*
 * A Glide bitmap transformation that center-crops the source to the target aspect ratio and draws
 * it with four independently rounded corners. transform first computes the largest crop of the
 * bitmap that matches outWidth:outHeight and scales the corner radii from output pixels to crop
 * pixels. It then takes or creates an ARGB_8888 bitmap of crop size and paints the source through
 * a shader shifted to the crop's center, clipped by a rounded path. The result is wrapped with the
 * same pool obtained from Glide in the constructor.
 */
package app.image.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.engine.bitmap_recycle.d_2;
import com.bumptech.glide.load.engine.e0_2;
import com.bumptech.glide.load.resource.bitmap.e_2;

import java.security.MessageDigest;

import kotlin.jvm.internal.Intrinsics;

import transform.ResourceTransformation;

public final class RoundedCornersTransformation implements ResourceTransformation {

    public final d_2 bitmapPool;

    /**
     * The radii are given in output pixels; transform rescales them to the size of the cropped
     * bitmap.
     */
    public float topLeftRadius;

    public float bottomLeftRadius;

    public float topRightRadius;

    public float bottomRightRadius;

    public RoundedCornersTransformation(Context context, float topLeft, float bottomLeft, float topRight, float bottomRight) {
        Intrinsics.checkNotNull(context);
        // The pool comes from the Glide instance for this context.
        d_2 bitmapPool = com.bumptech.glide.b_2.a(context).c;
        Intrinsics.checkNotNullExpressionValue(bitmapPool, "get(context!!).bitmapPool");
        this.bitmapPool = bitmapPool;
        this.topLeftRadius = topLeft;
        this.bottomLeftRadius = bottomLeft;
        this.topRightRadius = topRight;
        this.bottomRightRadius = bottomRight;
    }

    @Override // transform.ResourceTransformation
    public final e0_2 transform(g_2 context, e0_2 resource, int outWidth, int outHeight) {
        int width;
        int height;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resource, "resource");
        Object obj = resource.get();
        Intrinsics.checkNotNullExpressionValue(obj, "resource.get()");
        Bitmap bitmap = (Bitmap) obj;
        // For output wider than tall, the full bitmap width is kept and the height is derived from
        // it. For example, 200x100 output on a 400x300 bitmap gives a 400x200 crop.
        if (outWidth > outHeight) {
            float f = outWidth;
            width = bitmap.getWidth();
            height = (int) (bitmap.getWidth() * ((outHeight / f)));
            // If the derived height does not fit, the height is pinned and the width derived
            // instead. For example, on a 400x150 bitmap the height would be 200, so the crop
            // becomes 300x150.
            if (height > bitmap.getHeight()) {
                width = (int) (bitmap.getHeight() * ((f / outHeight)));
                height = bitmap.getHeight();
            }
        } else if (outWidth < outHeight) {
            float f2 = outHeight;
            width = (int) (bitmap.getHeight() * ((outWidth / f2)));
            height = bitmap.getHeight();
            if (width > bitmap.getWidth()) {
                height = (int) (bitmap.getWidth() * ((f2 / outWidth)));
                width = bitmap.getWidth();
            }
        } else {
            // Equal output sides use the shorter bitmap side for both crop sides.
            width = Math.min(bitmap.getWidth(), bitmap.getHeight());
            height = width;
        }
        float f3 = this.topLeftRadius;
        // The crop-to-output scale is taken from height alone, and the width scale roughly matches
        // because the crop keeps the output aspect ratio. With a 200-high crop for 100-high
        // output, a radius of 10 becomes 20.
        float f4 = (float) height / outHeight;
        float scaledTopLeft = f3 * f4;
        float scaledBottomLeft = this.bottomLeftRadius * f4;
        float scaledTopRight = this.topRightRadius * f4;
        float scaledBottomRight = this.bottomRightRadius * f4;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        d_2 pool = this.bitmapPool;
        Bitmap output = pool.a(width, height, config);
        // When the pool call yields null, a fresh bitmap of crop size is created.
        if (output == null) {
            output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Intrinsics.checkNotNull(output);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // This is half the surplus on each axis. In the 400x300 to 400x200 case it gives 0 and 50,
        // so the shader shifts up 50 pixels and the middle band is drawn.
        int width2 = (bitmap.getWidth() - width) / 2;
        int height2 = (bitmap.getHeight() - height) / 2;
        // No matrix is set when the crop already starts at the bitmap origin.
        if (width2 != 0 || height2 != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-width2, -height2);
            bitmapShader.setLocalMatrix(matrix);
        }
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        float width3 = canvas.getWidth();
        float height3 = canvas.getHeight();
        RectF rectF = new RectF(0.0f, 0.0f, width3, height3);
        float f5 = scaledTopLeft;
        float f6 = scaledTopRight;
        float f7 = scaledBottomRight;
        float f8 = scaledBottomLeft;
        // Android expects radii as x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, and each corner here uses the same value for both axes.
        float[] fArr = {f5, f5, f6, f6, f7, f7, f8, f8};
        Path path = new Path();
        path.addRoundRect(rectF, fArr, Path.Direction.CW);
        // The shader paints only the pixels inside the rounded path.
        canvas.drawPath(path, paint);
        e_2 result = e_2.d(output, pool);
        Intrinsics.checkNotNull(result);
        return result;
    }

    @Override // transform.ResourceTransformation
    public final void updateDigest(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
    }
}
