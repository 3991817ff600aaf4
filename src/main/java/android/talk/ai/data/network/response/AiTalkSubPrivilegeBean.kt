/*
 * Holds one privilege entry as mutable strings, each defaulting to empty.
 */
package android.talk.ai.data.network.response

data class AiTalkSubPrivilegeBean(
    var code: String = "",
    var iconUrl: String = "",
    var name: String = "",
    var tag: String = "",
    var desc: String = ""
)
