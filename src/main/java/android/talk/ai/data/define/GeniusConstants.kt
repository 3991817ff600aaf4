package android.talk.ai.data.define

import android.talk.ai.base.utils.Intents

/** Web pages the newer screens link to, and the login kinds stored with a login. */
object GeniusConstants {
    val appPolicyUrl: String = Intents.WebUrlConfig.APP_POLICY.getWebUrl()
    val appTermsUrl: String = Intents.WebUrlConfig.APP_TERMS.getWebUrl()
    val appWebUrl: String = Intents.WebUrlConfig.APP_FEED_BACK.getWebUrl()
    val appPayAgreementUrl: String = "https://sparktalk.example/pay-agreement"

    /** The login kind, stored as SP_KEY_LOGIN_TYPE. */
    enum class LoginType(val value: Int) {
        phone(0),
        qq(1),
        weichat(2),
        weibo(3),
    }
}
