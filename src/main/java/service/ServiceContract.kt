package service

/**
 * A service the app looks up with ServiceLoader where a screen would offer a subscription; the app
 * registers none.
 */
interface ServiceContract
