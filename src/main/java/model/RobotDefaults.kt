package model

/** The robot the chat falls back to when none is chosen. */
object RobotDefaults {
    fun defaultCode(): String = 'E'.toString() + "nglishTeacher"
}
