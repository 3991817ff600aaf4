package adapter

import android.talk.ai.at.R
import android.talk.ai.at.ui.guides.model.GuideItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

/** The pages of the other version's banner guides (ai_talk_banner_guide_item). */
class GuideBannerAdapter(items: List<GuideItem>) :
    BannerAdapter<GuideItem, GuideBannerAdapter.Holder>(items) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.ivIcon)
        val title: TextView = view.findViewById(R.id.tvTitle)
        val subtitle: TextView = view.findViewById(R.id.tvSubtitle)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.ai_talk_banner_guide_item, parent, false))

    override fun onBindView(holder: Holder, data: GuideItem, position: Int, size: Int) {
        holder.icon.setImageResource(data.icon)
        holder.title.text = data.title
        holder.subtitle.text = data.subtitle
    }
}
