/*
 * Two kinds of text: a single word or a sentence.
 */
package android.talk.ai.base.service;

public enum TextType {
    Word,
    Sentence
}
