/*
 * Treats two list items as the same entry when their item ids are equal.
 */
package android.talk.ai.chat.chatting

import chat.list.ListItem

internal object HandCorrectStateComparator21 : (ListItem, ListItem) -> Boolean {
    override fun invoke(oldData: ListItem, newData: ListItem): Boolean {
        return oldData.getItemId() == newData.getItemId()
    }
}
