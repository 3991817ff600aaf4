/*
 * Adapts the platform InputContentInfo to ContentInfo. The first constructor builds a new platform
 * object through InputContentHelper, and the second adopts an existing one. Every getter and
 * requestPermission delegates to that single object. getWrappedInfo hands the platform object back
 * for APIs that need it.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfo {
  public final InputContentInfo contentInfo;

  public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {

    InputContentHelper.checkApi();

    contentInfo = InputContentHelper.newInputContentInfo(contentUri, description, linkUri);

  }

  public InputContentInfoWrapper(Object inputContentInfo) {

    // The cast throws ClassCastException when the argument is not an InputContentInfo.
    contentInfo = (InputContentInfo) inputContentInfo;

  }

  @Override
  public  Uri getContentUri() {
    return contentInfo.getContentUri();
  }
  @Override
  public  Uri getLinkUri() {
    return contentInfo.getLinkUri();
  }
  @Override
  public  void requestPermission() {
    contentInfo.requestPermission();
  }
  @Override
  public  ClipDescription getDescription() {
    return contentInfo.getDescription();
  }
  @Override
  public  Object getWrappedInfo() {
    return contentInfo;
  }

}
