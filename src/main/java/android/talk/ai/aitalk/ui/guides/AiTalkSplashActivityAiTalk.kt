/*
 * Shows the splash screen and decides where the app goes next. onCreate inflates the layout,
 * registers with EventBus and checks the stored "privacy_agreed" flag. If the flag is set,
 * startMainFlow runs straight away; otherwise a privacy dialog is shown once the activity is
 * resumed. startMainFlow schedules the move to the language settings screen and, when a user id is
 * stored, fetches that user's info in the background and saves it.
 */
package android.talk.ai.aitalk.ui.guides

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.talk.ai.res.R
import android.talk.ai.at.databinding.ActivitySplashLayoutBinding
import android.talk.ai.at.ui.settings.SettingsViewModel
import android.talk.ai.widget.base.GeniusBaseActivity as AiTalkBaseActivity
import android.talk.ai.data.AiTalkRepository
import android.talk.ai.data.define.AiTalkAppInfo
import android.talk.ai.data.manager.GeniusActivateManager
import android.talk.ai.data.network.beans.AiTalkUserInfo
import android.talk.ai.data.network.beans.GeniusResponse
import android.talk.ai.data.network.beans.request.AiTalkUserRequest
import android.text.TextUtils
import android.util.Log
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@SuppressLint("CustomSplashScreen")
class AiTalkSplashActivityAiTalk : AiTalkBaseActivity() {
    companion object {
        @JvmField
        var requestCode = 0
    }

    /**
     * Created lazily by the viewModels delegate and scoped to this activity.
     */
    private val viewModel: SettingsViewModel by viewModels()
    lateinit var activityMainBinding: ActivitySplashLayoutBinding

    fun startMainFlow(){
        // Navigation always fires 1200 ms later and does not wait for the user-info request.
        activityMainBinding.root.postDelayed({
            val i = Intent(this, LanguageSettingsActivityAiTalk::class.java)
            // The LOOK type tells the language settings screen which mode to open in.
            i.putExtra(LanguageSettingsActivityAiTalk.TYPE,LanguageSettingsActivityAiTalk.LOOK)
            val options = ActivityOptions.makeCustomAnimation(this, R.anim.activity_zoom_in, R.anim.activity_zoom_out) .toBundle()
            startActivity(i, options)
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
            // Finishing removes the splash from the back stack, so Back from the next screen does
            // not return here.
            finish()
        }, 1200)

        // The request is skipped entirely when no user id is stored, so an empty id is never sent.
        if(!TextUtils.isEmpty(AiTalkAppInfo.getAITalkUserId())){
            // Launched outside the activity lifecycle, so the request still completes after
            // finish() destroys this activity.
            GlobalScope.launch(Dispatchers.IO) {
                // Access the Retrofit instance before building the request
                AiTalkRepository.retrofit
                // Any exception is turned into a GeniusResponse with code -1000 and the error
                // message. The main-thread step therefore always receives a response object.
                val reqUserInfo: GeniusResponse<AiTalkUserInfo> = try {
                    val response = AiTalkRepository.retrofitServices.getUserInfo( AiTalkUserRequest(AiTalkAppInfo.getAITalkUserId()))

                    Log.d("logApiResponse", "response: ${Gson().toJson(response)}")
                    response
                } catch (e: Exception) {
                    Log.d("logApiResponse", "response-error: ${e.message}")
                    GeniusResponse(-1000,e.message)
                }
                // The result is handled on the main thread. Success is judged only by whether data
                // is non-null, not by the response code.
                withContext(Dispatchers.Main){
                    Log.i(GeniusActivateManager.TAG, "userInfo result:${Gson().toJson(reqUserInfo)}")
                    if(reqUserInfo.data != null){
                        Log.d(GeniusActivateManager.TAG, "userInfo:${Gson().toJson(reqUserInfo.data)}")
                        Log.d(GeniusActivateManager.TAG, "get user success")
                        // The cast is safe here because data was just checked for null. The stored
                        // info replaces whatever AiTalkAppInfo held before.
                        AiTalkAppInfo.setAITalkUserInfo(reqUserInfo.data as AiTalkUserInfo)
                    }else{
                        Log.d(GeniusActivateManager.TAG, "get user failed")
                    }
                }

            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Let the splash layout extend into the display cutout
            val attributes = window.attributes
            PlatformApiHelper.setCutoutModeShortEdges(attributes)
            window.attributes = attributes
        }

        activityMainBinding = ActivitySplashLayoutBinding.inflate(layoutInflater);
        setContentView(activityMainBinding.root);
        // This registration is paired with the unregister in onDestroy, so the bus does not keep a
        // reference to a destroyed activity.
        EventBus.getDefault().register(this);

        if(AiTalkRepository.useSharePrefs().getBoolean("privacy_agreed")) {
            startMainFlow()
        }else{
            // The dialog is shown only once the activity reaches the resumed state, so the
            // fragment transaction does not run before the activity is ready for it.
            lifecycleScope.launchWhenResumed {
                val dialog = PrivacyDialogFragment(this@AiTalkSplashActivityAiTalk);
                dialog.show(
                    this@AiTalkSplashActivityAiTalk.supportFragmentManager,
                    "privacy_agreed"
                );
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    fun mainThreadEvent(event: String) {

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

}
