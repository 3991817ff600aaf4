package android.talk.ai.data.database.entrys

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import androidx.sqlite.db.SupportSQLiteStatement

import java.util.Collections
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
public class AiTranslateDao_Impl(
  private val db: RoomDatabase
) : AiTranslateDao {
  private val insertionAdapterOfAiTranslateEntry: EntityInsertionAdapter<AiTranslateEntry>

  private val preparedStmtOfDeleteUserId: SharedSQLiteStatement

  init {
    this.insertionAdapterOfAiTranslateEntry = object : EntityInsertionAdapter<AiTranslateEntry>(db) {
      override fun createQuery(): String =
          "INSERT OR ABORT INTO `AiTranslateEntry` (`userId`,`position`,`translatedText`,`speechText`,`speechLangRegionSubtags`,`translateLandRegionSubtags`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))"

      override fun bind(statement: SupportSQLiteStatement, entity: AiTranslateEntry) {
        val userId = entity.userId
        if (userId == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, userId)
        }
        statement.bindLong(2, entity.position.toLong())
        statement.bindString(3, entity.translatedText)
        statement.bindString(4, entity.speechText)
        statement.bindString(5, entity.speechLangRegionSubtags)
        statement.bindString(6, entity.translateLandRegionSubtags)
        statement.bindLong(7, entity.id.toLong())
      }
    }
    this.preparedStmtOfDeleteUserId = object : SharedSQLiteStatement(db) {
      override fun createQuery(): String = "DELETE FROM AiTranslateEntry WHERE userId = ?"
    }
  }

  public override suspend fun insertTranslate(entry: AiTranslateEntry): Unit =
      CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      db.beginTransaction()
      try {
        insertionAdapterOfAiTranslateEntry.insert(entry)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  public override suspend fun deleteUserId(userId: String?): Unit =
      CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      val _stmt: SupportSQLiteStatement = preparedStmtOfDeleteUserId.acquire()
      if (userId == null) {
        _stmt.bindNull(1)
      } else {
        _stmt.bindString(1, userId)
      }
      try {
        db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          db.setTransactionSuccessful()
        } finally {
          db.endTransaction()
        }
      } finally {
        preparedStmtOfDeleteUserId.release(_stmt)
      }
    }
  })

  public override suspend fun queryUserId(userId: String?): List<AiTranslateEntry> {
    val _sql: String = "SELECT * FROM AiTranslateEntry WHERE userId = ? ORDER BY id"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    if (userId == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, userId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object :
        Callable<List<AiTranslateEntry>> {
      public override fun call(): List<AiTranslateEntry> {
        val _cursor: Cursor = query(db, _statement, false, _cancellationSignal)
        try {
          val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_cursor, "userId")
          val _cursorIndexOfPosition: Int = getColumnIndexOrThrow(_cursor, "position")
          val _cursorIndexOfTranslatedText: Int = getColumnIndexOrThrow(_cursor, "translatedText")
          val _cursorIndexOfSpeechText: Int = getColumnIndexOrThrow(_cursor, "speechText")
          val _cursorIndexOfSpeechLang: Int = getColumnIndexOrThrow(_cursor, "speechLangRegionSubtags")
          val _cursorIndexOfTranslateLang: Int = getColumnIndexOrThrow(_cursor, "translateLandRegionSubtags")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _result: MutableList<AiTranslateEntry> = ArrayList<AiTranslateEntry>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: AiTranslateEntry = AiTranslateEntry(
                if (_cursor.isNull(_cursorIndexOfUserId)) null else _cursor.getString(_cursorIndexOfUserId),
                _cursor.getInt(_cursorIndexOfPosition),
                _cursor.getString(_cursorIndexOfTranslatedText),
                _cursor.getString(_cursorIndexOfSpeechText),
                _cursor.getString(_cursorIndexOfSpeechLang),
                _cursor.getString(_cursorIndexOfTranslateLang),
                _cursor.getInt(_cursorIndexOfId))
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = Collections.emptyList()
  }
}
