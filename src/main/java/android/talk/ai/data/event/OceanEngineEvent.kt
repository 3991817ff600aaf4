/*
 * Event object holding an optional virtualHumanId, which defaults to null.
 */
package android.talk.ai.data.event

data class OceanEngineEvent(
    var virtualHumanId: String? = null,
)
