/*
 * Base for targets that need no cleanup when destroyed.
 */
package target;

public abstract class BaseTarget implements Target {
    @Override
    public final void onDestroy() {
    }
}
