package listener

/** What the bottom navigation bar reports its tab taps to: the main screen's holder. */
interface BottomBarClickListener
