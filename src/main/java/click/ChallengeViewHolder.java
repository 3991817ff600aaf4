package click;

import android.talk.ai.at.ui.challenge.ChallengeFragmentHolder;

import androidx.recyclerview.widget.RecyclerView;

import app.text.NavButtonsBinding;

/**
 * A card of app.challenge.ui.ChallengeAdapter (fragment_home_challenge_view_holder, the binding's
 * kind 5). clicker holds the challenge fragment whose context click.ClickRouter kind 0 toasts in.
 */
public final class ChallengeViewHolder extends RecyclerView.ViewHolder {
    public final NavButtonsBinding binding;
    public final ChallengeFragmentHolder clicker;

    public ChallengeViewHolder(NavButtonsBinding binding, ChallengeFragmentHolder clicker) {
        // The binding's root becomes this holder's itemView.
        super(binding.root);
        this.binding = binding;
        this.clicker = clicker;
    }
}
