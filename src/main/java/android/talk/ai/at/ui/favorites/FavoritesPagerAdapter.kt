package android.talk.ai.at.ui.favorites

import android.talk.ai.at.ui.favorites.fragment.FavoriteFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The two favorites pages: position 0 phrases, 1 words (FavoriteFragment.newInstance maps them to
 * the stored types 2 and 1). The tab labels follow the same order.
 */
class FavoritesPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = FavoriteFragment.newInstance(position)
}
