package com.ai.ttsservice

/** The speech engine TtsManager loads: the system TextToSpeech or Microsoft's. */
enum class TtsType {
    System,
    Microsoft
}
