/*
 * Value object for a history page index; equality, hashing and the text form are built from
 * pageIndex and the fixed page size.
 */
package android.talk.ai.chat.chatting.data;

import app.text.ConcatUtilKt;

// The page size is fixed at 100.
public final class TalkHistoryPager {
	public int pageIndex;

	public TalkHistoryPager(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof TalkHistoryPager)) {
			return false;
		}
		TalkHistoryPager talkHistoryPager = (TalkHistoryPager) obj;
		return pageIndex == talkHistoryPager.pageIndex;
	}

	@Override
	public final int hashCode() {
		// The constant size is mixed into the hash, e.g. pageIndex 2 gives 2 * 31 + 100 = 162.
		// This stays consistent with equals, which compares pageIndex alone.
		return Integer.hashCode(100) + (Integer.hashCode(pageIndex) * 31);
	}

	@Override
	public final String toString() {
		return ConcatUtilKt.concatIntString("TalkHistoryPager(pageIndex=", pageIndex, ", pageSize=100)");
	}
}
