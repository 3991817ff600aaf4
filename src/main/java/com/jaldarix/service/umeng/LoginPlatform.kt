package com.jaldarix.service.umeng

/** The third-party accounts a user can log in with. */
enum class LoginPlatform {
    QQ,
    WEIXIN,
    WEIBO,
}
