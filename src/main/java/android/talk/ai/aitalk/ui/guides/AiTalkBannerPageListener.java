/*
 * Reacts to page changes of the banner guide, and each callback logs its arguments. From the
 * second selection on, selecting a page hides the activity's callback text. Selecting the last
 * page, at index pageCount - 1, records in shared preferences that the guide was entered, launches
 * the guides activity and closes the banner activity.
 */
package android.talk.ai.aitalk.ui.guides;

import android.talk.ai.data.AiTalkRepository;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.text.FlowingViewHolder;

import com.youth.banner.listener.OnPageChangeListener;

import kotlin.jvm.internal.Intrinsics;

public final class AiTalkBannerPageListener implements OnPageChangeListener {
    public final AiTalkBannerGuidesActivityAiTalk activity;
    public final int pageCount;

    public AiTalkBannerPageListener(AiTalkBannerGuidesActivityAiTalk aiTalkBannerGuidesActivityAiTalk, int i) {
        this.activity = aiTalkBannerGuidesActivityAiTalk;
        this.pageCount = i;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        Log.i("", "onPageScrollStateChanged " + i);
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
        Log.i("", "onPageScrolled " + f + ",** " + i);
    }

    @Override
    public final void onPageSelected(int i) {
        Log.i("", "onPageSelected " + i);
        AiTalkBannerGuidesActivityAiTalk aiTalkBannerGuidesActivityAiTalk = this.activity;
        // isLooping is false on the first selection and is set true right after it. The text
        // therefore stays visible for the first selected page and is hidden on every later one.
        if (aiTalkBannerGuidesActivityAiTalk.isLooping) {
            FlowingViewHolder flowingViewHolder = aiTalkBannerGuidesActivityAiTalk.binding;
            Intrinsics.checkNotNull(flowingViewHolder);
            ((TextView) flowingViewHolder.callback).setVisibility(View.INVISIBLE);
        }
        aiTalkBannerGuidesActivityAiTalk.isLooping = true;
        // Reaching the last page ends the banner guide
        if (this.pageCount - 1 == i) {
            AiTalkRepository.Companion.useSharePrefs().putBoolean("SP_KEY_ENTERED_GUIDE", true);
            AiTalkGuidesActivityAiTalk.launcher.T(aiTalkBannerGuidesActivityAiTalk);
            aiTalkBannerGuidesActivityAiTalk.finish();
        }
    }
}
