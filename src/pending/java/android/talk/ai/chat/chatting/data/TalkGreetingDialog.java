package android.talk.ai.chat.chatting.data;

import android.talk.ai.chat.IdResources;
import android.talk.ai.chat.LayoutResources;
import android.talk.ai.chat.chatting.TalkActivityAiTalk;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Popup that shows an image, a title and a subtitle taken from the resource ids given at
 * construction.
 */
public class TalkGreetingDialog extends BasePopupView {
	public ImageView ivImage;
	public final int imageRes;
	public TextView tvSubtitle;
	public final int subtitleRes;
	public TextView tvTitle;
	public final int titleRes;

	public TalkGreetingDialog(TalkActivityAiTalk context, int titleRes, int subtitleRes, int imageRes) {
		super(context);
		this.titleRes = titleRes;
		this.subtitleRes = subtitleRes;
		this.imageRes = imageRes;
	}

	@Override
	public final void n() {
		ivImage = findViewById(IdResources.ivImageView);
		tvTitle = findViewById(IdResources.tvTitle);
		tvSubtitle = findViewById(IdResources.tvSubtitle);
		ivImage.setImageResource(imageRes);
		tvTitle.setText(titleRes);
		tvSubtitle.setText(subtitleRes);
	}

	@Override
	public int getInnerLayoutId() {
		return LayoutResources.talk_view_chat_message_great;
	}
}
