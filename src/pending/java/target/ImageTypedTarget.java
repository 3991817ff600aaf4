/*
 * ImageView target whose resourceType makes ImageViewTarget show a Bitmap (0) or a Drawable (any
 * other value).
 */
package target;

import android.widget.ImageView;

public final class ImageTypedTarget extends ImageViewTarget {
    public final int resourceType;

    public ImageTypedTarget(ImageView imageView, int i) {
        super(imageView);
        this.resourceType = i;
    }
}
