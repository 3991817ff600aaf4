/*
 * Holds one spelling unit of a sentence word: an int overall score, the list of phonemes that make
 * it up, and its spelling text.
 */
package com.ai.talkscoreshengtonglib.bean.sentence;

import java.util.List;

/**
 * @Description 拼读信息
 */

public class Phonics {

  //总分
  private int overall;
  //音节组成
  private List<String> phoneme;
  //音节内容
  private String spell;

  public int getOverall() {
    return overall;
  }

  /**
   * Returns the stored list itself, not a copy, so edits made through it show here.
   */
  public List<String> getPhoneme() {
    return phoneme;
  }

  public String getSpell() {
    return spell;
  }

  public void setOverall(int overall) {
    this.overall = overall;
  }

  public void setPhoneme(List<String> phoneme) {
    this.phoneme = phoneme;
  }

  public void setSpell(String spell) {
    this.spell = spell;
  }
}
