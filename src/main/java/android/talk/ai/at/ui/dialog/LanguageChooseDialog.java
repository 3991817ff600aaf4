/*
 * Shows a popup that lists languages under a fixed title, with cancel and confirm buttons. The
 * constructor stores the caller's list. onCreate finds the views in the inner layout, wires both
 * buttons to close the popup and hands the list to LanguageChooseAdapter. The adapter inflates one
 * row per entry and writes each entry's name into that row.
 */
package android.talk.ai.at.ui.dialog;

import android.content.Context;
import android.talk.ai.data.network.beans.LanguageChooseResp;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

public class LanguageChooseDialog extends BasePopupView {
    public TextView titleView;
    public RecyclerView languageList; //多种语言学习
    /**
     * The constructor replaces this initial empty list with the one it is given, which may be
     * null; the adapter treats null as no rows.
     */
    public List languages = new ArrayList();
    public LanguageChooseDialog(Context context, List languages){
        super(context);
        this.languages = languages;
    }

    @Override
    public final void onCreate() {
        titleView = findViewById(IdRes.tv_title);
        languageList = findViewById(IdRes.ry_language);
        TextView cancelView = findViewById(IdRes.tv_cancel);
        TextView confirmView = findViewById(IdRes.tv_confirm);
        // Cancel and confirm behave the same way here: both only dismiss the popup, and neither
        // reports a choice.
        cancelView.setOnClickListener(v -> dismiss());
        confirmView.setOnClickListener(v -> dismiss());
        String title = "正在学习";
        titleView.setText(title);
        LanguageChooseAdapter languageChooseAdapter = new LanguageChooseAdapter(getContext(), LayoutRes.ry_language_choose_item_layout, languages);
        languageList.setAdapter(languageChooseAdapter);
    }

    @Override
    public int getInnerLayoutId() {
        // This layout must contain tv_title, ry_language, tv_cancel and tv_confirm, because onCreate()
        // looks up each of them by these IDs.
        return LayoutRes.dialog_language_choose_layout;
    }

    /**
     * The language rows: one itemLayout row per entry, its tv_title showing the language name. A
     * null list shows no rows.
     */
    public static final class LanguageChooseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final Context context;
        public final int itemLayout;
        public final List languages;

        public LanguageChooseAdapter(Context context, int itemLayout, List languages) {
            this.context = context;
            this.itemLayout = itemLayout;
            this.languages = languages;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(this.context).inflate(this.itemLayout, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row
            // view.
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // position is always below getItemCount, so with a null list this line is never
            // reached.
            Object item = this.languages.get(position);
            TextView name = holder.itemView.findViewById(IdRes.tv_title);
            // LanguageChooseResp entries show their language name; any other entry shows
            // String.valueOf of itself, so a null entry shows "null".
            name.setText(item instanceof LanguageChooseResp ? ((LanguageChooseResp) item).getLanguageName() : String.valueOf(item));
        }

        @Override
        public int getItemCount() {
            return this.languages == null ? 0 : this.languages.size();
        }
    }
}
