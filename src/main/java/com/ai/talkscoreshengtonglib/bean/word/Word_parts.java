/*
 * Describes one piece of a word: its text, a char type code, and begin and end index values.
 */
package com.ai.talkscoreshengtonglib.bean.word;

/**
 * @Description word的解析
 */

public class Word_parts {

  //开始位置
  private int beginIndex;
  //字符类型
  private int charType;
  //结束位置
  private int endIndex;
  //片段内容
  private String part;

  /**
   * Nothing checks that beginIndex is at most endIndex, or that either lies within the word's
   * length.
   */
  public int getBeginIndex() {
    return beginIndex;
  }

  public int getCharType() {
    return charType;
  }

  public int getEndIndex() {
    return endIndex;
  }

  public String getPart() {
    return part;
  }

  public void setBeginIndex(int beginIndex) {
    this.beginIndex = beginIndex;
  }

  public void setCharType(int charType) {
    this.charType = charType;
  }

  public void setEndIndex(int endIndex) {
    this.endIndex = endIndex;
  }

  public void setPart(String part) {
    this.part = part;
  }
}
