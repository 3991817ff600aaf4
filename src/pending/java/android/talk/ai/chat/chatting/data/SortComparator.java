package android.talk.ai.chat.chatting.data;

import android.talk.ai.data.database.entrys.AiTalkEntry;
import android.view.View;

import androidx.core.view.b1_2;
import androidx.core.view.n0_2;
import androidx.datastore.preferences.protobuf.ByteString;
import androidx.datastore.preferences.protobuf.m_2;

import java.lang.reflect.Constructor;
import java.util.Comparator;
import java.util.WeakHashMap;

import layout.ChildItem;
import layout.ChildLayoutParams;

// Shared comparator; kind selects which ordering is applied.
public final class SortComparator implements Comparator {
	public final int kind;

	public SortComparator(int kind) {
		this.kind = kind;
	}

	/**
	 * Kind 1 orders by n0_2.m, larger first. Kind 4 puts unpinned views before pinned ones and
	 * needs ChildLayoutParams. Other kinds order by top, ascending.
	 */
	public final int compareViews(View view1, View view2) {
		int currentKind = kind;
		switch (currentKind) {
			case 1:
				WeakHashMap weakHashMap = b1_2.a;
				float depth1 = n0_2.m(view1);
				float depth2 = n0_2.m(view2);
				if (depth1 > depth2) {
					return -1;
				} else if (depth1 < depth2) {
					return 1;
				} else {
					return 0;
				}
			case 4:
				ChildLayoutParams params1 = (ChildLayoutParams) view1.getLayoutParams();
				ChildLayoutParams params2 = (ChildLayoutParams) view2.getLayoutParams();
				boolean pinned1 = params1.pinned;
				boolean pinned2 = params2.pinned;
				if (pinned1 != pinned2) {
					return !pinned1 ? -1 : 1;
				}
				return 0;
			default:
				return view1.getTop() - view2.getTop();
		}
	}

	@Override
	public final int compare(Object obj1, Object obj2) {
		switch (kind) {
			case 0:
				return com.bumptech.glide.e_2.s(((AiTalkEntry) obj1).getUid(), ((AiTalkEntry) obj2).getUid());
			case 1:
				return compareViews((View) obj1, (View) obj2);
			case 2:
				ByteString left = (ByteString) obj1;
				ByteString right = (ByteString) obj2;
				m_2 leftItr = left.iterator();
				m_2 rightItr = right.iterator();
				// Compares byte by byte via ByteString.toInt. When one string is a prefix of the
				// other, the shorter sorts first: [1,2] before [1,2,0].
				while (leftItr.hasNext() && rightItr.hasNext()) {
					int leftVal = ByteString.toInt(leftItr.a());
					int rightVal = ByteString.toInt(rightItr.a());
					if (leftVal != rightVal) {
						return Integer.compare(leftVal, rightVal);
					}
				}
				return Integer.compare(left.size(), right.size());
			case 3:
				ChildItem item1 = (ChildItem) obj1;
				ChildItem item2 = (ChildItem) obj2;
				// Ascending by index.
				return item1.index - item2.index;
			case 4:
				return compareViews((View) obj1, (View) obj2);
			case 5:
				// Natural ordering; both objects must be mutually Comparable.
				return ((Comparable) obj1).compareTo((Comparable) obj2);
			case 6:
				return compareViews((View) obj1, (View) obj2);
			case 7:
				// The arguments are swapped, so constructors with more parameters sort first.
				return com.bumptech.glide.e_2.s(((Constructor) obj2).getParameterTypes().length, ((Constructor) obj1).getParameterTypes().length);
			default:
				return com.bumptech.glide.e_2.s(((okio.internal.b_2) obj1).a, ((okio.internal.b_2) obj2).a);
		}
	}
}
