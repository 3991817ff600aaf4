/*
 * Wraps the scenes DAO, fetched through AiTalkDatabase.getAiTalkDatabase(context) on every call,
 * with rows keyed by a leaningId and scenesCode pair. upsert and updateDetail read the first
 * matching row, then either insert a new row or update the existing one. The remaining methods
 * pass straight through to DAO queries or deletes.
 */
package android.talk.ai.data.database.scenes

import android.content.Context
import android.talk.ai.data.database.AiTalkDatabase
import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo

/**
 * desc : AI对话 - 数据库，具体实现层
 */
class AiTalkScenesDaoImpl {

    /**
     * Chooses insert when no row matches entry's leaningId and scenesCode; otherwise updates the
     * first match.
     */
    suspend fun upsert(context: Context, entry: AiTalkScenesEntry) {
        val scenesEntryList = query(context, entry)
        if (scenesEntryList.isNullOrEmpty()) {
            AiTalkDatabase.getAiTalkDatabase(context).aiTalkScenesDao().insertScenes(entry)
        } else {
            // Copies the stored row's id onto entry so the update writes over that row instead of
            // using entry's own id.
            entry.id = scenesEntryList.first().id
            AiTalkDatabase.getAiTalkDatabase(context).aiTalkScenesDao().updateScenes(entry)
        }
    }

    suspend fun query(context: Context, entry: AiTalkScenesEntry): List<AiTalkScenesEntry> {
        return AiTalkDatabase.getAiTalkDatabase(context).aiTalkScenesDao().queryCondition(entry.leaningId, entry.scenesCode)
    }

    /**
     * Returns rows with this scenesCode across every leaningId.
     */
    suspend fun queryAllByScenesCode(context: Context, scenesCode: String): List<AiTalkScenesEntry> {
        return AiTalkDatabase.getAiTalkDatabase(context).aiTalkScenesDao().getAllScenesByCode(scenesCode)
    }

    suspend fun queryAllBySessionScenesCode(context: Context, leaningId: Long, scenesCode: String): List<AiTalkScenesEntry> {
        return AiTalkDatabase.getAiTalkDatabase(context).aiTalkScenesDao().getAllScenesByLeaningId(leaningId, scenesCode)
    }

    /**
     * Sets the score for one detail type within the leaningId and scenesCode row, creating that
     * row stamped with the current time if none exists.
     */
    suspend fun updateDetail(context: Context, leaningId: Long, scenesCode: String, type: Int, score: Int) {
        var scenesEntryList = AiTalkDatabase.getAiTalkDatabase(context).aiTalkScenesDao().queryCondition(leaningId, scenesCode)
        if (scenesEntryList.isNullOrEmpty()) {
            var entry = AiTalkScenesEntry(leaningId, scenesCode, finishTime = System.currentTimeMillis())
            val infoList = mutableListOf<AiTalkScenesEntryInfo>()
            // For example, type 2 and score 80 give a single detail (2, 80, 0, 0).
            infoList.add(AiTalkScenesEntryInfo(type, score, 0, 0))
            infoList.forEach {
                if (it.type == type) {
                    it.score = score
                }
            }
            entry.setScoreDetailList(ArrayList(infoList))
            AiTalkDatabase.getAiTalkDatabase(context).aiTalkScenesDao().insertScenes(entry)
        } else {
            var entry = scenesEntryList.first()
            val infoList = entry.getScoreDetailList()
            // Changes only details whose type matches; if none match, the row is still written
            // back with its details unchanged.
            infoList.forEach {
                if (it.type == type) {
                    it.score = score
                }
            }
            entry.setScoreDetailList(infoList)
            AiTalkDatabase.getAiTalkDatabase(context).aiTalkScenesDao().updateScenes(entry)
        }
    }

    /**
     * Runs the same DAO query as queryAllBySessionScenesCode.
     */
    suspend fun queryAllDetail(context: Context, leaningId: Long, scenesCode: String): List<AiTalkScenesEntry> {
        return AiTalkDatabase.getAiTalkDatabase(context).aiTalkScenesDao().getAllScenesByLeaningId(leaningId, scenesCode)
    }

    /**
     * Deletes by entry's leaningId and scenesCode, so every matching row goes, whatever entry's id
     * is.
     */
    suspend fun delete(context: Context, entry: AiTalkScenesEntry) {
        AiTalkDatabase.getAiTalkDatabase(context).aiTalkScenesDao().deleteCondition(entry.leaningId, entry.scenesCode)
    }

    suspend fun deleteBySceneLeaningId(context: Context, leaningId: Long, scenesCode: String) {
        AiTalkDatabase.getAiTalkDatabase(context).aiTalkScenesDao().deleteCondition(leaningId, scenesCode)
    }
}
