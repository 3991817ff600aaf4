package registry;

import load.Transcoder;

/**
 * Tuple combining 2 classes and a related {@link Transcoder}.
 */
public final class ClassTriple {

  public final Class<?> dataClass;
  public final Class<?> resourceClass;
  public final Transcoder transcoder;

  /**
   * Arguments are stored without null checks; the three final fields never change after
   * construction.
   */
  public ClassTriple(Class<?> dataClass, Class<?> resourceClass, Transcoder transcoder) {
    this.dataClass = dataClass;
    this.resourceClass = resourceClass;
    this.transcoder = transcoder;
  }

}
