/*
 * Holds the scoring engine's result for a word: overall, pronunciation and stress scores, the
 * pause count, version strings, a Warning list, and one Words entry per word. WordBean reaches it
 * through getResult. Compared with the sentence Result, it has stress and warnings but no fluency,
 * integrity, rhythm, speed or tone.
 */
package com.ai.talkscoreshengtonglib.bean.word;

import java.util.List;

/**
 * @Description 评分结果
 */

public class Result {
  //引擎结果 kernel结果
  //声音录制时长，单位为毫秒
  private String duration;
  //kernel算法库的版本信息
  private String kernel_version;
  //总的结果评分，100分制
  private int overall;
  //停顿次数
  private int pause_count;
  //发音准确性的评分
  private int pronunciation;
  //资源版本
  private String resource_version;
  //重音评测的反馈信息
  private int stress;
  //告警档位列表
  private List<Warning> warning;
  //结果集合
  private List<Words> words;

  /**
   * Held as text, so parse it before doing time arithmetic; for example, "800" becomes 800
   * milliseconds.
   */
  public String getDuration() {
    return duration;
  }

  public String getKernel_version() {
    return kernel_version;
  }

  public int getOverall() {
    return overall;
  }

  public int getPause_count() {
    return pause_count;
  }

  public int getPronunciation() {
    return pronunciation;
  }

  public String getResource_version() {
    return resource_version;
  }

  public int getStress() {
    return stress;
  }

  /**
   * Null until setWarning runs; an empty list and null are stored as given and are not the same.
   */
  public List<Warning> getWarning() {
    return warning;
  }

  public List<Words> getWords() {
    return words;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public void setKernel_version(String kernel_version) {
    this.kernel_version = kernel_version;
  }

  public void setOverall(int overall) {
    this.overall = overall;
  }

  public void setPause_count(int pause_count) {
    this.pause_count = pause_count;
  }

  public void setPronunciation(int pronunciation) {
    this.pronunciation = pronunciation;
  }

  public void setResource_version(String resource_version) {
    this.resource_version = resource_version;
  }

  public void setStress(int stress) {
    this.stress = stress;
  }

  public void setWarning(List<Warning> warning) {
    this.warning = warning;
  }

  public void setWords(List<Words> words) {
    this.words = words;
  }
}
