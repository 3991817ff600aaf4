package android.talk.ai.chat.chatting.data;

import android.talk.ai.data.database.entrys.AiTalkEntry;

import java.util.Comparator;

// Shared comparator; kind 0, the only ordering, sorts AiTalkEntry by uid, ascending.
public final class SortComparator implements Comparator {
	public final int kind;

	public SortComparator(int kind) {
		this.kind = kind;
	}

	@Override
	public final int compare(Object obj1, Object obj2) {
		switch (kind) {
			case 0:
			default:
				return Long.compare(((AiTalkEntry) obj1).getUid(), ((AiTalkEntry) obj2).getUid());
		}
	}
}
