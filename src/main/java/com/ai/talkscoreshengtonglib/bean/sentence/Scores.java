/*
 * Holds a sentence word's score set: overall, prominence and pronunciation as plain ints, each 0
 * until set. Unlike the word package's Scores, it has no stress list.
 */
package com.ai.talkscoreshengtonglib.bean.sentence;

/**
 * @Description 分数
 */

public class Scores {

  //word总分
  private int overall;
  //重音评测的反馈信息
  private int prominence;
  //发音准确性的评分
  private int pronunciation;

  public int getOverall() {
    return overall;
  }

  public int getProminence() {
    return prominence;
  }

  public int getPronunciation() {
    return pronunciation;
  }

  public void setOverall(int overall) {
    this.overall = overall;
  }

  public void setProminence(int prominence) {
    this.prominence = prominence;
  }

  public void setPronunciation(int pronunciation) {
    this.pronunciation = pronunciation;
  }
}
