package com.ai.microasr;

/**
 * Receives the input level of a recording (the level meter and the audio streams report through
 * it).
 */
public interface ChatMessageItem {

    void onRmsChanged(float rmsdb);
}
