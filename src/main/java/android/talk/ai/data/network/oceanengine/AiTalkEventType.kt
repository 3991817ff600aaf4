/*
 * Lists the event kinds to report, each holding the code string sent in the request and used in
 * stored flag keys.
 */
package android.talk.ai.data.network.oceanengine

enum class AiTalkEventType(var type: String) {
  activation("0"),
  registration("1"),
  payment("2"),
  retention("6"),
  keyBehaviors("25"),

}
