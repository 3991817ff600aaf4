package android.talk.ai.at.ui.translate

import android.talk.ai.R
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The translate tool's bubbles: left-side speech (types 1, 3) on the left, right-side (2, 4) on the right. */
class TranslateAdapter(private val messages: List<LanguageChatEntity>) :
    RecyclerView.Adapter<TranslateAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val bubble: LinearLayout = view.findViewById(R.id.llBubble)
        val text: TextView = view.findViewById(R.id.tvText)
        val translatedText: TextView = view.findViewById(R.id.tvTranslatedText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_translate_chat, parent, false))

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = messages[position]
        (holder.bubble.layoutParams as LinearLayout.LayoutParams).gravity =
            if (message.type % 2 == 1) Gravity.START else Gravity.END
        holder.text.text = message.text
        holder.translatedText.text = message.translatedText
    }
}
