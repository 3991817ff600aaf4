package android.talk.ai.at;

/** The slide animations of the pay pages (res/anim), by name. */
public abstract class AnimRes {
    public static int anim_slide_up = R.anim.anim_slide_up;
    public static int anim_slide_down = R.anim.anim_slide_down;
}
