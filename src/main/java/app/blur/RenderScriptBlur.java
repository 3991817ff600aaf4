/*
 * Blurs bitmaps with RenderScript's intrinsic Gaussian blur. prepare creates one RenderScript
 * context and blur script per instance the first time, then sets the radius and rebuilds the input
 * and output allocations from the given bitmap. blurInto copies pixels in, runs the script and
 * copies the result out, and can be repeated for bitmaps of the same size and config. release
 * destroys everything, after which prepare builds it all again. prepare has to return true before
 * blurInto is called.
 */
package app.blur;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 基于RenderScript实现的模糊器
 */
public final class RenderScriptBlur implements BlurEffect {
    /**
     * Debuggable flag of the app, read once from the first context that hits a creation failure
     * and then shared by every instance.
     */
    public static Boolean sIsDebuggable;

    public ScriptIntrinsicBlur blurScript;
    public RenderScript renderScript;
    public Allocation inputAllocation;
    public Allocation outputAllocation;

    @Override
    public boolean prepare(Context context, Bitmap src, float radius) {
        try {
            // Created only once; later prepare calls reuse the context and script and change only
            // the radius and allocations.
            if (this.renderScript == null) {
                this.renderScript = RenderScript.create(context);
                this.blurScript = ScriptIntrinsicBlur.create(this.renderScript,
                        Element.U8_4(this.renderScript));
            }
        } catch (RSRuntimeException e) {
            if (sIsDebuggable == null && context != null) {
                sIsDebuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
            // Debug builds rethrow so the failure shows; other builds tear down whatever was
            // created and return false so the caller can go without the blur.
            if (sIsDebuggable.equals(Boolean.TRUE)) {
                throw e;
            } else {
                release();
                return false;
            }
        }

        // ScriptIntrinsicBlur accepts radii above 0 and up to 25, and throws for others.
        this.blurScript.setRadius(radius);
        // Old allocations are destroyed first because each prepare creates new native buffers,
        // possibly of a different size.
        if (this.inputAllocation != null) {
            this.inputAllocation.destroy();
        }
        if (this.outputAllocation != null) {
            this.outputAllocation.destroy();
        }
        this.inputAllocation = Allocation.createFromBitmap(
                this.renderScript,
                src,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        // The output takes the input's type, so both share the bitmap's dimensions and element as
        // forEach needs.
        this.outputAllocation = Allocation.createTyped(this.renderScript, this.inputAllocation.getType());
        return true;
    }

    @Override
    public void release() {
        // Allocations go before the script and the context they belong to; nulling the fields lets
        // prepare recreate them later.
        if (this.inputAllocation != null) {
            this.inputAllocation.destroy();
            this.inputAllocation = null;
        }
        if (this.outputAllocation != null) {
            this.outputAllocation.destroy();
            this.outputAllocation = null;
        }
        if (this.blurScript != null) {
            this.blurScript.destroy();
            this.blurScript = null;
        }
        if (this.renderScript != null) {
            this.renderScript.destroy();
            this.renderScript = null;
        }
    }

    @Override
    public void blurInto(Bitmap src, Bitmap result) {
        this.inputAllocation.copyFrom(src);
        this.blurScript.setInput(this.inputAllocation);
        this.blurScript.forEach(this.outputAllocation);
        this.outputAllocation.copyTo(result);
    }
}
