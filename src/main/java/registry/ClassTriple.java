/*
 * All three fields are public and final and are fixed by the constructor. No equals or hashCode is
 * defined, so two instances holding the same values still compare by identity.
 */
package registry;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * Tuple combining 2 classes and a related {@link ResourceTranscoder}.
 */
public final class ClassTriple {

  public final Class<?> dataClass;
  public final Class<?> resourceClass;
  public final ResourceTranscoder transcoder;

  public ClassTriple(Class<?> dataClass, Class<?> resourceClass, ResourceTranscoder transcoder) {
    this.dataClass = dataClass;
    this.resourceClass = resourceClass;
    this.transcoder = transcoder;
  }

}
