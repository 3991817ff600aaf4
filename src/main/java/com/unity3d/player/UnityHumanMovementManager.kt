/*
 * Drives idle animations of a Unity character by posting random movement events on a worker thread
 * that starts on first use. A standby or active runnable is chosen from the show type.
 * restartRandomMovement cancels both and posts the current one after 20 seconds, after which it
 * reposts itself. Changes of character id or show type, and each finished user input, restart that
 * timer. User inputs also count toward a thumbs-up at a randomly chosen count.
 */
package com.unity3d.player

import android.os.Handler
import android.os.HandlerThread
import logging.AppLogger
import kotlin.random.Random

object UnityHumanMovementManager {

    private var workerHandler: Handler? = null
    private var workerThread: HandlerThread? = null

    private const val FIRST_DELAY_MS = 20000L
    val TAG = "tagUnityHumanMovement"
    /**
     * Starts empty, so the first onHumanIdChanged with a non-empty id sends a greeting.
     */
    private var mCurrentHumanId = ""
    private var mCurrentShowType = UnityPlayerApi.ShowType.STANDBY
    private val standbyRunnable = object : Runnable {
        private val MOVEMENTS = arrayOf(
            UnityPlayerApi.HumanMovement.EventClickScreen,
            UnityPlayerApi.HumanMovement.EventTired,
        )
        // Standby waits either 10 or 20 seconds before its next run, picked at random each time.
        private val DELAYS = arrayOf(10000L,20000L)

        override fun run() {
            val movement = getRandomMovement()
            AppLogger.log(TAG,"standby send movement:${movement?.name}")
            UnityPlayerApi.setHumanMovement(movement)
            workerHandler?.postDelayed(this,getRandomDelayTimeMs())
            // Each standby run clears the input count that checkIfDoThumbsUp compares.
            mCurrentSpeakCnt = 0


        }

        private fun getRandomDelayTimeMs(): Long = DELAYS.random(Random.Default)
        private fun getRandomMovement(): UnityPlayerApi.HumanMovement = MOVEMENTS.random(Random.Default)
    }
    private val activeRunnable  = object : Runnable {
        private val MOVEMENTS = arrayOf(
            UnityPlayerApi.HumanMovement.EventClickScreen,
            UnityPlayerApi.HumanMovement.EventTired,
        )

        override fun run() {
            val movement = getRandomMovement()
            AppLogger.log(TAG,"chat send movement:${movement?.name}")
            UnityPlayerApi.setHumanMovement(movement)
            workerHandler?.postDelayed(this,getRandomDelayTimeMs())
        }
        /**
         * 固定为20秒
         */
        private fun getRandomDelayTimeMs(): Long = FIRST_DELAY_MS
        private fun getRandomMovement(): UnityPlayerApi.HumanMovement = MOVEMENTS.random(Random.Default)
    }
    /**
     * Defaults to standby, matching the initial show type.
     */
    private var mCurrentRunnable:Runnable = standbyRunnable

    private var mCurrentSpeakCnt = 0
    /**
     * Random target from 2 to 7 inclusive; a new one is drawn only when switching to active.
     */
    private var mRandomSpeakTimes = (2..7).random(Random.Default)

    private fun checkIfDoThumbsUp() {
        AppLogger.log(TAG,"checkIfDoThumbsUp cnt：$mCurrentSpeakCnt  randomimes:$mRandomSpeakTimes")
        // Equality, not >=, so the thumbs-up fires once per count: with a target of 3 it fires on
        // the third input and not again until the count is reset.
        if(mCurrentSpeakCnt == mRandomSpeakTimes){
            UnityPlayerApi.setHumanMovement(UnityPlayerApi.HumanMovement.EventGood)
        }
    }

    /**
     * Called from restartRandomMovement, so workerHandler stays null until then and
     * resetAllRunnable does nothing before it.
     */
    private fun ensureWorkerThread() {
        if (workerThread == null) {
            val t = HandlerThread("HumanMovementWorkerThread")
            t.start()
            workerHandler = Handler(t.looper)
            workerThread = t
        }
    }

    fun onHumanIdChanged(newHumanId:String){
        if(mCurrentHumanId == newHumanId){
            return
        }
        AppLogger.log(TAG,"onHumanIdChanged id:$newHumanId")
        mCurrentHumanId = newHumanId
        UnityPlayerApi.setHumanMovement(UnityPlayerApi.HumanMovement.EventHello)
        restartRandomMovement("onHumanIdChanged")
    }

    fun onHumanStatusChanged(newShowType:UnityPlayerApi.ShowType){
        if(mCurrentShowType == newShowType){
            return
        }
        mCurrentSpeakCnt = 0
        AppLogger.log(TAG,"onHumanStatusChanged  showType:$newShowType")
        mCurrentShowType = newShowType
        // Entering active draws a fresh thumbs-up target; any other type selects standby.
        mCurrentRunnable = if (mCurrentShowType == UnityPlayerApi.ShowType.ACTIVE ){
            mRandomSpeakTimes = (2..7).random(Random.Default)
            activeRunnable
        }else{
            standbyRunnable
        }

        restartRandomMovement("onHumanStatusChanged")

    }

    /**
     * The timer restarts before counting, so each input pushes the next random movement a full 20
     * seconds away.
     */
    fun onUserInputDone() {
        restartRandomMovement("onUserInputDone")
        mCurrentSpeakCnt ++
        checkIfDoThumbsUp()
    }

    /**
     * Cancels both runnables whatever the current one is, so after a switch only one stays
     * scheduled.
     */
    fun resetAllRunnable(from:String){
        AppLogger.log(TAG,"resetAllRunnable from:$from")
        workerHandler?.removeCallbacks(standbyRunnable)
        workerHandler?.removeCallbacks(activeRunnable)
    }

    fun restartRandomMovement(from: String) {
        AppLogger.log(TAG,"restartRandomMovement from:$from")
        ensureWorkerThread()
        resetAllRunnable("restartRandomMovement")
        workerHandler?.postDelayed(mCurrentRunnable, FIRST_DELAY_MS)
    }

    /**
     * Sent at once on the caller's thread, without touching the timer.
     */
    fun sendEventListen() {//setImmediately
        AppLogger.log(TAG,"sendEventListen")
        UnityPlayerApi.setHumanMovement(UnityPlayerApi.HumanMovement.EventListen)
    }
}
