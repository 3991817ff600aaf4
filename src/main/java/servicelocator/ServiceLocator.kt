package servicelocator

/** The services the app registers at start (routers, speech engines, …), found by their type. */
object ServiceLocator {
    private val services = HashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> register(type: Class<T>, service: T) {
        services[type] = service
    }

    @JvmStatic
    fun <T> get(type: Class<T>): T? = type.cast(services[type])

    @JvmStatic
    fun <T> getService(type: Class<T>): T? = get(type)
}
