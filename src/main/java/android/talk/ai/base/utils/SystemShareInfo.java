/*
 * Immutable bundle of share title, text and optional file, with field-by-field equals, hashCode
 * and toString.
 */
package android.talk.ai.base.utils;

import java.io.File;

import app.text.ConcatUtilKt;

import kotlin.jvm.internal.Intrinsics;

public final class SystemShareInfo {
	public final String title;
	public final String text;
	public final File file;

	public SystemShareInfo(File file, String title, String text) {
		this.title = title;
		this.text = text;
		this.file = file;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (!(other instanceof SystemShareInfo)) {
			return false;
		} else {
			SystemShareInfo info = (SystemShareInfo) other;
			// areEqual is null-safe, so two null titles or texts count as equal.
			if (!Intrinsics.areEqual(this.title, info.title)) {
				return false;
			} else if (!Intrinsics.areEqual(this.text, info.text)) {
				return false;
			} else {
				return Intrinsics.areEqual(this.file, info.file);
			}
		}
	}

	@Override
	public final int hashCode() {
		// title is dereferenced directly, so hashCode throws on a null title while equals does
		// not.
		int result = this.title.hashCode() * 31;
		// The text is folded into the running title hash by hashMixString with multiplier 31.
		int combined = ConcatUtilKt.hashMixString(this.text, result, 31);
		// A null file contributes 0.
		return combined + (this.file == null ? 0 : this.file.hashCode());
	}

	@Override
	public final String toString() {
		return "SystemShareInfo(title=" + this.title + ", text=" + this.text + ", file=" + this.file + ')';
	}
}
