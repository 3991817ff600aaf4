package registry;

import load.LoaderFactory;

/** The tuple of a {@link LoaderFactory} and its data class. */
public final class ClassLoaderEntry {

  public final Class<?> dataClass;
  public final LoaderFactory factory;

  /**
   * Arguments are stored unchecked, so null is accepted; both fields are final.
   */
  public ClassLoaderEntry(Class<?> dataClass, LoaderFactory factory) {
    this.dataClass = dataClass;
    this.factory = factory;
  }
}
