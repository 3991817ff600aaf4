/*
 * A view model subclass whose only state is a public, reassignable theme response, null until
 * assigned.
 */
package android.talk.ai.res;

import android.talk.ai.base.activity.BaseViewModel;
import android.talk.ai.data.network.beans.scenes.response.AiTalkThemeResponse;

public class ThemeActivity extends BaseViewModel {
    public AiTalkThemeResponse themeResponse;
}
