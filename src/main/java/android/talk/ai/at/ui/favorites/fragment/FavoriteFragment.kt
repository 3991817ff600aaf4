/*
 * Shows the favorite entries of one type as a list, or an empty layout when there are none, and
 * lets the user delete an entry after confirming in a dialog. newInstance stores the type in
 * arguments. onCreateView inflates the binding. onViewCreated then wires the adapter, observes
 * favorites and asks FavoriteViewMode to load that type. A confirmed delete goes through the view
 * model, and once it finishes the entry is removed from the adapter and the empty state is
 * updated.
 */
package android.talk.ai.at.ui.favorites.fragment

import adapter.FavoriteAdapter
import adapter.FavoriteItemClicker
import android.graphics.Color
import android.os.Bundle
import android.talk.ai.at.R
import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry
import android.talk.ai.widget.dialog.CommonDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FavoriteBinding

class FavoriteFragment : Fragment() {
    companion object {
        /**
         * Type 0 is stored as EXTRA_FAV_TYPE 2 and type 1 as 1. Any other type leaves arguments
         * unset, so onViewCreated falls back to 1.
         */
        fun newInstance(type: Int): Fragment {
            val fragment = FavoriteFragment()
            when (type) {
                0 -> {
                    val bundle = Bundle()
                    bundle.putInt("EXTRA_FAV_TYPE", 2)
                    fragment.arguments = bundle
                }

                1 -> {
                    val bundle = Bundle()
                    bundle.putInt("EXTRA_FAV_TYPE", 1)
                    fragment.arguments = bundle
                }
            }
            return fragment
        }
    }

    /**
     * Set in onCreateView and read with !! afterward, so showLoading and onViewCreated must only
     * run once the view exists.
     */
    private var binding: FavoriteBinding? = null
    private var adapter: FavoriteAdapter? = null

    private val clicker = object : FavoriteItemClicker {
        override fun onDeleteClick(position: Int, data: AiTalkFavoriteEntry): Boolean {
            val viewModel = ViewModelProvider(requireActivity())[FavoriteViewMode::class.java]
            CommonDialog.show(
                childFragmentManager,
                CommonDialog.CommonDialogInfo(
                    getString(R.string.dialog_delete_tip_title),
                    getString(R.string.dialog_delete_tip_content),
                    getString(R.string.delete),
                    getString(R.string.cancel),
                    accentColor = context?.getColor(R.color.color_bd4a6b)
                        ?: Color.parseColor("#bd4a6b")
                ),
                object : CommonDialog.DialogCallback {
                    // Rebinds the row at position so it is redrawn from its unchanged data.
                    override fun onDialogCancel() {
                        adapter?.notifyItemChanged(position)
                    }

                    override fun onDialogLeft() {
                        viewModel.deleteDatabase(
                            requireActivity(),
                            data.scenesCode,
                            data.textOrigin
                        ) {
                            // Runs on the main thread after the row is deleted. If this removed
                            // the last entry, the empty layout replaces the list.
                            adapter?.remove(data)
                            showLoading(adapter?.isEmpty() == true)
                        }
                    }

                }
            )
            return true
        }
    }

    /**
     * true shows the empty layout and hides the list; false does the reverse.
     */
    private fun showLoading(showing: Boolean) {
        if (showing) {
            binding!!.layoutEmpty.root.visibility = View.VISIBLE
            binding!!.recyclerView.visibility = View.GONE
        } else {
            binding!!.layoutEmpty.root.visibility = View.GONE
            binding!!.recyclerView.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(this)[FavoriteViewMode::class.java]
        adapter = FavoriteAdapter(clicker)
        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter
        viewModel.favorites.observe(viewLifecycleOwner) {
            // A null list, which the view model posts when the query result isn't an ArrayList, is
            // treated like an empty one.
            if (it.isNullOrEmpty()) {
                showLoading(true)
            } else {
                showLoading(false)
                adapter?.setData(it)
            }
        }
        viewModel.loadDatabase(
            requireContext(),
            arguments?.getInt("EXTRA_FAV_TYPE") ?: 1
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FavoriteBinding.inflate(inflater, container, false)
        return binding!!.root
    }
}
