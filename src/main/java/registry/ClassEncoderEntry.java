package registry;

import com.bumptech.glide.load.Encoder;

/** The tuple of an {@link Encoder} and its class. */
public final class ClassEncoderEntry {

  public final Class<?> dataClass;
  public final Encoder encoder;

  /**
   * Fields are final and set only here; null arguments are stored unchecked.
   */
  public ClassEncoderEntry(Class<?> dataClass, Encoder encoder) {
    this.dataClass = dataClass;
    this.encoder = encoder;
  }
}
