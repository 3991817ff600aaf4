package app.speech;

import android.os.Handler;
import android.util.Log;

import com.ai.microasr.ChatMessageItem;

/**
 * The level meter of the Microsoft engines: while started it reports a level to rmsCallback every
 * second (the SDK owns the microphone, so the level is a random one in about 30..108 that animates
 * the recording wave).
 */
public final class MicStatusUpdater {

  public ChatMessageItem rmsCallback;


  /**
   * Bound to the looper of the thread that creates this object.
   */
  public final Handler handler = new Handler();


  public final Runnable updateTask = this::updateMicStatus;

  public final void setRmsCallback(ChatMessageItem callback) {
    this.rmsCallback = callback;
  }

  /** Starts the reports (the first one at once). */
  public final void start() {
    handler.removeCallbacks(updateTask);
    updateMicStatus();
  }

  /** Stops the reports. */
  public final void stop() {
    handler.removeCallbacks(updateTask);
  }

  public final void updateMicStatus() {

    Log.e("17kouyu"  , "=== onTouch_ACTION_DOWN===>startRecord==>updateMicStatus " );


    // The value lies in [2, 12), so the check below always passes and log10 * 100 falls between
    // about 30.1 and 107.9.
    double random = Math.random() * 10.0 + 2.0;

    if (random > 1.0) {

      double log10 = Math.log10(random) * 100.0;

      ChatMessageItem listener = this.rmsCallback;

      if (listener != null) {

        listener.onRmsChanged((float) log10);

      }
    }
    // Schedules updateTask after one second. stopRecognizer removes it.
    handler.postDelayed(this.updateTask, 1000L);
  }
}
