package android.talk.ai.data.database.entrys

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import androidx.sqlite.db.SupportSQLiteStatement

import java.util.Collections
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
public class AiPhraseTranslateDao_Impl(
  private val db: RoomDatabase
) : AiPhraseTranslateDao {
  /**
   * Its insert SQL wraps the id in nullif(?, 0), so an entry whose id is still 0 gets a new
   * generated key. Any other id is inserted as given, and a duplicate aborts.
   */
  private val insertionAdapterOfAiPhraseTranslateEntry: EntityInsertionAdapter<AiPhraseTranslateEntry>

  init {
    this.insertionAdapterOfAiPhraseTranslateEntry = object : EntityInsertionAdapter<AiPhraseTranslateEntry>(db) {
      override fun createQuery(): String =
          "INSERT OR ABORT INTO `AiPhraseTranslateEntry` (`id`,`speechText`,`translatedText`,`speechLang`,`translateLang`) VALUES (nullif(?, 0),?,?,?,?)"

      override fun bind(statement: SupportSQLiteStatement, entity: AiPhraseTranslateEntry) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.speechText)
        statement.bindString(3, entity.translatedText)
        statement.bindString(4, entity.speechLang)
        statement.bindString(5, entity.translateLang)
      }
    }
  }

  public override suspend fun insertPhraseTranslate(entry: AiPhraseTranslateEntry): Unit =
      CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back
      // and the exception reaches the caller.
      db.beginTransaction()
      try {
        insertionAdapterOfAiPhraseTranslateEntry.insert(entry)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  public override suspend fun querySpeechText(speechText: String?): List<AiPhraseTranslateEntry> {
    // Binding null gives "= NULL", which SQL never treats as true, so a null argument always
    // yields an empty list.
    val _sql: String = "SELECT * FROM AiPhraseTranslateEntry where speechText = ? ORDER BY id DESC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    val _argIndex: Int = 1
    if (speechText == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, speechText)
    }
    // The signal is handed over with the query so the read can be stopped when the calling
    // coroutine is cancelled.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object :
        Callable<List<AiPhraseTranslateEntry>> {
      public override fun call(): List<AiPhraseTranslateEntry> {
        val _cursor: Cursor = query(db, _statement, false, _cancellationSignal)
        try {
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfSpeechText: Int = getColumnIndexOrThrow(_cursor, "speechText")
          val _cursorIndexOfTranslatedText: Int = getColumnIndexOrThrow(_cursor, "translatedText")
          val _cursorIndexOfSpeechLang: Int = getColumnIndexOrThrow(_cursor, "speechLang")
          val _cursorIndexOfTranslateLang: Int = getColumnIndexOrThrow(_cursor, "translateLang")
          val _result: MutableList<AiPhraseTranslateEntry> = ArrayList<AiPhraseTranslateEntry>(_cursor.count)
          while (_cursor.moveToNext()) {
            // Every column is NOT NULL in the table, so the reads need no null checks.
            val _item: AiPhraseTranslateEntry = AiPhraseTranslateEntry(
                _cursor.getInt(_cursorIndexOfId),
                _cursor.getString(_cursorIndexOfSpeechText),
                _cursor.getString(_cursorIndexOfTranslatedText),
                _cursor.getString(_cursorIndexOfSpeechLang),
                _cursor.getString(_cursorIndexOfTranslateLang))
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
