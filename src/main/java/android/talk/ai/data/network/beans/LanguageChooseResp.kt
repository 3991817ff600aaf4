package android.talk.ai.data.network.beans

import androidx.annotation.Keep

/** One language of the server's language list (/cosai/languagelearning/LanguageTypeList). */
@Keep
data class LanguageChooseResp(
    val languageId: Int? = null,
    val languageCode: String? = null,
    val languageName: String? = null
)
