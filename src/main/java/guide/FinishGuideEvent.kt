package guide

/** Posted when the guides are over: every guide screen that is still open closes on it. */
class FinishGuideEvent @JvmOverloads constructor(val finished: Boolean = false)
