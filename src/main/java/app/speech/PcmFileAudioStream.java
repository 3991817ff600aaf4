/*
 * Supplies the speech SDK with audio pulled from a 16 kHz, mono, 16-bit AudioRecord and copies
 * every chunk it hands over into a PCM file. Construction opens the file, starts recording and
 * starts a timer whose VolumeSampleTask raises shouldSampleVolume about once a second. The next
 * read then computes one level from its buffer, passes it to the callback and lowers the flag.
 * close ends the timer, releases the recorder and converts the PCM file into the WAV at
 * wavFilePath.
 */
package app.speech;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback;

import com.ai.microasr.AudioFileConverter;
import com.ai.microasr.ChatMessageItem;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;

public final class PcmFileAudioStream extends PullAudioInputStreamCallback {

  public final FileOutputStream outputStream;

  public final String pcmFilePath;

  public final String wavFilePath;

  public AudioRecord audioRecord;

  public final ChatMessageItem callback;

  /**
   * Set on the timer thread and cleared by read, so each timer tick produces at most one level
   * report.
   */
  public boolean shouldSampleVolume;

  public Timer timer;

  public final int sampleRate;

  public PcmFileAudioStream( String pcmFilePath,  String wavFilePath,  ChatMessageItem mSpeechListener) throws FileNotFoundException {

    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pcmFilePath, "pcmFilePath");

    this.pcmFilePath = pcmFilePath;

    this.wavFilePath = wavFilePath;

    this.callback = mSpeechListener;

    this.sampleRate = 16000;

    // Opening the file comes first, so a bad path throws FileNotFoundException before any recorder
    // exists.
    this.outputStream = new FileOutputStream(pcmFilePath);

    try {

    AudioStreamFormat waveFormatPCM = AudioStreamFormat.getWaveFormatPCM(sampleRate, (short) 16, (short) 2);

    AudioFormat audioFormat = new AudioFormat.Builder()
                .setSampleRate(sampleRate)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_IN_MONO).build();

    audioRecord = new AudioRecord.Builder()
                .setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION)
                .setAudioFormat(audioFormat)
                .build();

    AudioRecord audioRecord = this.audioRecord;
    if (audioRecord != null) {
      audioRecord.startRecording();
    }
    } catch (RuntimeException e) {
      // If building or starting the recorder fails, the file is closed so its descriptor is not
      // left open, and the same exception propagates to the caller.
      try {
        this.outputStream.close();
      } catch (IOException ignored) {
      }
      throw e;
    }

    Timer timer = this.timer;
    if (timer != null) {
      timer.cancel();
      this.timer = null;
    }

    // Requests a volume sample roughly once per second.
    this.timer = new Timer();
    VolumeSampleTask volumeSampleTask = new VolumeSampleTask(this);
    Timer timer2 = this.timer;
    if (timer2 != null) {
      // The first sample request comes after 100 ms, then one every 1000 ms.
      timer2.schedule(volumeSampleTask, 100L, 1000L);
    }
  }

  @Override
  public void close() {

    Log.d("logSpeechRecognizer", "close");

    Timer timer = this.timer;
    if (timer != null) {
      timer.cancel();
      this.timer = null;
    }

    AudioRecord audioRecord = this.audioRecord;

    if (audioRecord != null) {
      audioRecord.release();
    }

    // With the field cleared, any later read returns 0.
    this.audioRecord = null;

      try {

        // The stream is flushed and closed before the conversion, so the converter reads the
        // complete PCM file.
        FileOutputStream fileOutputStream = this.outputStream;

        if (fileOutputStream != null) {
          fileOutputStream.flush();
        }

        if (fileOutputStream != null) {
          fileOutputStream.close();
        }

        // Passes the recorder's minimum buffer size for 16 kHz mono 16-bit to the converter, along
        // with the sample rate and both paths.
        AudioFileConverter.pcmToWav(pcmFilePath, AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), sampleRate, wavFilePath);

      } catch (IOException iOException) {
        iOException.printStackTrace();
      }
    }

    @Override
    public int read( byte[] dataBuffer) {

      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataBuffer, "dataBuffer");

      // After close, read returns 0, which the SDK treats as the end of the stream.
      if (this.audioRecord != null) {

        long read = audioRecord.read(dataBuffer, 0, dataBuffer.length);

          try {
            // Only the bytes read are written; a negative error code writes nothing.
            int length = (int) Math.max(read, 0);
            FileOutputStream fileOutputStream = this.outputStream;
            if (fileOutputStream != null && length > 0) {
              fileOutputStream.write(dataBuffer, 0, length);
            }
            if (this.shouldSampleVolume) {
              // Sums the magnitudes of the 16-bit little-endian samples.
              double d = 0.0d;
              for (int i = 0; i < dataBuffer.length; i += 2) {
                // Builds one sample from a low byte and a high byte; for example, bytes 0x00 and
                // 0x80 give 32768, which the next step turns into 32767.
                int i2 = (dataBuffer[i] & 255) + ((dataBuffer[i + 1] & 255) << 8);
                if (i2 >= 32768) {
                  i2 = 65535 - i2;
                }
                d += (double) Math.abs(i2);
              }
              // Divides the sum by twice the byte count; for example, 3200 bytes of samples that
              // each have magnitude 1000 give d = 1,600,000, and log10(1 + 250) * 10 is about
              // 24.0.
              double log10 = (Math.log10(1 + d / dataBuffer.length / 2) * 10.0d);
              ChatMessageItem rmsListener = this.callback;

              if (rmsListener != null) {
                float f = (float) log10;
                rmsListener.onRmsChanged(f);
              }
              this.shouldSampleVolume = false;
            }
          } catch (IOException iOException) {
            iOException.printStackTrace();
          }
          // Returns the count from AudioRecord.read, which can be a negative error code.
          return (int) read;
      }
      return 0;
    }
}
