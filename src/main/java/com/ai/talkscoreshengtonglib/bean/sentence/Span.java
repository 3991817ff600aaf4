package com.ai.talkscoreshengtonglib.bean.sentence;

/**
 * @Description 评测结果在原文本/音频中的位置
 * The engine result's span object (where a word lies); the app reads none of its fields, so none are declared.
 */

public class Span {
}
