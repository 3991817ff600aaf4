package guide

/** One page of the banner guides: its picture, title and text. */
class BannerItem(@JvmField val backgroundRes: Int, @JvmField val title: String, @JvmField val description: String)
