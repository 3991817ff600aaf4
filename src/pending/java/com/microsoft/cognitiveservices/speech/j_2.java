/*
 * Wraps a SpeechSynthesizer request as a Callable. call passes selectors 0 to 3 to a(), which maps
 * them to e_2 modes 1 to 4 and expects a SpeechSynthesisResult. Any other selector uses mode 5 and
 * expects a SynthesisVoicesResult. Each path creates a one-element array, hands it with an e_2 to
 * SpeechSynthesizer.C0 on c, and returns the array's slot after C0 returns; the slot stays null if
 * nothing was stored in it.
 */
package com.microsoft.cognitiveservices.speech;

import java.util.concurrent.Callable;

public final class j_2 implements Callable<Object> {
    public final SpeechSynthesizer d;
    public final String b;
    public final SpeechSynthesizer c;
    public final int a;

    /**
     * owner is kept in d and s in c. Only c goes to C0 here, while e_2 receives this object
     * itself.
     */
    public j_2(SpeechSynthesizer owner, String in, SpeechSynthesizer s, int param) {
        this.a = param;
        this.d = owner;
        this.b = in;
        this.c = s;
    }

    public final SpeechSynthesisResult a() {
        switch (this.a) {
            case 0: {
                // The one-element array is a holder the callback can write into, because a
                // captured local variable cannot be reassigned from another object.
                SpeechSynthesisResult[] resultHolder = new SpeechSynthesisResult[1];
                SpeechSynthesizer.C0(this.c, new e_2(this, resultHolder, 1));
                return resultHolder[0];
            }
            case 1: {
                SpeechSynthesisResult[] resultHolder = new SpeechSynthesisResult[1];
                SpeechSynthesizer.C0(this.c, new e_2(this, resultHolder, 2));
                return resultHolder[0];
            }
            case 2: {
                SpeechSynthesisResult[] resultHolder = new SpeechSynthesisResult[1];
                SpeechSynthesizer.C0(this.c, new e_2(this, resultHolder, 3));
                return resultHolder[0];
            }
            // call reaches this branch only with a equal to 3, so it maps to e_2 mode 4.
            default: {
                SpeechSynthesisResult[] resultHolder = new SpeechSynthesisResult[1];
                SpeechSynthesizer.C0(this.c, new e_2(this, resultHolder, 4));
                return resultHolder[0];
            }
        }
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.a) {
            case 0:
                return a();
            case 1:
                return a();
            case 2:
                return a();
            case 3:
                return a();
            // Every selector other than 0 to 3 lands here, negatives included, and the result is
            // read as a voices list result.
            default: {
                SynthesisVoicesResult[] resultHolder = new SynthesisVoicesResult[1];
                e_2 callback = new e_2(this, resultHolder, 5);
                SpeechSynthesizer.C0(this.c, callback);
                return resultHolder[0];
            }
        }
    }
}
