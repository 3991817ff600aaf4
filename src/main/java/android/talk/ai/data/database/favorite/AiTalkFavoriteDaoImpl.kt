/*
 * Favorite-entry access where the pair scenesCode and textOrigin acts as the identity: lookups,
 * existence checks and deletions all match on that pair. upsert builds on query, inserting when
 * nothing matches and otherwise updating the first match, so callers can save a favorite without
 * knowing its id.
 */
package android.talk.ai.data.database.favorite

import android.content.Context
import android.talk.ai.data.database.AiTalkDatabase

class AiTalkFavoriteDaoImpl {

    //query
    suspend fun query(context: Context, aiTalkFavoriteEntry: AiTalkFavoriteEntry): List<AiTalkFavoriteEntry>{

        return AiTalkDatabase.getAiTalkDatabase(context).aiTalkFavoriteDao().queryCondition(aiTalkFavoriteEntry.scenesCode, aiTalkFavoriteEntry.textOrigin)
    }

    suspend fun queryAll(context: Context, type: Int): List<AiTalkFavoriteEntry>{
        // Lists every favorite of one type, whatever its scene.
        return AiTalkDatabase.getAiTalkDatabase(context).aiTalkFavoriteDao().getAllTypeFavorite(type)
    }

    //delete
    suspend fun delete(context: Context, aiTalkFavoriteEntry: AiTalkFavoriteEntry){
        AiTalkDatabase.getAiTalkDatabase(context).aiTalkFavoriteDao().deleteCondition(aiTalkFavoriteEntry.scenesCode, aiTalkFavoriteEntry.textOrigin)
    }

    suspend fun deleteByScenesCode(context: Context, scenesCode: String, text: String){
        // Same deletion as delete, for callers that hold the scene code and text but no entry.
        AiTalkDatabase.getAiTalkDatabase(context).aiTalkFavoriteDao().deleteCondition(scenesCode, text)
    }

    suspend fun exitst(context: Context, aiTalkFavoriteEntry: AiTalkFavoriteEntry): Boolean{
        val list = AiTalkDatabase.getAiTalkDatabase(context).aiTalkFavoriteDao().queryCondition(aiTalkFavoriteEntry.scenesCode, aiTalkFavoriteEntry.textOrigin)
        if (list.isNotEmpty()){
            return true
        }
        return false
    }

    suspend fun upsert(context: Context, aiTalkFavoriteEntry: AiTalkFavoriteEntry){
        //query
        val list = query(context, aiTalkFavoriteEntry)
        if (list.isEmpty()){
            AiTalkDatabase.getAiTalkDatabase(context).aiTalkFavoriteDao().insertFavorite(aiTalkFavoriteEntry)
        }else{
            // Copying the stored id makes the update target that row; any further rows with the
            // same pair stay unchanged.
            aiTalkFavoriteEntry.id = list.first().id
            AiTalkDatabase.getAiTalkDatabase(context).aiTalkFavoriteDao().updateFavorite(aiTalkFavoriteEntry)
        }
    }
}
