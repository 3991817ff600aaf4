package com.example.pay.standardpay

/**
 * The one-off payment providers; [code] is the server's payWay (AiTalkAnalytics: 3 aliPay,
 * 4 wechatPay). The constant's name is sent where the server asks for the platform by name.
 */
enum class PaymentPlatform(val code: Int) {
    ALI_PAY(3),
    WX_PAY(4),
}
