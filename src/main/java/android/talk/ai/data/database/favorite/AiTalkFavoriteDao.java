/*
 * Declares the storage operations for AiTalkFavoriteEntry rows: suspend-style upsert, insert,
 * update and delete, lookup and delete by a resource and translate pair, a Flow from getPaging,
 * and two plain list reads.
 */
package android.talk.ai.data.database.favorite;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public interface AiTalkFavoriteDao {
    Flow getPaging(int page);

    Object queryCondition(String resource, String translate, Continuation<? super List<AiTalkFavoriteEntry>> continuation);

    Object upsertFavorite(AiTalkFavoriteEntry aiTalkFavoriteEntry, Continuation<? super Unit> continuation);

    Object deleteFavorite(AiTalkFavoriteEntry aiTalkFavoriteEntry, Continuation<? super Unit> continuation);

    Object updateFavorite(AiTalkFavoriteEntry aiTalkFavoriteEntry, Continuation<? super Unit> continuation);

    Object insertFavorite(AiTalkFavoriteEntry aiTalkFavoriteEntry, Continuation<? super Unit> continuation);

    Object deleteCondition(String resource, String translate, Continuation<? super Unit> continuation);

    /**
     * Unlike the Continuation-taking methods, this method and getAllTypeFavorite return the list
     * directly, so each call runs to completion on the calling thread.
     */
    List<AiTalkFavoriteEntry> getAllFavorite();

    List<AiTalkFavoriteEntry> getAllTypeFavorite(int type);
}
