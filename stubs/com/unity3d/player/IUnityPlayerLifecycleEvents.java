package com.unity3d.player;

/** Stand-in for the Unity engine's player (not to be had here): the lifecycle events it reports. */
public interface IUnityPlayerLifecycleEvents {
    void onUnityPlayerUnloaded();

    void onUnityPlayerQuitted();
}
