/*
 * One shared raw-typed ArrayList, reachable through a static field.
 */
package android.talk.ai.base.utils;

import java.util.ArrayList;

public abstract class ListRegistry {
	public static final ArrayList items = new ArrayList();
}
