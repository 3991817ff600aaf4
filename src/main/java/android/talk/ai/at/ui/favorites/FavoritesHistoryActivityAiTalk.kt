/*
 * Activity that shows favorites in two tabs backed by a ViewPager2 with FavoritesPagerAdapter.
 * TabLayoutMediator labels position 0 as phrases and position 1 as words. The view binding lives
 * from onCreate until onDestroy clears it, and any speech still playing is stopped whenever the
 * screen pauses.
 */
package android.talk.ai.at.ui.favorites

import databinding.FavoritesBinding
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.talk.ai.at.StringRes
import android.talk.ai.base.utils.StatusBarUtils
import android.talk.ai.widget.base.GeniusBaseActivity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.tts.TtsManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class FavoritesHistoryActivityAiTalk : GeniusBaseActivity() {

    private var binding: FavoritesBinding? = null

    /**
     * Throws if called before onCreate inflates the binding or after onDestroy clears it.
     */
    fun getBinding() = binding!!

    private lateinit var viewModel: FavoritesViewModel

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Positions other than 0 and 1 get no label.
        when (position) {
            0 -> tab.text = getString(StringRes.flowing_speaker_scenes_type_phrase)
            1 -> tab.text = getString(StringRes.flowing_speaker_scenes_type_words)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setLightStatusBar(this, false)
        binding = FavoritesBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The provider is scoped to this activity, so the same instance survives configuration
        // changes.
        viewModel = ViewModelProvider(this).get(FavoritesViewModel::class.java)
        binding!!.backButton.setOnClickListener(::onBackClicked)
        // 使用 ViewPager2
        val adapter = FavoritesPagerAdapter(this)
        binding!!.viewPager.adapter = adapter
        // 关联 TabLayout 和 ViewPager2
        TabLayoutMediator(binding!!.tabLayout, binding!!.viewPager, ::configureTab).attach()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // The check keeps pausing from calling stop on a speech engine that was never set up.
        if (TtsManager.instance.isInitialized()) {
            TtsManager.instance.stop()
        }
    }

    companion object {
        fun start(activity: Activity) {
            val intent = Intent(activity, FavoritesHistoryActivityAiTalk::class.java)
            activity.startActivity(intent)
        }
    }
}
