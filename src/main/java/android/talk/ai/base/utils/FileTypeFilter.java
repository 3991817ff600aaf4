/*
 * A FilenameFilter that tests case-sensitive filename prefixes. In mode 0, filterValue must be an
 * ArrayList of prefixes, and a name passes if it starts with any of them. In any other mode,
 * filterValue must be a String, and a name passes only if it does not start with it.
 */
package android.talk.ai.base.utils;

import java.io.File;
import java.io.FilenameFilter;
import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

final public class FileTypeFilter implements FilenameFilter {
	// mode 0: list of accepted prefixes; otherwise a single prefix to exclude
	public final int mode;
	public final Serializable filterValue;

	public FileTypeFilter(Serializable filterValue, int mode) {
		this.mode = mode;
		this.filterValue = filterValue;
	}

	@Override
	public boolean accept(File dirName, String filename) {

		if (mode == 0) {

			var fileTypes = (ArrayList<String>) filterValue;

			boolean ret = false;
			for (int i = 0, count = fileTypes.size(); i < count; i++) {

				Intrinsics.checkNotNullExpressionValue(filename, "filename");
				Intrinsics.checkNotNullExpressionValue(fileTypes.get(i), "fileTypes[i]");
				// With prefixes [log_, tmp], the name tmp1.txt fails the first and matches the
				// second, so the loop stops with true.
				ret = StringsKt.startsWith(filename, fileTypes.get(i), false);
				if (ret) {
					break;
				}
			}
			// An empty list leaves ret false, so every name is rejected.
			return ret;
		}

		String fileType = (String) filterValue;

		Intrinsics.checkNotNullParameter(fileType, "$fileType");
		Intrinsics.checkNotNullExpressionValue(filename, "filename");
		return !StringsKt.startsWith(filename, fileType, false);

	}

}
