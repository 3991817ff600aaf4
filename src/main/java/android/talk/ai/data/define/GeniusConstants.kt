package android.talk.ai.data.define

import android.talk.ai.base.utils.Intents

/** Web pages the newer screens open: the same addresses as Intents.WebUrlConfig. */
object GeniusConstants {
    val appPolicyUrl: String
        get() = Intents.WebUrlConfig.APP_POLICY.getWebUrl()

    val appTermsUrl: String
        get() = Intents.WebUrlConfig.APP_TERMS.getWebUrl()
}
