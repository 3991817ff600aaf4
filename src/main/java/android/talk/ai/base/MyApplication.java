/*
 * Publishes the Application through the static instance field in onCreate and registers an
 * ActivityTracker for activity lifecycle callbacks.
 */
package android.talk.ai.base;

import android.app.Activity;
import android.app.Application;

import tracking.ActivityTracker;

public class MyApplication extends Application {

    public static MyApplication instance ;

    public Activity currentActivity = null;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityTracker(this));
    }

}
