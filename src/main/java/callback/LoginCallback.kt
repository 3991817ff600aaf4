package callback

import com.jaldarix.service.umeng.LoginPlatform

/**
 * The answer of a third-party sign-in (UmengManager.login): the platform's authorisation [code]
 * and the account's name on it, which the app's server takes for the login. Each method has an
 * empty body, so a caller overrides the answers it needs.
 */
abstract class LoginCallback {
    open fun onSuccess(platform: LoginPlatform, code: String, loginName: String) {}

    open fun onFailed(platform: LoginPlatform, message: String?) {}

    open fun onCancel(platform: LoginPlatform) {}
}
