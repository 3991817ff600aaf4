package com.unity3d.player

import android.app.Activity

/** The app's avatar player: the engine's player, hosted by the app's activities. */
class MyUnityPlayer(activity: Activity, lifecycleEvents: IUnityPlayerLifecycleEvents) : UnityPlayer(activity, lifecycleEvents)
