/*
 * Treats two list items as the same entry when their item ids match.
 */
package android.talk.ai.chat.chatting.views

import chat.list.ListItem

object SendNewTeacherMessageComparator : (ListItem, ListItem) -> Boolean {
    override fun invoke(oldData: ListItem, newData: ListItem): Boolean {
        return oldData.itemId == newData.itemId
    }
}
