/*
 * Runs four different RecyclerView lists from one adapter class. The constructor overload chosen
 * fixes viewType (0 guide options, 1 languages, 2 favorites, 3 scenes) and stores the matching
 * listener as a plain Object. onCreateViewHolder and onBindViewHolder both switch on that field
 * rather than on RecyclerView's view type, so one instance shows only one kind of row. Items live
 * in a raw list that setItems replaces wholesale. Each element must be the class its mode casts to
 * (GuideOption, LanguageItem, AiTalkFavoriteEntry or AiTalkScenesEntry), or binding throws
 * ClassCastException.
 */
package adapter;

import android.content.Context;
import android.talk.ai.res.ClickDispatcher;
import android.talk.ai.res.ColorRes;
import android.talk.ai.res.DrawableRes;
import android.talk.ai.res.IdRes;
import android.talk.ai.res.LayoutRes;
import android.talk.ai.aitalk.ui.guides.GuideFragmentCallback;
import android.talk.ai.aitalk.ui.guides.GuideFragmentListener;
import android.talk.ai.base.utils.AppContextUtils;
import android.talk.ai.chat.IdResources;
import android.talk.ai.chat.LayoutResources;
import android.talk.ai.chat.StringResources;
import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry;
import android.talk.ai.data.database.scenes.AiTalkScenesEntry;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.text.CalendarHolder;
import app.text.ChatViewBinding;
import app.text.HomeBinding;

import click.ClickRouter;

import app.text.NavButtonsBinding;

import guide.GuideOption;
import guide.LanguageItem;

import recognizerListener.SceneClickListener;
import recognizerListener.SceneViewHolder;

