/*
 * Shows a greeting popup whose constructor only stores three resource ids; onCreate later finds
 * the image and text views in the inner layout and fills them from those ids.
 */
package android.talk.ai.at.ui.chat.data;

import android.content.Context;
import android.talk.ai.at.R;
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

	public TalkGreetingDialog(Context context, int titleRes, int subtitleRes, int imageRes) {
		super(context);
		this.titleRes = titleRes;
		this.subtitleRes = subtitleRes;
		this.imageRes = imageRes;
	}

	@Override
	protected final void onCreate() {
		// The view fields stay null until onCreate runs, and each id must exist in the layout
		// given by getInnerLayoutId, or the setters below throw.
		ivImage = findViewById(R.id.ivImageView);
		tvTitle = findViewById(R.id.tvTitle);
		tvSubtitle = findViewById(R.id.tvSubtitle);
		ivImage.setImageResource(imageRes);
		tvTitle.setText(titleRes);
		tvSubtitle.setText(subtitleRes);
	}

	@Override
	protected int getInnerLayoutId() {
		return R.layout.talk_view_chat_message_great;
	}
}
