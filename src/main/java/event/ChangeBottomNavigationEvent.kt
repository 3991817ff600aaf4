package event

/** Asks the main screen to go back to its home tab. */
class ChangeBottomNavigationEvent
