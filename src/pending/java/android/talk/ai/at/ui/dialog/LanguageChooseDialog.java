package android.talk.ai.at.ui.dialog;

import android.content.Context;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import common.CommonDialogClickListener;

import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

public class LanguageChooseDialog extends BasePopupView {
    public TextView titleView;
    public RecyclerView languageList; //多种语言学习
    public List languages = new ArrayList();
    public LanguageChooseDialog(Context context, List languages){
        super(context);
        // This replaces the empty list from the field initializer, so the dialog shows exactly the
        // caller's list, including null.
        this.languages = languages;
    }

    @Override
    public final void n() {
        titleView = findViewById(IdRes.tv_title);
        languageList = findViewById(IdRes.ry_language);
        TextView cancelView = findViewById(IdRes.tv_cancel);
        TextView confirmView = findViewById(IdRes.tv_confirm);
        // The title is fixed here, so any text set on titleView earlier is overwritten.
        String title = "正在学习";
        titleView.setText(title);
        CommonDialogClickListener languageChooseAdapter = new CommonDialogClickListener(getContext(), LayoutRes.ry_language_choose_item_layout, languages);
        languageList.setAdapter(languageChooseAdapter);
    }

    @Override
    public int getInnerLayoutId() {
        // This layout must contain tv_title, ry_language, tv_cancel and tv_confirm, because n()
        // looks up each of them by these IDs.
        return LayoutRes.dialog_language_choose_layout;
    }
}
