/*
 * Holds one finished scene record: its ids, local and learning names, a total score with a
 * description, and a finish time, plus a per-item score list kept as JSON text in
 * themeScoreDetail. setScoreDetailList writes that list into the string with Gson, and
 * getScoreDetailList parses it back, so the list travels through the string field. Equality and
 * hashing use only the seven constructor values.
 */
package android.talk.ai.data.database.scenes

import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

data class AiTalkScenesEntry(var leaningId: Long,
                             var scenesCode: String,
                             var nameLocal: String? = null,
                             var nameLeaning: String? = null,
                             var themeScoreTotal: Int? = null,
                             var themeScoreDescription: String? = null,
                             var finishTime: Long) : Serializable {


    /**
     * Starts at 0 and, like themeScoreDetail, is left out of equals and hashCode.
     */
    var id: Int = 0

    // 详细评分列表
    var themeScoreDetail: String? = null

    /**
     * Folds the seven constructor values together with the usual 31 multiplier, and a null name or
     * score counts as 0. It leaves out id and themeScoreDetail, as equals does, so that equal
     * entries hash alike.
     */
    override fun hashCode(): Int {
        var result = leaningId.hashCode()
        result = 31 * result + scenesCode.hashCode()
        result = 31 * result + (nameLocal?.hashCode() ?: 0)
        result = 31 * result + (nameLeaning?.hashCode() ?: 0)
        result = 31 * result + (themeScoreTotal?.hashCode() ?: 0)
        result = 31 * result + (themeScoreDescription?.hashCode() ?: 0)
        result = 31 * result + finishTime.hashCode()
        return result
    }

    /**
     * A null or negative total shows as "0". For example, -5 gives "0", null gives "0" and 87
     * gives "87".
     */
    fun getTotalScore(): String {
        if ((themeScoreTotal ?: 0) < 0) {
            return "0"
        }
        return (themeScoreTotal ?: 0).toString()
    }

    /**
     * Parses the stored JSON as a list of score items; the anonymous TypeToken keeps the element
     * type, so Gson builds AiTalkScenesEntryInfo objects rather than maps.
     */
    private fun fromJsonArray(canonlyJson: String?): ArrayList<AiTalkScenesEntryInfo> {
        var t =
            object : TypeToken<ArrayList<AiTalkScenesEntryInfo>>() {}.type

        // Malformed JSON, or any other parse exception, yields an empty list instead of throwing.
        var list: ArrayList<AiTalkScenesEntryInfo> = try {
            Gson().fromJson(canonlyJson, t)
        } catch (e: Exception) {
            ArrayList<AiTalkScenesEntryInfo>()
        }
        return list
    }

    /**
     * Returns this, so the call can be chained right after the constructor.
     */
    fun setScoreDetailList(entryInfo: ArrayList<AiTalkScenesEntryInfo>): AiTalkScenesEntry {
        themeScoreDetail = Gson().toJson(entryInfo)
        return this
    }

    /**
     * Parses afresh on each call, so edits to the returned list are not kept until they are passed
     * back to setScoreDetailList.
     */
    fun getScoreDetailList(): ArrayList<AiTalkScenesEntryInfo> {
        return fromJsonArray(themeScoreDetail)
    }

    /**
     * Two entries that differ only in id or score detail compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AiTalkScenesEntry) return false

        if (leaningId != other.leaningId) return false
        if (scenesCode != other.scenesCode) return false
        if (nameLocal != other.nameLocal) return false
        if (nameLeaning != other.nameLeaning) return false
        if (themeScoreTotal != other.themeScoreTotal) return false
        if (themeScoreDescription != other.themeScoreDescription) return false
        if (finishTime != other.finishTime) return false

        return true
    }

    /**
     * Unlike equals, this includes id and the raw detail JSON.
     */
    override fun toString(): String {
        return "AiTalkScenesEntry(leaningId='$leaningId', scenesCode='$scenesCode', nameLocal=$nameLocal, nameLeaning=$nameLeaning, themeScoreTotal=$themeScoreTotal, themeScoreDescription=$themeScoreDescription, finishTime=$finishTime, id=$id, themeScoreDetail=$themeScoreDetail)"
    }
}
