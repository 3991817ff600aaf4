/*
 * Holds the scoring engine's whole result for a sentence: overall, fluency, integrity,
 * pronunciation, rhythm and speed scores, the pause count, the final tone, version strings, and
 * one Words entry per scored word. The enclosing SentenceScoreBean reaches it through getResult.
 * Each Words entry in turn carries its own Scores, Phonemes, Phonics and Word_parts. Setters keep
 * whatever they are given, with no range checks.
 */
package com.ai.talkscoreshengtonglib.bean.sentence;

import java.util.List;

/**
 * @Description 评分结果
 */

public class Result {

  //引擎结果 kernel结果
  //声音录制时长，单位为毫秒
  private String duration;
  //读音流利性的评分
  private int fluency;
  //完整性的评分
  private int integrity;
  //kernel算法库的版本信息
  private String kernel_version;
  //总的结果评分，100分制
  private int overall;
  //停顿次数
  private int pause_count;
  //发音准确性的评分
  private int pronunciation;
  //句尾语调
  private String rear_tone;
  //资源版本
  private String resource_version;
  //节拍性的评分
  private int rhythm;
  //语速
  private int speed;
  //结果集合
  private List<Words> words;

  /**
   * Duration is kept as text, so arithmetic needs parsing first; for example, "1520" becomes 1520
   * milliseconds.
   */
  public String getDuration() {
    return duration;
  }

  public int getFluency() {
    return fluency;
  }

  public int getIntegrity() {
    return integrity;
  }

  public String getKernel_version() {
    return kernel_version;
  }

  /**
   * The field comment says this is scored out of 100, but nothing here enforces that range; an
   * unset value reads as 0.
   */
  public int getOverall() {
    return overall;
  }

  public int getPause_count() {
    return pause_count;
  }

  public int getPronunciation() {
    return pronunciation;
  }

  public String getRear_tone() {
    return rear_tone;
  }

  public String getResource_version() {
    return resource_version;
  }

  public int getRhythm() {
    return rhythm;
  }

  public int getSpeed() {
    return speed;
  }

  /**
   * Returns the stored list, not a copy; it is null if setWords was never called.
   */
  public List<Words> getWords() {
    return words;
  }

  public void setDuration(String duration) {
    this.duration = duration;
  }

  public void setFluency(int fluency) {
    this.fluency = fluency;
  }

  public void setIntegrity(int integrity) {
    this.integrity = integrity;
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

  public void setRear_tone(String rear_tone) {
    this.rear_tone = rear_tone;
  }

  public void setResource_version(String resource_version) {
    this.resource_version = resource_version;
  }

  public void setRhythm(int rhythm) {
    this.rhythm = rhythm;
  }

  public void setSpeed(int speed) {
    this.speed = speed;
  }

  public void setWords(List<Words> words) {
    this.words = words;
  }
}
