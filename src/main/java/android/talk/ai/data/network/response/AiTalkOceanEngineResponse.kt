package android.talk.ai.data.network.response

/** The ad report's answer: the install's campaign channel and, on activation, the avatar to show. */
class AiTalkOceanEngineResponse {
    var channel: String = ""
    var virtualHumanId: String? = null
}
