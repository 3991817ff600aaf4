package com.ai.talkscoreshengtonglib.bean.word;

/**
 * @Description 静默评测结果
 * The engine result's pause object; the app reads none of its fields, so none are declared.
 */

public class Pause {
}
