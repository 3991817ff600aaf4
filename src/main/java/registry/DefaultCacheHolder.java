/*
 * Builds, once at class load, one shared LoadPath from Object to Object whose single DecodePath
 * has no decoders and a UnitTranscoder. Each instance also carries its own raw ArrayMap and
 * AtomicReference, both starting empty.
 */
package registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

/** Holds a {@link ArrayMap} and the default {@link LoadPath}. */
public final class DefaultCacheHolder {
  public static final LoadPath defaultLoadPath;
  public final ArrayMap cache = new ArrayMap();
  /**
   * Holds null until something sets it.
   */
  public final AtomicReference cachedValue = new AtomicReference<>();

  static {
    List decoders = Collections.emptyList();
    UnitTranscoder transcoder = new UnitTranscoder();
    DecodePath decodePath =
        new DecodePath(
            Object.class, Object.class, Object.class, decoders, transcoder, null);
    defaultLoadPath =
        new LoadPath(
            Object.class, Object.class, Object.class, Collections.singletonList(decodePath), null);
  }
}