import textType.FavoriteViewHolder;
import textType.ItemLongClickListener;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * Final and set only by the constructor, so the row kind of an adapter cannot change after
     * creation.
     */
    public final int viewType;

    /**
     * Typed as Object so one field can hold any of the four listener types. onCreateViewHolder
     * casts it back to the interface the current mode expects.
     */
    public final Object clicker;
    /**
     * Holds the caller's list itself, not a copy, because setItems stores the reference. Later
     * changes the caller makes to that list reach the adapter without any notify call.
     */
    public ArrayList items;

    /**
     * Guide-option mode (0). The listener is cast to InterestingActions when holders are created,
     * so it has to be one, and it is not null-checked here.
     */
    public MultiTypeAdapter(GuideFragmentListener clicker) {
        this.viewType = 0;
        this.clicker = clicker;
        this.items = new ArrayList();
    }

    /**
     * Language mode (1). The listener is cast to AdapterCallbacks in onCreateViewHolder and is not
     * null-checked here.
     */
    public MultiTypeAdapter(GuideFragmentCallback clicker) {
        this.viewType = 1;
        this.clicker = clicker;
        this.items = new ArrayList();
    }

    /**
     * Favorites mode (2). A null listener throws right here from checkNotNullParameter.
     */
    public MultiTypeAdapter(FavoriteItemClicker clicker) {
        this.viewType = 2;
        Intrinsics.checkNotNullParameter(clicker, "clicker");
        this.clicker = clicker;
        this.items = new ArrayList();
    }

    /**
     * Scenes mode (3). The listener is null-checked like mode 2 and cast to ScenesClickListener
     * when holders are created.
     */
    public MultiTypeAdapter(ScenesClickListener clicker) {
        this.viewType = 3;
        Intrinsics.checkNotNullParameter(clicker, "clicker");
        this.clicker = clicker;
        this.items = new ArrayList();
    }

    /**
     * Returns true for a null or empty list. Both branches run the same test, so the mode makes no
     * difference.
     */
    public final boolean isEmpty() {
        Collection collection;
        switch (this.viewType) {
            case 2:
                collection = this.items;
                return collection == null || collection.isEmpty();
            default:
                collection = this.items;
                return collection == null || collection.isEmpty();
        }
    }

    /**
     * Every mode does the same thing. A null list throws before anything is replaced. Otherwise
     * the list is swapped in and notifyDataSetChanged rebinds all rows, since no finer change
     * events are sent.
     */
    public final void setItems(ArrayList mData) {
        switch (this.viewType) {
            case 2:
                Intrinsics.checkNotNullParameter(mData, "mData");
                this.items = mData;
                notifyDataSetChanged();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(mData, "mData");
                this.items = mData;
                notifyDataSetChanged();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(mData, "mData");
                this.items = mData;
                notifyDataSetChanged();
                break;
            default:
                Intrinsics.checkNotNullParameter(mData, "mData");
                this.items = mData;
                notifyDataSetChanged();
                break;
        }
    }

    @Override
    public final int getItemCount() {
        // Counts straight from items in every mode. items starts as an empty list, so a new
        // adapter shows zero rows until setItems is called.
        switch (this.viewType) {
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Listeners are created afresh on each bind and capture this position and item. A row
        // therefore calls back with the data it last showed.
        switch (this.viewType) {
            case 2:
                FavoriteViewHolder holder2 = (FavoriteViewHolder) holder;
                Intrinsics.checkNotNullParameter(holder2, "holder");
                Object item = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "itemData[position]");
                AiTalkFavoriteEntry itemData = (AiTalkFavoriteEntry) item;
                // String.valueOf below turns a null text into the literal "null" rather than an
                // empty field.
                HomeBinding homeBinding = holder2.binding;
                // The favorites-row constructor of HomeBinding keeps swipeBodyLayout in rootLayout,
                // textOrigin in genius, textTranslated in talkersContainer, ivSpeaker in
                // geniusBackground, the swipe layout in bottomBar and btnDelete in flContainer.
                ((LinearLayout) homeBinding.rootLayout).setOnLongClickListener(new ItemLongClickListener(holder2, position, itemData, 0));
                ((TextView) homeBinding.genius).setText(String.valueOf(itemData.getTextOrigin()));
                ((TextView) homeBinding.talkersContainer).setText(String.valueOf(itemData.getParaphrase()));
                ((ImageView) homeBinding.geniusBackground).setOnClickListener(new ClickDispatcher(itemData, 15));
                // The swipe menu's listener (SwipeOptionDeleteLayout of swipemenulib) is not set:
                // that layout is not in the build, the row's root is a plain ViewGroup.
                ((TextView) homeBinding.flContainer).setOnClickListener(new ClickRouter(holder2, position, itemData, 6));
                break;

            case 1:
                LanguageViewHolder holder4 = (LanguageViewHolder) holder;
                Intrinsics.checkNotNullParameter(holder4, "holder");
                Object item4 = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(item4, "itemData[position]");
                LanguageItem data4 = (LanguageItem) item4;
                ChatViewBinding utilityBinding4 = holder4.binding;
                ((LinearLayout) utilityBinding4.root).setOnClickListener(new ClickRouter(holder4, position, data4, 2));
                // Both branches set the background and all three visibilities because holders are
                // recycled. A cell that last showed an open language would otherwise keep hidden
                // views when rebound to a closed one.
                if (data4.open) {
                    ((LinearLayout) utilityBinding4.root).setBackgroundResource(DrawableRes.talk_16dp_eceff1_background);
                    ((LinearLayout) utilityBinding4.contentHolder).setVisibility(View.GONE);
                    ((TextView) utilityBinding4.labelView).setVisibility(View.GONE);
                    ((TextView) utilityBinding4.actionView).setVisibility(View.VISIBLE);
                    // An open language shows its name and icon on actionView alone. The closed
                    // branch below puts them on labelView instead.
                    TextView textView = (TextView) utilityBinding4.actionView;
                    Intrinsics.checkNotNullExpressionValue(textView, "binding.tvOpen");
                    LanguageViewHolder.setStartIcon(textView, data4.iconRes);
                    ((TextView) utilityBinding4.actionView).setText(data4.name);
                } else {
                    ((LinearLayout) utilityBinding4.root).setBackgroundResource(DrawableRes.talk_16dp_201c3a_background);
                    ((LinearLayout) utilityBinding4.contentHolder).setVisibility(View.VISIBLE);
                    ((TextView) utilityBinding4.labelView).setVisibility(View.VISIBLE);
                    ((TextView) utilityBinding4.actionView).setVisibility(View.GONE);
                    TextView textView2 = (TextView) utilityBinding4.labelView;
                    textView2.setText(data4.name);
                    LanguageViewHolder.setStartIcon(textView2, data4.iconRes);
                }
                break;
            case 3:
                SceneViewHolder holder3 = (SceneViewHolder) holder;
                Intrinsics.checkNotNullParameter(holder3, "holder");
                Object item3 = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(item3, "itemData[position]");
                AiTalkScenesEntry data3 = (AiTalkScenesEntry) item3;
                CalendarHolder calendarHolder = holder3.binding;
                // The context is taken from the row's own container, and the score string below is
                // resolved with it.
                Context context = ((ViewGroup) calendarHolder.container).getContext();
                FrameLayout frameLayout = (FrameLayout) calendarHolder.yearSelectedView;
                // The long press and the first SceneClickListener go on the row's frame. A second
                // SceneClickListener, built with another integer argument, goes on dayStyleView.
                frameLayout.setOnLongClickListener(new ItemLongClickListener(holder3, position, data3, 1));
                frameLayout.setOnClickListener(new SceneClickListener(holder3, position, data3, 0));
                ((TextView) calendarHolder.yearStyleView).setText(String.valueOf(data3.getNameLocal()));
                ((TextView) calendarHolder.dayTodayView).setText(String.valueOf(data3.getNameLeaning()));
                TextView dateSelectedView = (TextView) calendarHolder.daySelectedView;
                Long finishTime = data3.getFinishTime();
                String strJ;
                // Only a positive finish time is formatted, with the pattern "MMMdd, yyyy" in the
                // default formatting locale. A null, zero or negative time gives an empty string,
                // so a recycled row never keeps a previous date.
                if (finishTime != null && finishTime > 0L) {
                    strJ = new SimpleDateFormat("MMMdd, yyyy", Locale.getDefault(Locale.Category.FORMAT)).format(new Date(finishTime.longValue()));
                    Intrinsics.checkNotNullExpressionValue(strJ, "formatter.format(Date(long))");
                } else {
                    strJ = "";
                }
                dateSelectedView.setText(strJ);
                ((TextView) calendarHolder.yearView).setText(context.getString(StringResources.flowing_speaker_scenes_fen, String.valueOf(data3.getTotalScore())));
                ((TextView) calendarHolder.dayStyleView).setOnClickListener(new SceneClickListener(holder3, position, data3, 1));
                // No swipe menu listener either (see view type 2).
                break;
            default:
                InterestingViewHolder holder5 = (InterestingViewHolder) holder;
                Intrinsics.checkNotNullParameter(holder5, "holder");
                Object item5 = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(item5, "itemData[position]");
                GuideOption data5 = (GuideOption) item5;
                NavButtonsBinding utilityBinding5 = holder5.binding;
                ((LinearLayout) utilityBinding5.f).setOnClickListener(new ClickRouter(holder5, position, data5, 1));
                // Selected and unselected rows differ only in background and text color. Both
                // branches set text and color so a recycled row takes the current state, and each
                // branch's break ends the switch.
                if (data5.selected) {
                    ((LinearLayout) utilityBinding5.f).setBackgroundResource(DrawableRes.talk_16dp_eceff1_background);
                    ((TextView) utilityBinding5.g).setText(data5.text);
                    ((TextView) utilityBinding5.g).setTextColor(AppContextUtils.getContext().getColor(ColorRes.color_19132f));
                    break;
                } else {
                    ((LinearLayout) utilityBinding5.f).setBackgroundResource(DrawableRes.talk_16dp_201c3a_background);
                    ((TextView) utilityBinding5.g).setText(data5.text);
                    ((TextView) utilityBinding5.g).setTextColor(AppContextUtils.getContext().getColor(ColorRes.color_eceff1));
                    break;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored. The mode fixed at construction alone picks the layout
        // and holder.
        int i = this.viewType;
        Object obj = this.clicker;
        RecyclerView.ViewHolder interestingViewHolder;
        LinearLayout llInteresting;
        View viewR2;
        LinearLayout llLanguage;

        switch (i) {
            case 2:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Inflated with attachToRoot false because RecyclerView attaches the row itself.
                // The parent only supplies layout parameters.
                View viewInflate = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.activity_main_for_favorites_history_holder, parent, false);
                // i2 always holds the id being looked up. When any lookup returns null, the chain
                // falls through with that id and the exception below names the missing view; for
                // example, a layout without textOrigin fails with that resource name.
                int i2 = IdResources.btnDelete;
                TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i2);
                if (textView != null) {
                    i2 = IdResources.ivSpeaker;
                    ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i2);
                    if (imageView != null) {
                        i2 = IdResources.swipeBodyLayout;
                        LinearLayout linearLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i2);
                        if (linearLayout != null) {
                            // The inflated root is cast to ViewGroup and passed twice to
                            // HomeBinding, filling both the root slot and the swipe-layout slot.
                            ViewGroup swipeOptionDeleteLayout = (ViewGroup) viewInflate;
                            i2 = IdResources.textOrigin;
                            TextView textView2 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i2);
                            if (textView2 != null) {
                                i2 = IdResources.textTranslated;
                                TextView textView3 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, i2);
                                if (textView3 != null) {
                                    HomeBinding homeBinding = new HomeBinding(swipeOptionDeleteLayout, textView, imageView, linearLayout, swipeOptionDeleteLayout, textView2, textView3);
                                    // The stored listener is cast to FavoriteItemClicker, which
                                    // this mode's constructor already required.
                                    interestingViewHolder = new FavoriteViewHolder(homeBinding, (FavoriteItemClicker) obj);
                                    return interestingViewHolder;
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup failed. A missing child is a layout error, so it is
                // raised at once rather than producing a holder with null views.
                String strResourceName = viewInflate.getResources().getResourceName(i2);
                throw new NullPointerException("Missing required view with ID: ".concat(strResourceName));
            case 3:
                Intrinsics.checkNotNullParameter(parent, "parent");
                View viewInflate2 = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.talk_view_holder_scenes_history, parent, false);
                // Same chain as mode 2 for the scene layout. i3 tracks the current id, six
                // children are required, and the root is again passed twice.
                int i3 = IdResources.btnDelete;
                TextView textView4 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate2, i3);
                if (textView4 != null) {
                    i3 = IdResources.sceneTotalScore;
                    TextView textView5 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate2, i3);
                    if (textView5 != null) {
                        i3 = IdResources.scenesFinishTime;
                        TextView textView6 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate2, i3);
                        if (textView6 != null) {
                            i3 = IdResources.scenesNameLeaning;
                            TextView textView7 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate2, i3);
                            if (textView7 != null) {
                                i3 = IdResources.scenesNameLocal;
                                TextView textView8 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate2, i3);
                                if (textView8 != null) {
                                    i3 = IdResources.swipeBodyLayout;
                                    FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate2, i3);
                                    if (frameLayout != null) {
                                        ViewGroup swipeOptionDeleteLayout2 = (ViewGroup) viewInflate2;
                                        CalendarHolder calendarHolder = new CalendarHolder(swipeOptionDeleteLayout2, textView4, textView5, textView6, textView7, textView8, frameLayout, swipeOptionDeleteLayout2);
                                        interestingViewHolder = new SceneViewHolder(calendarHolder, (ScenesClickListener) obj);
                                        return interestingViewHolder;
                                    }
                                }
                            }
                        }
                    }
                }
                String strResourceName2 = viewInflate2.getResources().getResourceName(i3);
                throw new NullPointerException("Missing required view with ID: ".concat(strResourceName2));
            case 1:
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Language cell: the root must be a RelativeLayout. All four children
                // (ll_language, ll_language_not_open, tv_not_open and tv_open) must exist, or i1
                // names the first one missing.
                viewR2 = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.fragment_guide_language_view_holder, parent, false);
                int i1 = IdRes.ll_language;
                llInteresting = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewR2, i1);
                if (llInteresting != null) {
                    i1 = IdRes.ll_language_not_open;
                    llLanguage = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewR2, i1);
                    if (llLanguage != null) {
                        i1 = IdRes.tv_not_open;
                        TextView tvNotOpen = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewR2, i1);
                        if (tvNotOpen != null) {
                            i1 = IdRes.tv_open;
                            TextView tvOpen = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewR2, i1);
                            if (tvOpen != null) {
                                ChatViewBinding utilityBinding = new ChatViewBinding((RelativeLayout) viewR2, llInteresting, llLanguage,
                                        tvNotOpen, tvOpen);
                                // LanguageViewHolder's constructor then sizes the cell for the
                                // two-column grid.
                                return new LanguageViewHolder(utilityBinding, (AdapterCallbacks) obj);
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(viewR2.getResources().getResourceName(i1)));
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");

                // Guide-option row: the root is cast to RelativeLayout, and ll_interesting and
                // tv_interesting are both required.
                viewR2 = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.fragment_guide_interesting_view_holder,
                        (ViewGroup) parent, false);

                int i0 = IdRes.ll_interesting;
                llInteresting = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewR2, i0);
                if (llInteresting != null) {
                    i0 = IdRes.tv_interesting;
                    TextView tvInteresting = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(viewR2, i0);
                    if (tvInteresting != null) {
                        NavButtonsBinding interestingBinding = new NavButtonsBinding((RelativeLayout) viewR2, 4, llInteresting, tvInteresting);

                        // InterestingViewHolder's constructor fixes the row height, so binding
                        // only sets background, text and color.
                        interestingViewHolder = new InterestingViewHolder(interestingBinding, (InterestingActions) obj);

                        return interestingViewHolder;
                    }
                }
                // Uses the id still held in i0, which is whichever of ll_interesting or
                // tv_interesting failed first.
                throw new NullPointerException("Missing required view with ID: " + viewR2.getResources().getResourceName(i0));
        }
    }
}
