package event

/** Posted when the user's account is deleted: the main screen closes the app's screens on it. */
class UserDeleteAccountEvent
