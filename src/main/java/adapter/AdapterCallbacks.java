package adapter;

/** What a language row reports its taps to (a guide step's callback). */
public interface AdapterCallbacks {
}
