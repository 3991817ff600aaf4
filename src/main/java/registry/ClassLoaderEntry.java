package registry;

import com.bumptech.glide.load.model.ModelLoaderFactory;

/** The tuple of a {@link ModelLoaderFactory} and its data class. */
public final class ClassLoaderEntry {

  public final Class<?> dataClass;
  public final ModelLoaderFactory factory;

  /**
   * Arguments are stored unchecked, so null is accepted; both fields are final.
   */
  public ClassLoaderEntry(Class<?> dataClass, ModelLoaderFactory factory) {
    this.dataClass = dataClass;
    this.factory = factory;
  }
}
