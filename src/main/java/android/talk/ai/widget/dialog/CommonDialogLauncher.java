package android.talk.ai.widget.dialog;

import android.talk.ai.res.SceneInfoProvider;

import androidx.fragment.app.FragmentManager;

public abstract class CommonDialogLauncher {

    /**
     * The info is put into a Bundle under "extra_info", so it must be Serializable. The provider
     * is set only as a field and is not placed in the bundle. Same as CommonDialog.show; kept for
     * the callers that use this name.
     */
    public static void showCommonDialog(FragmentManager fragmentManager, CommonDialog.CommonDialogInfo commonDialogInfo, SceneInfoProvider sceneInfoProvider) {
        CommonDialog.show(fragmentManager, commonDialogInfo, sceneInfoProvider);
    }
}
