/*
 * Static helpers that build a platform InputContentInfo from a content URI, description and link
 * URI, and set the MIME types an EditorInfo accepts. checkApi has an empty body, so calling it has
 * no effect.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputContentInfo;

public abstract class InputContentHelper {

  // Intentionally empty.
  public static void checkApi() {
  }

  public static InputContentInfo newInputContentInfo(Uri contentUri, ClipDescription description,
                                                     Uri linkUri) {
    return new InputContentInfo(contentUri, description, linkUri);
  }

  public static void setContentMimeTypes(EditorInfo editorInfo, String[] contentMimeTypes) {
    // The array is stored as given and replaces any earlier list of types.
    editorInfo.contentMimeTypes = contentMimeTypes;
  }
}
