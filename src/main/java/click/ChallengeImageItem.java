package click;

/**
 * One challenge picture of app.challenge.ui.ChallengeAdapter: the drawable its card shows.
 * click.ClickRouter kind 0 gets it as the tapped item.
 */
public final class ChallengeImageItem {
    public final int imageRes;

    public ChallengeImageItem(int imageRes) {
        this.imageRes = imageRes;
    }
}
