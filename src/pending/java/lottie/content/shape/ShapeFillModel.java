/*
 * Holds a solid fill's name, enabled flag, path fill type, c_2 color and opacity, and hidden flag;
 * toContent builds a FillContent from the host, the context and this model.
 */
package lottie.content.shape;

import android.graphics.Path;

import com.airbnb.lottie.i_2;
import com.airbnb.lottie.w_2;
import com.bumptech.glide.load.engine.bitmap_recycle.c_2;

import animation.AnimationContext;
import content.AnimationResult;
import content.FillContent;

public final class ShapeFillModel implements ShapeContentFactory {
    public final String name;

    public final boolean fillEnabled;

    public final Path.FillType fillType;

    public final c_2 color;

    public final c_2 opacity;

    public final boolean hidden;

    @Override
    public final AnimationResult toContent(w_2 host, i_2 composition, AnimationContext context) {
        return (AnimationResult) new FillContent(host, context, this);
    }

    @Override
    public final String toString() {
        return "ShapeFill{color=, fillEnabled=" + this.fillEnabled + "}";
    }

    /**
     * color and opacity are both c_2, so callers must keep the order color then opacity; swapping
     * them still compiles.
     */
    public ShapeFillModel(String name, boolean fillEnabled, Path.FillType fillType, c_2 color, c_2 opacity, boolean hidden) {
        this.name = name;
        this.fillEnabled = fillEnabled;
        this.fillType = fillType;
        this.color = color;
        this.opacity = opacity;
        this.hidden = hidden;
    }
}
