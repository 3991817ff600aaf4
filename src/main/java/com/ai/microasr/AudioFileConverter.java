package com.ai.microasr;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Record-only mode of the Microsoft engine: convert starts the microphone and a thread that writes
 * its PCM into pcmPath; finish stops both and turns the PCM into a WAV file at wavPath. One
 * recording at a time. pcmToWav is also used by the recognising stream (PcmFileAudioStream).
 * Format: 16 kHz, mono, 16-bit.
 */
public final class AudioFileConverter {

    private static final String TAG = "AudioFileConverter";

    private static final int SAMPLE_RATE = 16000;

    private static String pcmPath;

    private static String wavPath;

    private static int bufferSize;

    private static AudioRecord audioRecord;

    private static volatile boolean recording;

    private static Thread writer;

    private AudioFileConverter() {
    }

    /** Starts recording into pcmPath; a call while recording is ignored. */
    public static synchronized void convert(String pcmFilePath, String wavFilePath) {
        if (recording) {
            return;
        }
        pcmPath = pcmFilePath;
        wavPath = wavFilePath;
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            bufferSize = SAMPLE_RATE / 5 * 2;
        }
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        audioRecord.startRecording();
        recording = true;
        final AudioRecord record = audioRecord;
        final String path = pcmPath;
        final int size = bufferSize;
        writer = new Thread(() -> {
            byte[] buffer = new byte[size];
            try (FileOutputStream out = new FileOutputStream(path)) {
                while (recording) {
                    int read = record.read(buffer, 0, buffer.length);
                    if (read > 0) {
                        out.write(buffer, 0, read);
                    }
                }
            } catch (IOException e) {
                Log.i(TAG, "write pcm failed: " + e.getMessage());
            }
        }, "AudioFileConverter");
        writer.start();
    }

    /** Stops the recording started by convert and writes the WAV file; no-op when not recording. */
    public static synchronized void finish() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            if (writer != null) {
                writer.join(2000);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        writer = null;
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
            audioRecord = null;
        }
        pcmToWav(pcmPath, bufferSize, SAMPLE_RATE, wavPath);
    }

    /** Copies the mono 16-bit PCM file into a WAV file (44-byte RIFF header + data). */
    public static void pcmToWav(String pcmFilePath, int bufferSize, int sampleRate, String wavFilePath) {
        int channels = 1;
        long byteRate = 16L * sampleRate * channels / 8;
        byte[] buffer = new byte[bufferSize > 0 ? bufferSize : 4096];
        try (FileInputStream in = new FileInputStream(pcmFilePath);
             FileOutputStream out = new FileOutputStream(wavFilePath)) {
            long audioLength = in.getChannel().size();
            out.write(wavHeader(audioLength, audioLength + 36, sampleRate, channels, byteRate));
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            Log.i(TAG, "pcm to wav failed: " + e.getMessage());
        }
    }

    private static byte[] wavHeader(long audioLength, long dataLength, long sampleRate, int channels, long byteRate) {
        byte[] header = new byte[44];
        header[0] = 'R';
        header[1] = 'I';
        header[2] = 'F';
        header[3] = 'F';
        putInt(header, 4, dataLength);
        header[8] = 'W';
        header[9] = 'A';
        header[10] = 'V';
        header[11] = 'E';
        header[12] = 'f';
        header[13] = 'm';
        header[14] = 't';
        header[15] = ' ';
        putInt(header, 16, 16);
        header[20] = 1;
        header[21] = 0;
        header[22] = (byte) channels;
        header[23] = 0;
        putInt(header, 24, sampleRate);
        putInt(header, 28, byteRate);
        header[32] = (byte) (channels * 16 / 8);
        header[33] = 0;
        header[34] = 16;
        header[35] = 0;
        header[36] = 'd';
        header[37] = 'a';
        header[38] = 't';
        header[39] = 'a';
        putInt(header, 40, audioLength);
        return header;
    }

    private static void putInt(byte[] header, int offset, long value) {
        header[offset] = (byte) (value & 0xff);
        header[offset + 1] = (byte) ((value >> 8) & 0xff);
        header[offset + 2] = (byte) ((value >> 16) & 0xff);
        header[offset + 3] = (byte) ((value >> 24) & 0xff);
    }
}
