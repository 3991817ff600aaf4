/*
 * Holds one word's scores: overall and pronunciation as ints, plus a list of Stress entries. The
 * list is stored and returned as the same reference.
 */
package com.ai.talkscoreshengtonglib.bean.word;

import java.util.List;

/**
 * @Description 分数
 */

public class Scores {

  //word总分
  private int overall;
  //发音准确性的评分
  private int pronunciation;
  //单词重音反馈信息
  private List<Stress> stress;

  public int getOverall() {
    return overall;
  }

  public int getPronunciation() {
    return pronunciation;
  }

  public List<Stress> getStress() {
    return stress;
  }

  public void setOverall(int overall) {
    this.overall = overall;
  }

  public void setPronunciation(int pronunciation) {
    this.pronunciation = pronunciation;
  }

  public void setStress(List<Stress> stress) {
    this.stress = stress;
  }
}
