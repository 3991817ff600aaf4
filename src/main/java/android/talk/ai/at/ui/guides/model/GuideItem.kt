package android.talk.ai.at.ui.guides.model

/** A page of the other version's banner guides: its picture, title and subtitle. */
data class GuideItem(
    val icon: Int,
    val title: String,
    val subtitle: String,
)
