/*
 * Base screen that locks portrait, styles the status and navigation bars and keeps itself in
 * ActivityRegistry while alive. It offers a two-stage permission flow: requestPermission asks the
 * system and reports through a stored callback from onRequestPermissionsResult, while
 * requestPermissionWhenDenied shows a dialog, sends the user to the app's settings page and
 * rechecks the permission in onActivityResult. Only one callback of each kind is kept, so a new
 * request replaces the callback of one still pending. It also shows and hides one loading popup at
 * a time.
 */
package android.talk.ai.widget.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.talk.ai.R
import android.talk.ai.base.utils.ActivityRegistry
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.widget.dialog.PermissionDialog2
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import logging.AppContext
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.XPopup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

open class GeniusBaseActivity : AppCompatActivity() {
    private var mLoading: LoadingPopupView? = null

    // request permission
    private val REQUEST_PERMISSION = 1000
    private val REQUEST_PERMISSION_DENIED = 1001
    /**
     * Callback for the current system permission request; each requestPermission call replaces it.
     */
    private var mRequestPermissionListener: ((Boolean) -> Unit)? = null
    private var mRequestDeniedPermissionListener: ((Boolean) -> Unit)? = null
    /**
     * Permission last sent to the system dialog or the settings screen; onActivityResult rechecks
     * it, and while it is empty nothing is rechecked.
     */
    private var mLastRequestManifest = ""
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PERMISSION_DENIED && !TextUtils.isEmpty(mLastRequestManifest)) {
            // The result code from settings is ignored; the grant state is read fresh for the
            // stored permission.
            val permitted = ContextCompat.checkSelfPermission(this, mLastRequestManifest) == PackageManager.PERMISSION_GRANTED
            mRequestDeniedPermissionListener?.invoke(permitted)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        StatusBarUtils.setLightStatusBar(this, false)
        applyNavBarColor(R.color.app_navbar_color)
        // Registered here and unregistered in onDestroy, so the registry holds the activity only
        // while it is alive.
        ActivityRegistry.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityRegistry.unregister(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Log.d(AppContext.tag(), "onRequestPermissionsResult requestCode:$requestCode")
        if (requestCode == REQUEST_PERMISSION) {
            // The listener fires once per returned permission, so a single-permission request
            // gives one callback; an empty result array gives none.
            for (index in permissions.indices) {
                val permission = permissions[index]
                Log.i(AppContext.tag(), "onRequestPermissionsResult at $index is $permission")
                if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    Log.i(AppContext.tag(), "onRequestPermissionsResult granted true")
                    mRequestPermissionListener?.invoke(true)
                } else {
                    Log.i(AppContext.tag(), "onRequestPermissionsResult granted false")
                    mRequestPermissionListener?.invoke(false)
                }
            }
        }
    }

    fun requestPermission(manifest: String, listener: (Boolean) -> Unit) {
        Log.d(AppContext.tag(), "requestPermission $manifest")
        mRequestPermissionListener = listener
        val requestCode = REQUEST_PERMISSION
        // Treats any status other than DENIED as granted, in which case the listener is called at
        // once without a request.
        val permit = ContextCompat.checkSelfPermission(this, manifest) != PackageManager.PERMISSION_DENIED
        if (!permit) {
            Log.d(AppContext.tag(), "requestPermission not granted")
            mLastRequestManifest = manifest
            ActivityCompat.requestPermissions(this, arrayOf(manifest), requestCode)
        } else {
            Log.d(AppContext.tag(), "requestPermission has granted")
            mRequestPermissionListener?.invoke(true)
        }
    }

    open fun requestPermissionWhenDenied(manifest: String, message: String, listener: (Boolean) -> Unit) {
        mRequestDeniedPermissionListener = listener
        // Choosing to continue opens the app settings, and the answer arrives later through
        // onActivityResult; declining reports false right away.
        PermissionDialog2.showPermissionDialog(this, supportFragmentManager, manifest, message) {
            if (it) {
                openAppSettings(manifest)
            } else {
                listener.invoke(false)
            }
        }
    }

    fun showLoading(isLoading: Boolean = true, cancelable: Boolean = true) {
        try {
            // A new popup is built only when mLoading is null or not showing. The
            // isLoading flag controls back-press dismissal. Any exception is printed and ignored.
            if (mLoading?.isShow != true) {
                mLoading = XPopup.Builder(this).dismissOnBackPressed(isLoading).dismissOnTouchOutside(cancelable).hasShadowBg(false).isDestroyOnDismiss(true).asLoading()
                mLoading?.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses only a showing popup; since popups are destroyed on dismiss, the next showLoading
     * builds a fresh one.
     */
    fun disLoading() {
        try {
            if (mLoading?.isShow == true) {
                mLoading?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun openAppSettings(manifest: String) {
        val requestCode = REQUEST_PERMISSION_DENIED
        mLastRequestManifest = manifest
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            data = Uri.fromParts("package", packageName, null)
        }
        startActivityForResult(intent, requestCode)
    }

    fun applyNavBarColor(colorResId: Int) {
        // The navigation bar color is only set on Android 10 and later; older versions keep the
        // theme's color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val colorInt = getColor(colorResId)
            window.navigationBarColor = colorInt
        }
    }
}
