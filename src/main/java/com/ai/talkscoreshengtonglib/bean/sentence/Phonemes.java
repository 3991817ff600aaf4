/*
 * Holds one phoneme's result within a sentence result: its symbol, an int pronunciation score and
 * a Span. Fields start as null or 0, and setters store values without checks.
 */
package com.ai.talkscoreshengtonglib.bean.sentence;

/**
 * @Description 音素评测结果
 */

public class Phonemes {

  //音素
  private String phoneme;
  //总分
  private int pronunciation;
  //记录 在原文本的出现位置
  private Span span;

  public String getPhoneme() {
    return phoneme;
  }

  public int getPronunciation() {
    return pronunciation;
  }

  public Span getSpan() {
    return span;
  }

  public void setPhoneme(String phoneme) {
    this.phoneme = phoneme;
  }

  public void setPronunciation(int pronunciation) {
    this.pronunciation = pronunciation;
  }

  public void setSpan(Span span) {
    this.span = span;
  }
}
