/*
 * Holds the analysis of one word in a sentence: its text, char type, Span, Pause and Scores, plus
 * lists of Phonemes, Phonics and Word_parts. Result keeps a list of these, and each nested part is
 * read through its getter.
 */
package com.ai.talkscoreshengtonglib.bean.sentence;

import java.util.List;

/**
 * @Description 句子的解析结果
 */

public class Words {

  //字符类型
  private int charType;
  //静默评测结果
  private Pause pause;
  //音素评测结果
  private List<Phonemes> phonemes;
  //拼写信息
  private List<Phonics> phonics;
  //分数
  private Scores scores;
  //评测结果在原文本的出现位置
  private Span span;
  //单词内容
  private String word;
  //音节分割解析
  private List<Word_parts> word_parts;

  public int getCharType() {
    return charType;
  }

  public Pause getPause() {
    return pause;
  }

  /**
   * Returns the stored list itself; it is null until setPhonemes runs, so iterate only after a
   * null check.
   */
  public List<Phonemes> getPhonemes() {
    return phonemes;
  }

  public List<Phonics> getPhonics() {
    return phonics;
  }

  /**
   * Scores here is the sentence-package type, which has prominence but no stress list.
   */
  public Scores getScores() {
    return scores;
  }

  public Span getSpan() {
    return span;
  }

  public String getWord() {
    return word;
  }

  public List<Word_parts> getWord_parts() {
    return word_parts;
  }

  public void setCharType(int charType) {
    this.charType = charType;
  }

  public void setPause(Pause pause) {
    this.pause = pause;
  }

  public void setPhonemes(List<Phonemes> phonemes) {
    this.phonemes = phonemes;
  }

  public void setPhonics(List<Phonics> phonics) {
    this.phonics = phonics;
  }

  public void setScores(Scores scores) {
    this.scores = scores;
  }

  public void setSpan(Span span) {
    this.span = span;
  }

  public void setWord(String word) {
    this.word = word;
  }

  public void setWord_parts(List<Word_parts> word_parts) {
    this.word_parts = word_parts;
  }
}
