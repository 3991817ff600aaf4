package adapter

import android.talk.ai.at.R
import android.talk.ai.at.ui.robot.define.MessageType
import android.talk.ai.at.ui.robot.define.PlayStatus
import android.talk.ai.at.ui.robot.define.ReplyStatus
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import model.ChatMessage2

/**
 * The rows of the robot chat history (item_robot_chat): the user's words on the right, the
 * robot's on the left with play and translate buttons once its reply has arrived. While auto-scroll
 * is on, a new row scrolls the list to it.
 */
class ChatAdapter : RecyclerView.Adapter<ChatAdapter.Holder>() {

    interface ItemListener {
        fun onPlay(position: Int, chatMessage: ChatMessage2?)

        fun onStop(position: Int, chatMessage: ChatMessage2?)

        fun onTranslate(position: Int, chatMessage: ChatMessage2?)
    }

    val messageList = ArrayList<ChatMessage2>()
    private var itemListener: ItemListener? = null
    private var autoScroll = true
    private var recyclerView: RecyclerView? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val bubble: LinearLayout = view.findViewById(R.id.bubble)
        val text: TextView = view.findViewById(R.id.tvText)
        val translation: TextView = view.findViewById(R.id.tvTranslation)
        val actions: View = view.findViewById(R.id.actions)
        val play: ImageView = view.findViewById(R.id.ivPlay)
        val translate: ImageView = view.findViewById(R.id.ivTranslate)
    }

    fun setItemListener(listener: ItemListener) {
        itemListener = listener
    }

    fun setAutoScrollEnabled(enabled: Boolean) {
        autoScroll = enabled
    }

    fun getLastMessage(): ChatMessage2? = messageList.lastOrNull()

    fun getLastItem(): ChatMessage2? = messageList.lastOrNull()

    fun getMessage(position: Int): ChatMessage2? = messageList.getOrNull(position)

    fun getItemAt(position: Int): ChatMessage2? = messageList.getOrNull(position)

    fun addMessage(message: ChatMessage2) {
        messageList.add(message)
        notifyItemInserted(messageList.size - 1)
        if (autoScroll) recyclerView?.scrollToPosition(messageList.size - 1)
    }

    /** Refreshes the row holding this message. */
    fun updateMessage(message: ChatMessage2) {
        val index = messageList.indexOf(message)
        if (index >= 0) notifyItemChanged(index)
    }

    /** Removes the last row if it is a reply still waiting for its first words. */
    fun removeWaitingItem() {
        val last = messageList.lastOrNull() ?: return
        if (last.status == ReplyStatus.WAIT) {
            messageList.removeAt(messageList.size - 1)
            notifyItemRemoved(messageList.size)
        }
    }

    /** Removes the last row if it is a suggestion still loading. */
    fun removeLoadingItem() {
        val last = messageList.lastOrNull() ?: return
        if (last.type == MessageType.SUGGEST && last.status != ReplyStatus.FINISH) {
            messageList.removeAt(messageList.size - 1)
            notifyItemRemoved(messageList.size)
        }
    }

    fun clearMessages() {
        messageList.clear()
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun getItemCount() = messageList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_robot_chat, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messageList[position]
        val fromRobot = message.isFromRobot
        (holder.bubble.layoutParams as LinearLayout.LayoutParams).gravity =
            if (fromRobot) Gravity.START else Gravity.END
        holder.text.text = if (message.status == ReplyStatus.WAIT) "…" else message.text
        val translation = message.translateError ?: message.translation
        holder.translation.visibility = if (translation.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.translation.text = translation
        val done = fromRobot && message.isEnd && message.text.isNotEmpty()
        holder.actions.visibility = if (done) View.VISIBLE else View.GONE
        val playing = message.replies.any { it.playStatus == PlayStatus.PLAYING }
        holder.play.isSelected = playing
        holder.play.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            if (playing) itemListener?.onStop(pos, messageList[pos]) else itemListener?.onPlay(pos, messageList[pos])
        }
        holder.translate.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) itemListener?.onTranslate(pos, messageList[pos])
        }
    }
}
