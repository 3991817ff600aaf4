/*
 * Wraps a b_2 so it can be passed where java.util.function.Predicate is expected. test calls
 * invoke on the stored function with the argument and unboxes the Boolean it returns.
 */
package android.talk.ai.chat.flowing.phrase;

import java.util.function.Predicate;

import g4.d_2;

import p7.b_2;

public final class PredicateAdapter implements Predicate {
    public final b_2 function;

    public PredicateAdapter(b_2 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        b_2 function = this.function;
        d_2.v(function, "$tmp0");
        return (Boolean) function.invoke(obj);
    }
}
