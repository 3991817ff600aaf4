/*
 * Hosts a MyUnityPlayer view and forwards lifecycle, configuration, memory, focus and input events
 * to it. onCreate builds the player and a worker HandlerThread, and registers the activity as
 * UserVoidRequest's message callback. Pausing and resuming the player run on that worker thread,
 * not the main thread. Subclasses supply the container ViewGroup, and setContentView places the
 * player into it.
 */
package com.unity3d.player

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.talk.ai.base.utils.ChatTimer
import android.talk.ai.data.define.TimeDurationDefine
import android.talk.ai.widget.base.GeniusBaseActivity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

abstract class BaseUnityPlayerActivity : GeniusBaseActivity(),IUnityPlayerLifecycleEvents,UnityMessageDeliverCallback {

    /**
     * Null until onCreate; while it is null, the forwarding methods either skip the call or fall
     * back to the superclass.
     */
    var mUnityPlayer: MyUnityPlayer? = null

    private lateinit var workerThread: HandlerThread
    private lateinit var workerHandler: Handler

    /**
     * Only ACTION_MULTIPLE key events go to the player here; single down and up events reach it
     * through onKeyDown and onKeyUp.
     */
    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        return when (keyEvent.action) {
            KeyEvent.ACTION_MULTIPLE -> mUnityPlayer?.injectEvent(keyEvent) ?: super.dispatchKeyEvent(keyEvent)
            else -> super.dispatchKeyEvent(keyEvent)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mUnityPlayer?.configurationChanged(newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        workerThread = HandlerThread("UnityPlayerActivityWorkerThread")
        workerThread.start()
        workerHandler = Handler(workerThread.looper)

        // The "unity" extra is run through updateUnityCommandLineArguments and written back into
        // the intent before the player is constructed.
        val unityCommandLineArguments = updateUnityCommandLineArguments(intent.getStringExtra("unity"))
        intent.putExtra("unity", unityCommandLineArguments)
        mUnityPlayer = MyUnityPlayer(this, this)
        UserVoidRequest.setUnityMessageDeliverCallback(this)
    }

    /**
     * quitSafely lets pause or resume tasks that are already due run before the worker looper
     * stops.
     */
    override fun onDestroy() {
        super.onDestroy()
        mUnityPlayer?.destroy()
        workerThread.quitSafely()
    }

    override fun onGenericMotionEvent(motionEvent: MotionEvent): Boolean {
        return mUnityPlayer?.injectEvent(motionEvent) ?: super.onGenericMotionEvent(motionEvent)
    }

    /**
     * The back key is left to the activity's default handling; all other keys go to the player
     * first.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> super.onKeyDown(keyCode, event)
            else -> mUnityPlayer?.injectEvent(event) ?: super.onKeyDown(keyCode, event)
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> super.onKeyUp(keyCode, event)
            else -> mUnityPlayer?.injectEvent(event) ?: super.onKeyUp(keyCode, event)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mUnityPlayer?.lowMemory()
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        mUnityPlayer?.newIntent(intent)
    }

    /**
     * Speech is stopped on the calling thread before the player pause is queued on the worker
     * thread.
     */
    override fun onPause() {
        super.onPause()
        UnityPlayerApi.stopSpeak()
        workerHandler.post { mUnityPlayer?.pause() }
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
        super.onPointerCaptureChanged(hasCapture)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mUnityPlayer?.onPointerCaptureChange(hasCapture)
        }
    }

    override fun onResume() {
        super.onResume()
        workerHandler.post { mUnityPlayer?.resume() }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return mUnityPlayer?.injectEvent(event) ?: super.onTouchEvent(event)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Only trim level 15 is handled like onLowMemory; other levels only reach the superclass.
        if (level == 15) {
            mUnityPlayer?.lowMemory()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        mUnityPlayer?.windowFocusChanged(hasFocus)
    }

    override fun onUnityPlayerQuitted() {

    }

    override fun onUnityPlayerUnloaded() {

    }

    /**
     * Returns its argument unchanged, so the extra written back in onCreate equals the one
     * received.
     */
    fun updateUnityCommandLineArguments(cmdLine: String?): String? {
        return cmdLine
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        // The player is attached only when it has no parent, so repeated calls do not add it
        // again. The container is cleared first so the player is its only child.
        if(mUnityPlayer?.parent == null){
            val mUnityPlayerContainer = getUnityPlayerContainer()
            mUnityPlayerContainer.removeAllViews()
            mUnityPlayerContainer.addView(mUnityPlayer)
        }
        // Both durations are marked each time content is set.
        ChatTimer.mark(TimeDurationDefine.robotStartupTime)
        ChatTimer.mark(TimeDurationDefine.robotShowTime)
        // Set the focus on MyUnityPlayer to receive the key events.
        mUnityPlayer?.requestFocus()
    }

    /**
     * Receives the player view in setContentView.
     */
    abstract fun getUnityPlayerContainer():ViewGroup
}
