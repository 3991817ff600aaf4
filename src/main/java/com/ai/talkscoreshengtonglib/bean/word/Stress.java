/*
 * Holds one stress check inside a word's Scores: an overall score, the phoneme offset, the
 * phonetic code, the spelling, and both the detected stress value and the expected ref_stress
 * value.
 */
package com.ai.talkscoreshengtonglib.bean.word;

/**
 * @Description 重音
 */

public class Stress {
  //重音总分
  private int overall;
  //音素偏移
  private int phoneme_offset;
  //音素的编码
  private String phonetic;
  //标准重音结果
  private int ref_stress;
  //拼写
  private String spell;
  //重音评测结果
  private int stress;

  public int getOverall() {
    return overall;
  }

  /**
   * A plain int; nothing here checks it against the size of any phoneme list.
   */
  public int getPhoneme_offset() {
    return phoneme_offset;
  }

  public String getPhonetic() {
    return phonetic;
  }

  public int getRef_stress() {
    return ref_stress;
  }

  public String getSpell() {
    return spell;
  }

  /**
   * Compare this with getRef_stress to relate the detected value to the expected one; this class
   * does no comparison itself.
   */
  public int getStress() {
    return stress;
  }

  public void setOverall(int overall) {
    this.overall = overall;
  }

  public void setPhoneme_offset(int phoneme_offset) {
    this.phoneme_offset = phoneme_offset;
  }

  public void setPhonetic(String phonetic) {
    this.phonetic = phonetic;
  }

  public void setRef_stress(int ref_stress) {
    this.ref_stress = ref_stress;
  }

  public void setSpell(String spell) {
    this.spell = spell;
  }

  public void setStress(int stress) {
    this.stress = stress;
  }
}
