package engine

/** State of a TTS engine that callers read and switch: whether its voice is played. */
class EngineInfo {
    @JvmField
    var enabled: Boolean = true
}
