package android.talk.ai.data.analytics

import android.util.Log

/**
 * Stand-in for the analytics service the app reports to (not reachable here): each event is
 * logged and kept in [events], newest last.
 */
object GeniusEventHelper {
    @JvmStatic
    val events = ArrayList<Pair<String, Map<String, Any?>>>()

    @JvmStatic
    fun event(name: String, vararg properties: Pair<String, Any?>) {
        events.add(name to properties.toMap())
        Log.d("GeniusEventHelper", "$name ${properties.toMap()}")
    }

    /** User properties set on the analytics profile. */
    @JvmStatic
    val properties = HashMap<String, Any?>()

    @JvmStatic
    fun updateProperty(name: String, value: Any?) {
        properties[name] = value
        Log.d("GeniusEventHelper", "property $name=$value")
    }

    /** A purchase's revenue, kept as an event. */
    @JvmStatic
    fun revenue(goodsId: String, price: Double, currency: String) {
        event("revenue", "goodsId" to goodsId, "price" to price, "currency" to currency)
    }
}
