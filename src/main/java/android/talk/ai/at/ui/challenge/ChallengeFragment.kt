/*
 * Shows two challenge images in a horizontal list that snaps one page at a time. onCreateView
 * builds the list and its binding, throwing if the recyclerView is missing. onViewCreated, which
 * runs after it, then supplies the items. binding lives from onCreateView to onDestroyView, while
 * the adapter lives as long as the fragment.
 */
package android.talk.ai.at.ui.challenge

import android.os.Bundle
import android.talk.ai.res.DrawableRes
import android.talk.ai.res.IdRes
import android.talk.ai.res.LayoutRes
import android.talk.ai.at.ui.home.HomeViewModel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.SnapHelper
import app.text.LinearRecyclerPair
import app.challenge.ui.ChallengeAdapter
import click.ChallengeImageItem

class ChallengeFragment : Fragment() {

    /**
     * Built lazily on first access. It belongs to the fragment rather than its view, so a
     * recreated view gets the same adapter back.
     */
    val adapter by lazy { ChallengeAdapter(ChallengeFragmentHolder(this)) }

    var binding: LinearRecyclerPair? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val images: ArrayList<ChallengeImageItem> = ArrayList()
        images.add(ChallengeImageItem(DrawableRes.image_challenge_1))
        images.add(ChallengeImageItem(DrawableRes.image_challenge_2))
        // The whole list is replaced, hence the full notifyDataSetChanged.
        adapter.items = images
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val aiTalkViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)

        val root = inflater.inflate(LayoutRes.fragment_challenge, container, false)
        val recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(root, IdRes.recyclerView) as RecyclerView?
        if (recyclerView == null) {
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(IdRes.recyclerView))
        } else {
            this.binding = LinearRecyclerPair(root as LinearLayout, recyclerView, 2)
            requireContext()

            // Orientation 0 is RecyclerView.HORIZONTAL, and reverseLayout is false.
            val layoutManager = LinearLayoutManager(requireContext(), 0, false)
            binding!!.recyclerView.layoutManager = layoutManager

            // Settles the list on a single item after each fling.
            val snapHelper: SnapHelper = PagerSnapHelper()
            snapHelper.attachToRecyclerView(binding!!.recyclerView)
            binding!!.recyclerView.adapter = this.adapter

            return root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view this wraps is gone, and the fragment may outlive it.
        this.binding = null
    }
}
