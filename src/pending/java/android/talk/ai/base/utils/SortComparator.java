/*
 * Comparator whose rule is picked by kind. Kinds 0 and 1 delegate to a ComparatorFunction in
 * target and use its Number result as an int. Any other kind treats target as a ScoreProvider and
 * orders by score, highest first.
 */
package android.talk.ai.base.utils;

import java.util.Comparator;
import java.util.regex.Pattern;

import functions.ComparatorFunction;

import v4.PatternHolder;
import v4.ScoreProvider;

final public class SortComparator implements Comparator {

	public final int kind;
	public final Object target;

	public SortComparator(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public int compare(Object object1, Object object2) {
		if (kind == 0) {

			return ((Number) ((ComparatorFunction) target).invoke(object1, object2)).intValue();

		} else {
			if (kind == 1) {
				return ((Number) ((ComparatorFunction) target).invoke(object1, object2)).intValue();
			}
			Pattern pattern = PatternHolder.pattern;
			// If object1 scores 5 and object2 scores 2, this gives -3, so object1 sorts first.
			return ((ScoreProvider) target).score(object2) - ((ScoreProvider) target).score(object1);
		}
	}
}
