/*
 * Wires up the chat screen's title bar. The constructor attaches a TitleBarClickListener with
 * actions 0, 1 and 2 to the three title controls, and it observes the view model's guide task
 * status for as long as the activity's lifecycle allows. The listeners read chatHandler and
 * popupWindow from this controller at click time, so the next click sees any later change to
 * popupWindow.
 */
package android.talk.ai.chat.chatting.views;

import android.talk.ai.at.ui.home.FunctionObserver;
import android.talk.ai.chat.chatting.TalkActivityAiTalk;
import android.talk.ai.chat.chatting.TalkStateHandler;
import android.talk.ai.chat.chatting.TalkViewModel;
import app.text.CalendarHolder;
import app.text.FlowingViewHolder;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * Public class: internal component for AiTalk feature.
 */
public final class TitleBarController {

    public final TalkActivityAiTalk activity;
    public final CalendarHolder binding;
    /**
     * The only mutable field; listener action 1 reads it to decide whether to dismiss the popup or
     * start a request.
     */
    public PopupWindow popupWindow;
    public final TalkViewModel viewModel;
    public final TalkStateHandler chatHandler;

    public final FlowingViewHolder getTitleLayout() {
        // The title bar is a nested holder kept in the binding's yearTodayView, and it is cast
        // afresh on every call.
        FlowingViewHolder flowingViewHolder = (FlowingViewHolder) this.binding.yearTodayView;
        return flowingViewHolder;
    }


    public TitleBarController(
            final TalkActivityAiTalk activity,
            final CalendarHolder binding,
            final TalkViewModel viewModel,
            final TalkStateHandler chatHandler
    ) {
        this.activity = activity;
        this.binding = binding;
        this.viewModel = viewModel;
        this.chatHandler = chatHandler;

        // === Bind title bar click listeners ===
        ((ImageView) getTitleLayout().callback).setOnClickListener(new TitleBarClickListener(this, 0));
        ((ImageView) getTitleLayout().menuMap).setOnClickListener(new TitleBarClickListener(this, 1));
        ((LinearLayout) getTitleLayout().listener).setOnClickListener(new TitleBarClickListener(this, 2));

        // === Observe guide task status changes ===
        viewModel.guideTaskStatusLiveData.observe(activity, new FunctionObserver(5, new TalkTitleBar$4(this)));
    }

}
