/*
 * One static ThreadLocal of wildcard type, shared by all callers.
 */
package android.talk.ai.base.utils;

public abstract class ThreadLocalHolder {

	public static final ThreadLocal<?> threadLocal = new ThreadLocal();

}
