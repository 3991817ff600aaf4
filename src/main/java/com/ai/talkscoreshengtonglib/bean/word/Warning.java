package com.ai.talkscoreshengtonglib.bean.word;

/**
 * @Description 评测警告
 * The engine result's warning object; the app reads none of its fields, so none are declared.
 */

public class Warning {
}
