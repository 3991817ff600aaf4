package app.speech;

import android.os.Handler;
import android.talk.ai.aitalk.ui.guides.DispatchListener;
import android.talk.ai.chat.chatting.ChatRunnable;
import android.util.Log;

public final class MicStatusUpdater {

  public DispatchListener listener;


  /**
   * Bound to the looper of the thread that creates this object.
   */
  public final Handler handler = new Handler();


  public final ChatRunnable updateTask = new ChatRunnable(this, 11);

  public final void updateMicStatus() {

    Log.e("17kouyu"  , "=== onTouch_ACTION_DOWN===>startRecord==>updateMicStatus " );


    // The value lies in [2, 12), so the check below always passes and log10 * 100 falls between
    // about 30.1 and 107.9.
    double random = Math.random() * 10.0 + 2.0;

    if (random > 1.0) {

      double log10 = Math.log10(random) * 100.0;

      DispatchListener listener = this.listener;

      if (listener != null) {

        listener.dispatchRmsChanged(log10);

      }
    }
    // Schedules updateTask after one second. stopRecognizer removes it.
    handler.postDelayed(this.updateTask, 1000L);
  }
}
