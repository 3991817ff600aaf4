/*
 * Turns one session's answered items into a saved scene score. The items are grouped by type, and
 * the scene's stored record is loaded, or a new one is built from the ScoreSource values. For each
 * of types 1, 2, 3 and 4 present, the old detail entry is replaced with a fresh one from
 * calculateScoreInfo. The record's total and description are then updated and the record is
 * upserted. Everything runs on the Default dispatcher, and finishCaller is always invoked on Main
 * at the end, including when nothing was answered.
 */
package android.talk.ai.at.ui.base.score

import android.content.Context
import android.talk.ai.data.database.scenes.AiTalkScenesDaoImpl
import android.talk.ai.data.database.scenes.AiTalkScenesEntry
import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FlowingScoreTakeOver {
    /**
     * done and all are passed through unchanged so callers can store them as doNum and totalNum
     * next to the truncated score.
     */
    data class ScoreInfo(
        val done: Int,
        val all: Int,
        val score: Int,
    )

    /**
     * sceneCode and themeCode serve both as the lookup key for the existing record and as fields
     * of a newly built one.
     */
    interface ScoreSource {
        fun themeCode(): String
        fun levelDes(): String
        fun sceneCode(): Long
        fun startTime(): String
    }

    fun calculateScoreInfo(done: Int, all: Int): ScoreInfo {
        // 100 / all is computed in floating point before the multiply, so the score does not
        // step in whole parts. For example, all = 15 and done = 15 give 15 * (100 / 15) * 0.33 =
        // 33. An all of 0 or less yields 0.
        val score: Float = if (all > 0) done.toFloat() * (100f / all) * 0.33f else 0f
        // toInt truncates toward zero; for example, done = 3 and all = 5 give 3 * 20 * 0.33 =
        // 19.8, stored as 19.
        return ScoreInfo(done, all, score.toInt())
    }

    // 生成场景成绩并存入db
    fun insertSceneDealHistory(
        scoreCodes: ScoreSource,
        context: Context,
        coroutineScope: CoroutineScope,
        everyScore: ArrayList<AiTalkScenesEntryInfo>,
        finishCaller: () -> Unit,
    ) {
        // Database work stays off the main thread; only the callback is switched back to Main.
        coroutineScope.launch(Dispatchers.Default) {
            // Only keys 1, 2, 3 and 4 are read below, so entries of any other type are dropped.
            val doAllTypeHashMap = everyScore.groupBy { it.type }
            val doDetailListA = doAllTypeHashMap[1]
            val doDetailListB = doAllTypeHashMap[2]
            val doDetailListC = doAllTypeHashMap[4]
            val doDetailListD = doAllTypeHashMap[3]
            // A missing group counts as size 0, so when none of the four types occurs, no database
            // access happens, but finishCaller still runs.
            if (doDetailListA?.size.let { if (it != null) it else 0 } +
                doDetailListB?.size.let { if (it != null) it else 0 } +
                doDetailListC?.size.let { if (it != null) it else 0 } +
                doDetailListD?.size.let { if (it != null) it else 0 } <= 0
            ) {
                withContext(Dispatchers.Main) {
                    finishCaller()
                }
                return@launch
            }
            val db = AiTalkScenesDaoImpl()
            // If the result is not an ArrayList, the safe cast yields null and a fresh entry is
            // built as if no history existed.
            val dbHistory = db.queryAllBySessionScenesCode(
                context,
                scoreCodes.sceneCode(),
                scoreCodes.themeCode()
            ) as? ArrayList<AiTalkScenesEntry>
            val sceneScoreInfo = if (dbHistory.isNullOrEmpty()) {
                AiTalkScenesEntry(
                    sceneCode = scoreCodes.sceneCode(),
                    themeCode = scoreCodes.themeCode(),
                    startTime = scoreCodes.startTime(),
                    levelDes = scoreCodes.levelDes(),
                    themeScoreTotal = 0,
                    finishTime = System.currentTimeMillis(),
                )
            } else {
                // Only the first matching stored record is updated.
                dbHistory.first()
            }
            // 比较得分变化
            var lastFinalScore = 0
            // The previous total is kept so the description can reflect the change in score.
            sceneScoreInfo.scoreDetailList.forEach { lastFinalScore += it.score }

            // 分类1
            if (!doDetailListA.isNullOrEmpty()) {
                val doSize = doDetailListA.size
                // The first entry's progressMax is the denominator, with a default of 15 for types
                // 1 and 2, 5 for type 4 and 3 for type 3. For example, two type-4 entries with a
                // null progressMax score 2 * 20 * 0.33 = 13.2, stored as 13.
                val allSize = doDetailListA.first().progressMax ?: 15
                val result1 = calculateScoreInfo(doSize, allSize)
                // Removing every old type-1 entry before adding leaves exactly one type-1 detail.
                // Types absent from this session keep their stored entries.
                sceneScoreInfo.scoreDetailList.removeAll {
                    it.type == 1
                }
                sceneScoreInfo.scoreDetailList.add(
                    AiTalkScenesEntryInfo(
                        type = 1,
                        score = result1.score,
                        doNum = result1.done,
                        totalNum = result1.all
                    )
                )

            }
            // 分类2
            if (!doDetailListB.isNullOrEmpty()) {
                val doSize = doDetailListB.size
                val allSize = doDetailListB.first().progressMax ?: 15
                val result2 = calculateScoreInfo(doSize, allSize)
                sceneScoreInfo.scoreDetailList.removeAll {
                    it.type == 2
                }
                sceneScoreInfo.scoreDetailList.add(
                    AiTalkScenesEntryInfo(
                        type = 2,
                        score = result2.score,
                        doNum = result2.done,
                        totalNum = result2.all
                    )
                )
            }
            // 分类4
            if (!doDetailListC.isNullOrEmpty()) {
                val doSize = doDetailListC.size
                val allSize = doDetailListC.first().progressMax ?: 5
                val result4 = calculateScoreInfo(doSize, allSize)
                sceneScoreInfo.scoreDetailList.removeAll {
                    it.type == 4
                }
                sceneScoreInfo.scoreDetailList.add(
                    AiTalkScenesEntryInfo(
                        type = 4,
                        score = result4.score,
                        doNum = result4.done,
                        totalNum = result4.all
                    )
                )
            }
            // 分类3
            if (!doDetailListD.isNullOrEmpty()) {
                val doSize = doDetailListD.size
                val allSize = doDetailListD.first().progressMax ?: 3
                val result3 = calculateScoreInfo(doSize, allSize)
                sceneScoreInfo.scoreDetailList.removeAll {
                    it.type == 3
                }
                sceneScoreInfo.scoreDetailList.add(
                    AiTalkScenesEntryInfo(
                        type = 3,
                        score = result3.score,
                        doNum = result3.done,
                        totalNum = result3.all
                    )
                )
            }

            var finalScore = 0
            // The new total sums all details, including entries kept from earlier sessions for
            // types not answered now.
            sceneScoreInfo.scoreDetailList.forEach { finalScore += it.score }
            sceneScoreInfo.apply {
                this.scoreDetailList = sceneScoreInfo.scoreDetailList
                this.themeScoreTotal = finalScore
                this.themeScoreDescription =
                    ScoreCodes.buildScoreDescription(lastFinalScore, finalScore, themeScoreDescription)
                this.finishTime = System.currentTimeMillis()
            }
            db.upsert(context, sceneScoreInfo)
            // The callback runs only after the upsert call returns.
            withContext(Dispatchers.Main) {
                finishCaller()
            }
        }
    }
}
