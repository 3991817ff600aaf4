package tracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.talk.ai.base.MyApplication;

/** Keeps MyApplication.currentActivity pointing at the activity in front. */
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private final MyApplication application;

    public ActivityTracker(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        application.currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        application.currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (application.currentActivity == activity) {
            application.currentActivity = null;
        }
    }
}
