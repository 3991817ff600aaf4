/*
 * Lets a Callback2 serve as a java.util.function.Predicate; test casts the result to Boolean, so a
 * null result throws.
 */
package android.talk.ai.chat.flowing.words;

import java.util.function.Predicate;

import functions.Callback2;

public final class PredicateAdapter implements Predicate {
    public final Callback2 function;
    public PredicateAdapter(Callback2 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object p0) {
        return (Boolean) this.function.invoke(p0);
    }

}
