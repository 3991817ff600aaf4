package recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import viewholder.ViewHolder;

/**
 * One row layout for every item: {@link #convert} fills a row from its item. The list is the
 * adapter's own copy; the setters replace it (callers notify the change themselves).
 */
public abstract class BaseRecyclerAdapter<T> extends BaseAdapter {
    protected final Context context;
    private final int layoutRes;
    private final List<T> data = new ArrayList<>();

    public BaseRecyclerAdapter(Context context, int layoutRes, List<T> data) {
        this.context = context;
        this.layoutRes = layoutRes;
        if (data != null) {
            this.data.addAll(data);
        }
    }

    protected abstract void convert(ViewHolder holder, T item, int position);

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public void replaceData(List<T> list) {
        setData(list);
    }

    public List<T> getDatas() {
        return data;
    }

    public void setDatas(List<T> list) {
        setData(list);
    }

    public void updateDatas(List<T> list) {
        setData(list);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        ViewHolder holder = new ViewHolder(view);
        bindClicks(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
