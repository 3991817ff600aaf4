/*
 * Wraps an InputConnection so that committed rich content reaches a DispatchListener first. On API
 * 25 and above, non-null content is wrapped in an InputContentInfoWrapper inside a
 * TalkHistoryQuery built with 20. On older versions, or for null content, the listener receives
 * null. When the listener returns false, the commit goes to the wrapped connection.
 */
package app.input;

import android.os.Build;
import android.os.Bundle;
import android.talk.ai.aitalk.ui.guides.DispatchListener;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import content.TalkHistoryQuery;

public final class ContentCommitConnection extends InputConnectionWrapper {

  public final DispatchListener commitListener;

  public ContentCommitConnection(InputConnection target, DispatchListener commitListener) {
    // Passing false makes the wrapper non-mutable, so its target cannot be replaced later.
    super(target, false);

    this.commitListener = commitListener;

  }

  @Override
  public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {

    final TalkHistoryQuery contentInfo;

    if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
      contentInfo = new TalkHistoryQuery(new InputContentInfoWrapper(inputContentInfo), 20);

    } else {

      contentInfo = null;

    }

    if (commitListener.commitContent(contentInfo, flags, opts))

      return true;

    // Reached only when the listener did not take the content; the original platform object is
    // passed on unchanged.
    return super.commitContent(inputContentInfo, flags, opts);
  }

}
