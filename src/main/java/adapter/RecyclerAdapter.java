package adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import viewholder.BaseViewHolder;

/** A list adapter that reports taps and long presses on its rows. */
public abstract class RecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position);

        boolean onItemLongClick(View itemView, RecyclerView.ViewHolder viewHolder, int position);
    }

    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Sends the row's taps to the listener, with the row's position at tap time. */
    protected void bindClicks(BaseViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, holder, position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            return onItemClickListener != null && position != RecyclerView.NO_POSITION
                    && onItemClickListener.onItemLongClick(v, holder, position);
        });
    }
}
