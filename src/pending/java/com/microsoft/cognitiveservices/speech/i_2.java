/*
 * Packages a selector and two SpeechSynthesizer objects as a Runnable so the work can be handed to
 * an executor. Every branch of run takes the same two steps. It adds d to SpeechSynthesizer.o,
 * then passes f and d.c to a static SpeechSynthesizer method picked by c. It gives the returned
 * value to Contracts.throwIfFail, so a failure surfaces as an exception thrown from run.
 */
package com.microsoft.cognitiveservices.speech;

import com.microsoft.cognitiveservices.speech.util.Contracts;

// Registers the peer synthesizer and runs the native call selected by c against it.
public final class i_2 implements Runnable {
    public final SpeechSynthesizer f;
    public final int c;
    public final SpeechSynthesizer d;

    /**
     * The argument order differs from the field order: op becomes f, peer becomes d, and in
     * becomes the selector c.
     */
    public i_2(SpeechSynthesizer op, SpeechSynthesizer peer, int in) {
        this.c = in;
        this.f = op;
        this.d = peer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.c) {
            // d is added before the call, so it is already in that collection if throwIfFail
            // throws.
            case 0:
                SpeechSynthesizer.o.add(this.d);
                Contracts.throwIfFail(SpeechSynthesizer.S(this.f, this.d.c));
                return;
            case 1:
                SpeechSynthesizer.o.add(this.d);
                Contracts.throwIfFail(SpeechSynthesizer.o0(this.f, this.d.c));
                return;
            case 2:
                SpeechSynthesizer.o.add(this.d);
                Contracts.throwIfFail(SpeechSynthesizer.A0(this.f, this.d.c));
                return;
            case 3:
                SpeechSynthesizer.o.add(this.d);
                Contracts.throwIfFail(SpeechSynthesizer.B0(this.f, this.d.c));
                return;
            case 4:
                SpeechSynthesizer.o.add(this.d);
                Contracts.throwIfFail(SpeechSynthesizer.I0(this.f, this.d.c));
                return;
            case 5:
                SpeechSynthesizer.o.add(this.d);
                Contracts.throwIfFail(SpeechSynthesizer.d(this.f, this.d.c));
                return;
            // Any selector outside 0 to 5, negatives included, takes this branch.
            default:
                SpeechSynthesizer.o.add(this.d);
                Contracts.throwIfFail(SpeechSynthesizer.z(this.f, this.d.c));
                return;
        }
    }
}
