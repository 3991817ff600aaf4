/*
 * Fragment that lists favorite entries. onCreateView inflates the layout, checks that the empty
 * view and the RecyclerView exist, and keeps them in binding. G then attaches a MultiTypeAdapter
 * wired to the FavoriteClicker and observes the view model's favorites. It starts a loadDatabase
 * job for the favorite type taken from the arguments. setLoading switches between showing the
 * empty view and showing the list.
 */
package android.talk.ai.chat.flowing.favorites.fragment;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.talk.ai.at.ui.home.FunctionObserver;
import android.talk.ai.chat.IdResources;
import android.talk.ai.chat.LayoutResources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import adapter.MultiTypeAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.reflect.w_2;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import talkScoreService.ImageLoadData;

public final class FavoriteFragment extends Fragment {
    /**
     * Set by onCreateView; every read goes through checkNotNull, which throws if the view has not
     * been created.
     */
    public w_2 binding;
    /**
     * One clicker per fragment, handed to each adapter this fragment builds.
     */
    public final FavoriteClicker clicker = new FavoriteClicker(this);
    /**
     * Null until G runs; NotifyItemClickListener checks for null before redrawing a row.
     */
    public MultiTypeAdapter adapter;

    public FavoriteFragment() {
    }

    @Override
    public final void G(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Fragment-scoped, unlike the activity-scoped instance that FavoriteClicker uses for
        // deletes.
        FavoriteViewMode viewModel = new ViewModelProvider(this).get(FavoriteViewMode.class);
        FavoriteClicker clicker = this.clicker;
        this.adapter = new MultiTypeAdapter(clicker);
        w_2 binding = this.binding;
        Intrinsics.checkNotNull(binding);
        RecyclerView recyclerView = (RecyclerView) binding.g;
        requireContext();
        // Favorite type used when the fragment has no arguments.
        int favType = 1;
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        w_2 binding2 = this.binding;
        Intrinsics.checkNotNull(binding2);
        ((RecyclerView) binding2.g).setAdapter(this.adapter);
        LiveData favorites = viewModel.favorites;
        FragmentActivity activity = requireActivity();
        FavoriteFragment$onViewCreated$1 onFavorites = new FavoriteFragment$onViewCreated$1(this);
        // Observed with the page view as owner, so updates stop arriving once this view is
        // destroyed.
        favorites.observe(getViewLifecycleOwner(), new FunctionObserver(7, onFavorites));
        BaseBundle arguments = this.mArguments;
        if (arguments != null) {
            // getInt returns 0 when the key is absent, so arguments without EXTRA_FAV_TYPE give
            // type 0, not 1.
            favType = arguments.getInt("EXTRA_FAV_TYPE");
        }
        Context context = requireContext();
        // Cancel the running database job before loading
        Job job = viewModel.job;
        if (job != null) {
            job.cancel(null);
        }
        // Storing the job lets the next load or a delete cancel it.
        viewModel.job = com.bumptech.glide.c_2.z(ViewModelKt.getViewModelScope(viewModel), Dispatchers.b, null,
                new FavoriteViewMode$loadDatabase$1(viewModel, context, favType, null), 2);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the container only supplies layout parameters.
        View view = inflater.inflate(LayoutResources.activity_main_for_favortites_history_view, container, false);
        // id follows the current lookup, so the exception names the view that was missing.
        int id = IdResources.empty;
        View emptyView = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if (emptyView != null) {
            // The empty view must be a LinearLayout for this cast.
            ImageLoadData emptyBinding = new ImageLoadData((LinearLayout) emptyView, 0);
            id = IdResources.recyclerView;
            RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if (recyclerView != null) {
                LinearLayout root = (this.binding = new w_2((LinearLayout) view, 9, emptyBinding, recyclerView)).p();
                Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                return root;
            }
        }

        // Reached only when the empty view or the RecyclerView was not found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Requires binding to be set. true shows the empty view (0 is View.VISIBLE) and hides the list
     * (8 is View.GONE); false does the reverse, so exactly one of the two is shown.
     */
    public static final void setLoading(FavoriteFragment fragment, boolean isLoading) {
        if (isLoading) {
            w_2 binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            ((ImageLoadData) binding.f).getRoot().setVisibility(0);
            w_2 binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            ((RecyclerView) binding2.g).setVisibility(8);
        } else {
            w_2 binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            ((ImageLoadData) binding.f).getRoot().setVisibility(8);
            w_2 binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            ((RecyclerView) binding2.g).setVisibility(0);
        }
    }
}
