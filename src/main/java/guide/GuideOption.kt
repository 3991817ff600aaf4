package guide

/** One choice of the interests and goals steps: its id, icon and text, and whether it is chosen. */
class GuideOption(@JvmField val id: Int, @JvmField val iconRes: Int, @JvmField val text: String) {
    @JvmField
    var selected = false

    var isSelected: Boolean
        get() = selected
        set(value) {
            selected = value
        }

    val index: Int
        get() = id
}
