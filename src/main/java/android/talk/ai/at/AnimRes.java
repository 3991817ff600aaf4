package android.talk.ai.at;

/**
 * Animations the pay pages name through this holder; each is the generated R's value.
 */
public final class AnimRes {
    private AnimRes() {
    }

    public static int anim_slide_down = R.anim.anim_slide_down;
    public static int anim_slide_up = R.anim.anim_slide_up;
}
