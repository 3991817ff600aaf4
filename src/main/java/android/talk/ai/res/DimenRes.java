/*
 * Three named int values, held as non-final static fields and read at run time.
 */
package android.talk.ai.res;

public abstract class DimenRes {
    public static int guide_head_top = 2131165336;
    public static int talk_text_size_20 = 2131165960;
    public static int talk_text_size_22 = 2131165961;
}
