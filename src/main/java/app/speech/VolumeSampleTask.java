/*
 * A timer task that raises the owner stream's flag, so the stream's next read reports one level.
 */
package app.speech;

import java.util.TimerTask;

public final class VolumeSampleTask extends TimerTask {

  public final PcmFileAudioStream owner;

  public VolumeSampleTask( PcmFileAudioStream pcmFileAudioStream) {

    this.owner = pcmFileAudioStream;

  }

  @Override
  public void run() {

    owner.shouldSampleVolume = true;

  }
}
