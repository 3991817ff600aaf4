/*
 * Opens the system share chooser for a SystemShareInfo, sending a file plus text or text alone. A
 * callback reports whether the chooser could be started, and share delegates here with a callback
 * that ignores the result.
 */
package android.talk.ai.base.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;

final public class ShareUtils {

	/**
	 * 当文件不存在或者文件为空，则取 text即可，否则发送 文本加图片
	 * @param context   上下文
	 * @param info      分享所需要的数据和文件
	 * @param callback  回调，传入是否成功打开分享
	 */
	public static void shareWithCallback(Context context, SystemShareInfo info,
										 Function1<Boolean, Unit> callback) {
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(callback, "callback");

		// info is read before the try block, so a null info throws here and the callback is never
		// called.
		final String title = info.title;
		final String text = info.text;
		final File tempFile = info.file;

		try {
			if (tempFile != null && tempFile.exists()) {
				final Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);

				intent.setType("image/*");

				final ArrayList uris = new ArrayList();
				// If getUri returns null, the stream list stays empty but the intent is still sent
				// with its text.
				final Uri uri = FileUtils.getUri(context, tempFile);
				if (uri != null) {
					uris.add(uri);
				}

				intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
				// Lets the receiving app read the content Uri.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				intent.putExtra(Intent.EXTRA_TEXT, text);
				context.startActivity(Intent.createChooser(intent, title));
				// true means only that startActivity did not throw, not that anything was actually
				// shared.
				callback.invoke(true);
			} else {
				final Intent textIntent = new Intent(Intent.ACTION_SEND);
				textIntent.setType("text/plain");
				textIntent.putExtra(Intent.EXTRA_TEXT, text);
				context.startActivity(Intent.createChooser(textIntent, title));
				callback.invoke(true);
			}
		} catch (Exception e) {
			// Any exception, such as a failing startActivity, is turned into false instead of
			// propagating.
			callback.invoke(false);
		}
	}

	/**
	 * 分享：当文件不存在或者文件为空，则取 text即可，否则发送 文本加图片
	 * @param context  上下文
	 * @param info     分享所需要的数据和文件
	 */
	public static void share(Context context, SystemShareInfo info) {
		// The default callback ignores the result.
		shareWithCallback(context, info, result -> Unit.INSTANCE);
	}

}
