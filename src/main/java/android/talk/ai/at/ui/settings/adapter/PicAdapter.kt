package android.talk.ai.at.ui.settings.adapter

import android.graphics.BitmapFactory
import android.talk.ai.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/**
 * The feedback pictures: each path shows its picture with a remove button; the "-1" cell shows
 * the add icon and opens the picker through onAdd.
 */
class PicAdapter(
    private val images: List<String>,
    private val onAdd: () -> Unit,
    private val onDelete: (Int) -> Unit
) : RecyclerView.Adapter<PicAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val pic: ImageView = view.findViewById(R.id.ivPic)
        val delete: ImageView = view.findViewById(R.id.ivDelete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_feedback_pic, parent, false))

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val path = images[position]
        if (path == "-1") {
            holder.pic.scaleType = ImageView.ScaleType.CENTER
            holder.pic.setImageResource(R.drawable.chat_icon_task)
            holder.delete.visibility = View.GONE
            holder.pic.setOnClickListener { onAdd() }
        } else {
            holder.pic.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.pic.setImageBitmap(BitmapFactory.decodeFile(path))
            holder.delete.visibility = View.VISIBLE
            holder.pic.setOnClickListener(null)
            holder.delete.setOnClickListener { onDelete(holder.bindingAdapterPosition) }
        }
    }
}
