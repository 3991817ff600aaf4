package adapter;

/** What an interest option row reports its taps to (a guide step's listener). */
public interface InterestingActions {
}
