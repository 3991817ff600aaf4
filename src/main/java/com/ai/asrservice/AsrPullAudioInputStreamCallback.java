package com.ai.asrservice;

import java.io.Serializable;

/**
 * An audio source the caller hands to the Microsoft engine in the start bundle
 * ("pullAudioInputStreamCallback", with "isPullAudioInputStream" true) instead of the microphone.
 * Serializable so that it can travel in a Bundle.
 */
public interface AsrPullAudioInputStreamCallback extends Serializable {

    /** Fills buffer with 16 kHz mono PCM16 audio; returns the number of bytes, 0 at the end. */
    int read(byte[] buffer);

    /** Releases the source. */
    void close();
}
