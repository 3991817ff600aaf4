package android.talk.ai.aitalk.ui.guides

import analytics.EventProxy
import analytics.SessionEvent
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.talk.ai.base.utils.AppContextUtils
import android.talk.ai.chat.chatting.funcs.TalkLoader
import android.talk.ai.chat.chatting.funcs.TalkScrollListener
import android.talk.ai.chat.chatting.views.TalkRecyclerView
import android.talk.ai.widget.bottombar.BottomNavigationBar
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.room.t_2
import com.airbnb.lottie.c0
import com.airbnb.lottie.y_2
import com.google.android.exoplayer2.i2_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.lxj.xpopup.impl.InputConfirmPopupView
import compat.RecreationCallbacks
import compat.Recreator
import logging.WarnLogger
import xpopup.resources.PopupStyle
import sheet.SettleTracker
import toast.ToastUtils2 as ToastHolder
import tracking.TrackedResource
import v4.CountdownTask

/**
 * Runs one of several actions chosen by kind, casting payload to the type that action expects; a
 * payload of the wrong type throws ClassCastException. Kinds without a branch, such as 5 or 14,
 * treat payload as a nullable Runnable.
 */
class TaskRunnable(val payload: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> showKeyboard(
                payload as AiTalkGuidesFlow1Fragment
            )
            1 -> openGuides(
                payload as AiTalkSplashActivityAiTalk
            )
            2 -> attachScrollLoader(payload as TalkRecyclerView)
            3 -> showToast(payload as String?)
            4 -> updateButtonSelectionState(
                payload as BottomNavigationBar
            )
            6 -> relaunch(payload as Activity)
            7 -> closeTransaction(payload as t_2)
            8 -> notifyListeners(payload as c0<*>)
            9 -> runCallback(payload as i2_2)
            10 -> completeProcessing(payload as EventProxy)
            11 -> closeResource(payload as TrackedResource)
            12 -> invalidate(payload as com.google.android.exoplayer2.drm.a_2)
            13 -> countDown()
            17 -> stateChanged(payload as SettleTracker)
            18 -> handleTextAndError(payload as com.google.android.material.textfield.c_2)
            19 -> iconState(payload as com.google.android.material.textfield.j_2)
            20 -> getCornerInfo(payload as InputConfirmPopupView)
            else -> updateSharedView(payload as Runnable?)
        }
    }

    /**
     * Focus is requested before showSoftInput because the input method attaches to the focused
     * view. binding!! throws if the binding has been cleared.
     */
    private fun showKeyboard(fragment: AiTalkGuidesFlow1Fragment) {
        (fragment.binding!!.f as EditText).requestFocus()
        val editText = fragment.binding!!.f as EditText?
        if (editText != null) {
            val systemService = AppContextUtils.getContext().getSystemService("input_method")
            (systemService as InputMethodManager).showSoftInput(editText, 2)
        }
    }

    @Suppress("DEPRECATION")
    private fun getCornerInfo(popupView: InputConfirmPopupView) {
        // Measured width is 0 before layout, so nothing is built until the view has been measured.
        if (popupView.E.measuredWidth > 0) {
            val endBmp = com.bumptech.glide.e_2.x(popupView.context, popupView.E.measuredWidth, Color.parseColor("#888888"))
            val startBmp = com.bumptech.glide.e_2.x(popupView.context, popupView.E.measuredWidth, PopupStyle.backgroundColor)
            val view = popupView.E
            val sld = StateListDrawable()
            // StateListDrawable uses the first state that matches, so the focused entry must come
            // before the empty catch-all state.
            sld.addState(intArrayOf(android.R.attr.state_focused), startBmp)
            sld.addState(intArrayOf(), endBmp)
            view.setBackgroundDrawable(sld)
        }
    }

    private fun relaunch(activity: Activity) {
        if (activity.isFinishing) {
            return
        }

        // From API 28 on, a plain recreate is used directly.
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.P) {
            activity.recreate()
            return
        }

        // Plain recreate when the reflective relaunch is unavailable or fails
        if (!relaunchWithReflection(activity, sdkInt)) {
            activity.recreate()
        }
    }

    private fun invalidate(owner: com.google.android.exoplayer2.drm.a_2) {
        owner.c(null)
    }

    /**
     * Copying the listener list while holding the lock means listeners added or removed during
     * callbacks do not disturb the loop. A non-null value goes to the success listeners; otherwise
     * the error goes to the failure listeners.
     */
    private fun notifyListeners(task: c0<*>) {
        val result = task.d ?: return

        val value = result.a
        if (value != null) {
            synchronized(task) {
                for (listener in ArrayList(task.a)) {
                    @Suppress("UNCHECKED_CAST")
                    (listener as y_2<Any?>).onResult(value)
                }
            }
        } else {
            val exception = result.b
            synchronized(task) {
                val listeners = ArrayList(task.b)
                // With no failure listener, the error is logged rather than dropped silently.
                if (listeners.isEmpty()) {
                    WarnLogger.warn(
                        "Lottie encountered an error but no failure listener was added:",
                        exception
                    )
                    return
                }
                for (l in listeners) {
                    l.onResult(exception)
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    private fun iconState(field: com.google.android.material.textfield.j_2) {
        val cur = field.h.isPopupShowing
        field.t(cur)
        field.m = cur
    }

    private fun stateChanged(psc: SettleTracker) {
        psc.pendingDrawPrepare = false
        val behavior = psc.doharder as SideSheetBehavior<out View>
        if (behavior.i?.continueSettling(true) == true) {
            psc.update(psc.hi)
        } else if (behavior.h == 2) {
            behavior.s(psc.hi)
        }
    }

    private fun closeTransaction(cast: t_2) {
        // Locks are taken in the order m, then i.
        synchronized(cast.m) {
            cast.g = false
            synchronized(cast.i) {
                java.util.Arrays.fill(cast.i.b, false)
                cast.i.d = true
            }
            val destinationCallback = cast.h
            if (destinationCallback != null) {
                destinationCallback.close()
            }
        }
    }

    private fun handleTextAndError(input: com.google.android.material.textfield.c_2) {
        input.t(true)
    }

    /**
     * The released flag makes this idempotent: a second call neither notifies the listener nor
     * removes the item again.
     */
    private fun closeResource(value: TrackedResource) {
        if (value.released) {
            return
        }

        value.listener?.onReleased(value.id)

        value.owner.items.remove(value)
        value.released = true
    }

    private fun completeProcessing(proxy: EventProxy) {
        val session = proxy.createSession()
        // Flushing right after dispatch writes the event out immediately.
        proxy.dispatch(session, 1028, SessionEvent(session, 3))
        proxy.eventFlusher.flush()
    }

    private fun runCallback(listener: i2_2) {
        listener.c()
    }

    /**
     * Does nothing once closed. Example: count 2 gives 1 and returns, then 0 and finishes; any
     * further call below zero records an IllegalStateException as the failure. The nested lock is
     * on the same monitor and is reentrant.
     */
    private fun countDown() {
        val latch = payload as CountdownTask
        synchronized(latch.lock) {
            if (latch.closed) {
                return
            }
            latch.count--
            if (latch.count > 0L) {
                return
            }
            if (latch.count < 0L) {
                val error = IllegalStateException()
                synchronized(latch.lock) {
                    latch.failure = error
                }
            } else {
                latch.finish()
            }
        }
    }

    /**
     * Cancelling the previous toast keeps only one on screen. A null text is shown as the string
     * "null".
     */
    private fun showToast(text: String?) {
        val context = AppContextUtils.getContext()
        val message = text.toString()
        ToastHolder.currentToast?.cancel()
        val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        ToastHolder.currentToast = toast
        toast?.show()
    }

    private fun openGuides(splash: AiTalkSplashActivityAiTalk) {
        splash.startActivity(Intent(splash, AiTalkBannerGuidesActivityAiTalk::class.java))
        // Finishing the splash removes it from the back stack.
        splash.finish()
    }

    private fun relaunchWithReflection(activity: Activity, sdkInt: Int): Boolean {
        // On API 26 and 27, the reflective relaunch method is used instead of recreate, so that
        // method must be present.
        val useDoKill = sdkInt == 26 || sdkInt == 27
        val method = Recreator.relaunchMethod
        if (useDoKill && method == null) {
            return false
        }

        if (Recreator.stopActivity2Method == null && Recreator.stopActivity3Method == null) {
            return false
        }

        val token: Any
        val activityThread: Any
        val application: Application
        val callbacks: RecreationCallbacks
        try {
            // Missing token or main thread aborts with false, and the caller falls back to a plain
            // recreate.
            token = Recreator.tokenField.get(activity) ?: return false
            activityThread = Recreator.mainThreadField.get(activity) ?: return false
            application = activity.application
            callbacks = RecreationCallbacks(activity)
            // Callbacks are registered before the relaunch so that they observe the recreated
            // activity.
            application.registerActivityLifecycleCallbacks(callbacks)
        } catch (ignored: Throwable) {
            return false
        }

        val handler = Recreator.mainHandler
        try {
            handler.post(androidx.appcompat.widget.j_2(callbacks, token, 2))
            try {
                if (useDoKill) {
                    method!!.invoke(activityThread, token, null, null, 0, false, null, null, false, false)
                } else {
                    activity.recreate()
                }
            } finally {
                // This is posted in finally so it runs even if the relaunch throws.
                handler.post(androidx.appcompat.widget.j_2(application, callbacks, 3))
            }
        } catch (ignored: Throwable) {
            return false
        }

        return true
    }

    private fun updateButtonSelectionState(bottomNav: BottomNavigationBar) {
        bottomNav.indicatorOffset = bottomNav.indicatorView.x
    }

    /**
     * A null runnable is ignored.
     */
    private fun updateSharedView(runnable: Runnable?) {
        if (runnable == null) {
            return
        }
        runnable.run()
    }

    private fun attachScrollLoader(talkRecyclerView: TalkRecyclerView) {
        talkRecyclerView.scrollToBottom()

        val recyclerView = talkRecyclerView.binding.recyclerView
        val messageAdapter = talkRecyclerView.adapter

        // The loader is built from this view's own view model, RecyclerView and adapter.
        val talkLoader = TalkLoader(
            talkRecyclerView.viewModel, recyclerView, messageAdapter
        )
        val scrollListen = TalkScrollListener(talkLoader)
        talkLoader.recyclerView.addOnScrollListener(scrollListen)
    }
}
