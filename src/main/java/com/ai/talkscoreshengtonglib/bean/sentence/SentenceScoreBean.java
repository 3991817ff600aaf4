/*
 * Wraps one sentence scoring response: application, record and token ids, the audio URL, the
 * reference text, the last-response time, an eof marker and the engine Result. To read scores, go
 * from getResult to getWords, then to each word's getScores.
 */
package com.ai.talkscoreshengtonglib.bean.sentence;

/**
 * 评分结果
 */
public class SentenceScoreBean {

  //应用id
  private String applicationId;
  //音频地址
  private String audioUrl;
  //dtLastResponse数据时间服务器时区
  private String dtLastResponse;
  //最后一个数据包 1:true
  private int eof;
  //服务器生成的音频数据对应编号
  private String recordId;
  //评测文本
  private String refText;
  //评分引擎结果
  private Result result;
  //token id
  private String tokenId;

  public String getApplicationId() {
    return applicationId;
  }

  public String getAudioUrl() {
    return audioUrl;
  }

  public String getDtLastResponse() {
    return dtLastResponse;
  }

  /**
   * The field comment says 1 marks the last packet; any other int is kept as given, so test for 1
   * exactly.
   */
  public int getEof() {
    return eof;
  }

  public String getRecordId() {
    return recordId;
  }

  public String getRefText() {
    return refText;
  }

  /**
   * Null until setResult is called, so check it before chaining into getWords.
   */
  public Result getResult() {
    return result;
  }

  public String getTokenId() {
    return tokenId;
  }

  public void setApplicationId(String applicationId) {
    this.applicationId = applicationId;
  }

  public void setAudioUrl(String audioUrl) {
    this.audioUrl = audioUrl;
  }

  public void setDtLastResponse(String dtLastResponse) {
    this.dtLastResponse = dtLastResponse;
  }

  public void setEof(int eof) {
    this.eof = eof;
  }

  public void setRecordId(String recordId) {
    this.recordId = recordId;
  }

  public void setRefText(String refText) {
    this.refText = refText;
  }

  public void setResult(Result result) {
    this.result = result;
  }

  public void setTokenId(String tokenId) {
    this.tokenId = tokenId;
  }
}
