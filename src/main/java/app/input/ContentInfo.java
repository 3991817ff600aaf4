/*
 * Describes committed input content: its URIs, its description, a permission request and the
 * wrapped platform object.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo {
   Uri getContentUri();
  void requestPermission();
  ClipDescription getDescription();
  Object getWrappedInfo();
   Uri getLinkUri();
}
