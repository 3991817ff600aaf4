package android.talk.ai.data.network.response

import java.io.Serializable

class AiTalkHasSubBean:Serializable{
    private val serialVersionUID = 1L

    /**
     * et, exp and st are seconds; convert before comparing with millisecond clocks.
     */
    var et:Long = 0//结束时间 秒 / 时间不大于0:表示 没有订阅
    var exp:Long = 0// 试用过期时间 秒
    var expUnit:String = "DAY"
    var ftrial = 0//是否 使用过免费 0: 免费、1 : 订阅
    var ftrialExp=0  //是否试用中 0 不是、1 是
    var proId:String=""
    var proNm:String?=""//SUB_MONTH
    var st:Long = 0//开始时间 秒
}
