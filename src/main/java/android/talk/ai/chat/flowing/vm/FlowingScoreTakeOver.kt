/*
 * Merges a batch of scored items into the stored score record of one scene session, then reports
 * completion. insertSceneDealHistory counts items of types 1 to 4 and turns each non-empty count
 * into a per-type score through calculateScore. Each new per-type score replaces any stored score
 * of the same type in the session's detail list. The method then recomputes the total, picks a
 * banded description and upserts the entry. finishCaller runs on Main once, either after saving or
 * when no items of types 1 to 4 were given.
 */
package android.talk.ai.chat.flowing.vm

import android.content.Context
import android.talk.ai.chat.R
import android.talk.ai.data.database.scenes.AiTalkScenesDaoImpl
import android.talk.ai.data.database.scenes.AiTalkScenesEntry
import android.talk.ai.data.database.scenes.embedded.AiTalkScenesEntryInfo
import android.text.TextUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Random

/**
 * 打分记录与落库逻辑。
 */
class FlowingScoreTakeOver {

    /**
     * 插入场景评分记录，内部按记录类型合并分组后落库。
     */
    fun insertSceneDealHistory(
        scoreCodes: FlowingInfoSource,
        context: Context,
        scope: CoroutineScope,
        everyScore: ArrayList<AiTalkScenesEntryInfo>,
        finishCaller: () -> Unit
    ) {
        // Coroutine runs on Dispatchers.IO (the database work). finishCaller is invoked on Main
        // both after an early exit and after a save.
        scope.launch(Dispatchers.IO) {
            // Only types 1, 2, 3 and 4 are read from the grouping, so items of any other type are
            // ignored.
            val advicesGroup = everyScore.groupBy { item -> item.type }
            val caAdvices = advicesGroup[1]
            val iaAdvices = advicesGroup[2]
            val saAdvices = advicesGroup[4]
            val sdAdvices = advicesGroup[3]
            val goodNumber = caAdvices?.size ?: 0
            val goodNiceNumber = iaAdvices?.size ?: 0
            val normalNumber = saAdvices?.size ?: 0
            val leftNumber = sdAdvices?.size ?: 0
            val allSize = goodNumber + goodNiceNumber + normalNumber + leftNumber
            // For example, a list holding only type 5 items gives allSize 0, so nothing is queried
            // or written.
            if (allSize <= 0) {
                withContext(Dispatchers.Main) { finishCaller.invoke() }
                return@launch
            }

            val daoManager = AiTalkScenesDaoImpl()
            // If the result is empty or not an ArrayList, a new entry is created. Otherwise the
            // first queried entry is reused, the row upsert writes back to.
            val queriedEntries = daoManager.queryAllBySessionScenesCode(context, scoreCodes.getTimestamp(), scoreCodes.getTitle()) as? ArrayList<AiTalkScenesEntry>
            // 没有历史记录时新建一条
            val aiTalkScenesEntry = if (queriedEntries.isNullOrEmpty()) {
                AiTalkScenesEntry(scoreCodes.getTimestamp(), scoreCodes.getTitle(), scoreCodes.getSubtitle(), scoreCodes.getContent(), 0, finishTime = System.currentTimeMillis())
            } else {
                queriedEntries.first()
            }
            // oldTotalScore is summed before any type is replaced, so it reflects the stored
            // scores and is later compared with newTotal to detect a band change.
            var oldTotalScore = 0
            aiTalkScenesEntry.getScoreDetailList().forEach { oldTotalScore += it.score }
            val orignalList = aiTalkScenesEntry.getScoreDetailList()

            if (!caAdvices.isNullOrEmpty()){
                val number = caAdvices.size
                // The count of type 1 items is passed as done, and the last item's progressMax as
                // all, falling back to 15 when it is null. For example, three items whose last
                // progressMax is 10 give calculateScore(3, 10).
                val calcGoodScore = calculateScore(number, caAdvices.last().progressMax?:15)
                // Removing every stored type 1 score before adding one leaves exactly one type 1
                // entry. Types absent from this batch keep their stored scores.
                orignalList.removeAll {it.type == 1 }
                val scoreInfo = AiTalkScenesEntryInfo(1,calcGoodScore.score,calcGoodScore.done,calcGoodScore.all)
                orignalList.add(scoreInfo)
            }

            if (!iaAdvices.isNullOrEmpty()){
                val number = iaAdvices.size
                val calcGoodScore = calculateScore(number, iaAdvices.last().progressMax?:15)
                orignalList.removeAll {it.type == 2 }
                val scoreInfo = AiTalkScenesEntryInfo(2,calcGoodScore.score,calcGoodScore.done,calcGoodScore.all)
                orignalList.add(scoreInfo)
            }

            if (!saAdvices.isNullOrEmpty()){
                val number = saAdvices.size
                // Type 4 falls back to 5 when progressMax is null, and type 3 below falls back to
                // 3.
                val calScore = calculateScore(number, saAdvices.last().progressMax?:5)
                orignalList.removeAll {it.type == 4 }
                orignalList.add(AiTalkScenesEntryInfo(4,calScore.score,calScore.done,calScore.all))
            }

            if (!sdAdvices.isNullOrEmpty()){
                val number = sdAdvices.size
                val calScore = calculateScore(number, sdAdvices.last().progressMax?:3)
                orignalList.removeAll {it.type == 3 }
                orignalList.add(AiTalkScenesEntryInfo(3,calScore.score,calScore.done,calScore.all))
            }

            // The total is summed over the merged list, so it includes stored scores of types that
            // were not in this batch.
            var newTotal =0
            orignalList.forEach{newTotal+=it.score}
            aiTalkScenesEntry.setScoreDetailList(orignalList)
            aiTalkScenesEntry.themeScoreTotal = newTotal
            val desc = aiTalkScenesEntry.themeScoreDescription
            // Banded descriptions (9, 9, 9, 11 and 11 texts), from the lowest band to the top.
            val lowTexts = context.resources.getStringArray(R.array.flowing_scene_score_texts_low)
            val midTexts = context.resources.getStringArray(R.array.flowing_scene_score_texts_mid)
            val fairTexts = context.resources.getStringArray(R.array.flowing_scene_score_texts_fair)
            val highTexts = context.resources.getStringArray(R.array.flowing_scene_score_texts_high)
            val topTexts = context.resources.getStringArray(R.array.flowing_scene_score_texts_top)
            // 总分跨入新的分数段时需要换一条描述
            var needUpate = false
            // needUpate is set when oldTotalScore lies outside the band newTotal falls in. For
            // example, old 25 and new 45 land in different bands, so it becomes true. Each
            // Random().nextInt(n) picks an index from 0 to n - 1.
            val ascription = if(newTotal in 0..30){
                val isUpdate = oldTotalScore in 0..30
                if (!isUpdate) needUpate = true
                lowTexts[Random().nextInt(9)]
            }else if(newTotal in 31..50){
                val isUpdate = oldTotalScore in 31..50
                if (!isUpdate) needUpate = true
                midTexts[Random().nextInt(9)]
            }else if(newTotal in 51..79){
                val isUpdate = oldTotalScore in 51..79
                if (!isUpdate) needUpate = true
                fairTexts[Random().nextInt(9)]
            }else if(newTotal in 80..89){
                val isUpdate = oldTotalScore in 80..89
                if (!isUpdate) needUpate = true
                highTexts[Random().nextInt(11)]
            }else if(newTotal in 90..99){
                val isUpdate = oldTotalScore in 90..99
                if (!isUpdate) needUpate = true
                topTexts[Random().nextInt(11)]
            }else if(newTotal >= 100){
                val isUpdate = oldTotalScore >= 100
                if (!isUpdate) needUpate = true
                topTexts[Random().nextInt(11)]
            }else{
                lowTexts[Random().nextInt(9)]
            }

            // The stored description is kept unless it is empty or null, or the total moved to
            // another band. A fresh random text is still drawn on every call.
            aiTalkScenesEntry.themeScoreDescription = if (TextUtils.isEmpty(desc) || needUpate || desc == null) ascription else desc
            aiTalkScenesEntry.finishTime = System.currentTimeMillis()
            // The upsert writes the entry back, whether it was newly built or was the first row
            // returned by the query.
            daoManager.upsert(context, aiTalkScenesEntry)
            withContext(Dispatchers.Main) { finishCaller.invoke() }
        }
    }

    /**
     * Score of one type from done out of all, by ScoreHistoryStore's formula.
     */
    private fun calculateScore(done: Int, all: Int): ScoreInfo {
        // Delegates to ScoreHistoryStore.createScoreInfo and passes it a new ScoreHistoryStore
        // instance on each call.
        return ScoreHistoryStore.createScoreInfo(ScoreHistoryStore(), done, all)
    }

}
