package android.talk.ai.widget.dialog;

import android.os.Bundle;

import android.talk.ai.res.SceneInfoProvider;

import androidx.fragment.app.FragmentManager;

public abstract class CommonDialogLauncher {

    /**
     * The info is put into a Bundle under "extra_info", so it must be Serializable. The provider
     * is set only as a field and is not placed in the bundle.
     */
    public static void showCommonDialog(FragmentManager fragmentManager, CommonDialog.CommonDialogInfo commonDialogInfo, SceneInfoProvider sceneInfoProvider) {
        CommonDialog newInstance = new CommonDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_info", commonDialogInfo);
        newInstance.setArguments(bundle);
        newInstance.callback = sceneInfoProvider;
        newInstance.show(fragmentManager, "CommonDialog");
    }
}
