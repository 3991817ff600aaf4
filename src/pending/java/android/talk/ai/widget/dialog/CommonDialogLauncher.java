package android.talk.ai.widget.dialog;

import android.os.Bundle;

import android.talk.ai.res.SceneInfoProvider;

import androidx.fragment.app.v0_2;

public abstract class CommonDialogLauncher {

    /**
     * The info is put into a Bundle under "extra_info", so it must be Serializable. The provider
     * is set only as a field and is not placed in the bundle.
     */
    public static void showCommonDialog(v0_2 fragmentManager, CommonDialog.CommonDialogInfo commonDialogInfo, SceneInfoProvider sceneInfoProvider) {
        CommonDialog newInstance = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_info", commonDialogInfo);
        newInstance.N(bundle);
        newInstance.callback = sceneInfoProvider;
        newInstance.V(fragmentManager, "CommonDialog");
    }
}
