/*
 * Subclass of BaseViewModel that holds a theme response in a public field.
 */
package android.talk.ai.at.ui.guides.score;

import android.talk.ai.base.activity.BaseViewModel;
import android.talk.ai.data.network.beans.scenes.response.AiTalkThemeResponse;

public final class ScoreActivity extends BaseViewModel {
    public AiTalkThemeResponse theme;
}
