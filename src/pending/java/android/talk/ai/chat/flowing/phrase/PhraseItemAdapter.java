/*
 * Adapts one of three data types to AiTalkData, so callers read code, sentence, paraphrase and
 * favourite flag without knowing the source. Type 0 wraps an AiTalkPhrase, 1 an AiTalkWords, and
 * any other value a PhraseData. Every method casts data by that same rule, so the constructor's
 * pair must agree.
 */
package android.talk.ai.chat.flowing.phrase;

import android.talk.ai.chat.flowing.favorites.AiTalkData;
import android.talk.ai.data.network.beans.scenes.response.AiTalkPhrase;
import android.talk.ai.data.network.beans.scenes.response.AiTalkWords;

import model.PhraseData;

public final class PhraseItemAdapter implements AiTalkData {
    public final int type;
    public final Object data;

    @Override
    public final String getCode2() {
        // Null codes become empty strings for all three kinds; for example, an AiTalkWords with no
        // code yields "".
        switch (type) {
            case 0:
                String code = ((AiTalkPhrase) this.data).getCode();
                return code == null ? "" : code;
            case 1:
                String code2 = ((AiTalkWords) this.data).getCode();
                return code2 == null ? "" : code2;
            default:
                String str = ((PhraseData) this.data).code;
                return str == null ? "" : str;
        }
    }

    @Override
    public final String getSentence2() {
        switch (type) {
            case 0:
                String sentence = ((AiTalkPhrase) this.data).getSentence();
                return sentence == null ? "" : sentence;
            // Words supply their word where phrases supply a sentence.
            case 1:
                String word = ((AiTalkWords) this.data).getWord();
                return word == null ? "" : word;
            default:
                // The PhraseData sentence is returned as is, without the empty-string fallback, so
                // this getter can return null.
                return ((PhraseData) this.data).sentence;
        }
    }

    @Override
    public final String getParaphrase2() {
        switch (type) {
            case 0:
                String paraphrase = ((AiTalkPhrase) this.data).getParaphrase();
                return paraphrase == null ? "" : paraphrase;
            case 1:
                String paraphrase2 = ((AiTalkWords) this.data).getParaphrase();
                return paraphrase2 == null ? "" : paraphrase2;
            default:
                String str = ((PhraseData) this.data).paraphrase;
                // The PhraseData paraphrase is likewise returned without the fallback used for
                // types 0 and 1.
                return str;
        }
    }

    @Override
    public final boolean isFav2() {
        switch (type) {
            case 0:
                return ((AiTalkPhrase) this.data).isFav();
            case 1:
                return ((AiTalkWords) this.data).isFav();
            default:
                return ((PhraseData) this.data).fav;
        }
    }

    /**
     * Writes the flag onto the wrapped object itself, so anyone else holding that same object sees
     * the change.
     */
    @Override
    public final void setFav2(boolean z) {
        switch (type) {
            case 0:
                ((AiTalkPhrase) this.data).setFav(z);
                return;
            case 1:
                ((AiTalkWords) this.data).setFav(z);
                return;
            default:
                ((PhraseData) this.data).fav = z;
                return;
        }
    }

    public PhraseItemAdapter(Object obj, int type) {
        this.type = type;
        this.data = obj;
    }
}
