package android.talk.ai.aitalk.ui.guides

import android.content.Intent
import android.os.Bundle
import android.talk.ai.at.ui.settings.SettingsViewModel
import android.talk.ai.data.network.beans.LanguageChooseResp
import android.talk.ai.res.IdRes
import android.talk.ai.res.LayoutRes
import android.talk.ai.res.R
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The languages the app teaches, as the server lists them. Opened from the splash with
 * TYPE=LOOK: confirming goes on along the start path to the banner guides.
 */
class LanguageSettingsActivityAiTalk : AiTalkBaseActivity() {
    companion object {
        const val TYPE = "TYPE"
        const val LOOK = "LOOK"

        /** isLocal of the language-list request: 0 lists the languages to learn (the Settings learning row's list). */
        const val TARGET_LANGUAGES = 0
    }

    private val viewModel: SettingsViewModel by viewModels()
    private val languages = ArrayList<LanguageChooseResp>()
    private var selected = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language_settings)
        val list = findViewById<RecyclerView>(IdRes.ry_language)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = LanguageAdapter()
        viewModel.getLanguageTypeList(TARGET_LANGUAGES) {
            languages.clear()
            if (it != null) languages.addAll(it)
            list.adapter?.notifyDataSetChanged()
        }
        findViewById<View>(IdRes.tv_confirm).setOnClickListener {
            if (LOOK == intent.getStringExtra(TYPE)) {
                startActivity(Intent(this, AiTalkBannerGuidesActivityAiTalk::class.java))
            }
            finish()
        }
    }

    private inner class LanguageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutRes.ry_language_choose_item_layout, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val name = holder.itemView.findViewById<TextView>(IdRes.tv_title)
            name.text = languages[position].languageName
            name.isSelected = position == selected
            holder.itemView.setOnClickListener {
                selected = holder.bindingAdapterPosition
                notifyDataSetChanged()
            }
        }

        override fun getItemCount() = languages.size
    }
}
