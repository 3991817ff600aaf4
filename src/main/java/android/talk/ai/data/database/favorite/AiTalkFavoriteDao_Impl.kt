/*
 * Stores, changes and reads favorite entries in the `AiTalkFavoriteEntry` table of a Room
 * database. The `init` block builds one statement adapter per kind of write. Each suspend write
 * runs through `CoroutinesRoom.execute` with its own begin, mark-successful and end transaction
 * steps. The reads map cursor rows back to entries by column name. `getPaging` returns a `Flow`
 * that re-runs its query whenever the table is invalidated. Pooled query objects are acquired per
 * call and released in `finally`, except the paging query, which lives as long as its `Flow`
 * callable.
 */
package android.talk.ai.data.database.favorite

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import androidx.sqlite.db.SupportSQLiteStatement

import java.util.Collections
import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

@Suppress("UNCHECKED_CAST")
public class AiTalkFavoriteDao_Impl(
  private val db: RoomDatabase
) : AiTalkFavoriteDao {
  /**
   * Plain insert with `OR ABORT`: if a row with the same id already exists, the statement fails
   * and the caller's transaction rolls back.
   */
  private val insertionAdapterOfAiTalkFavoriteEntry: EntityInsertionAdapter<AiTalkFavoriteEntry>

  /**
   * Deletes by primary key only; the other fields of the passed entry are ignored.
   */
  private val deletionAdapterOfAiTalkFavoriteEntry: EntityDeletionOrUpdateAdapter<AiTalkFavoriteEntry>

  private val updateAdapterOfAiTalkFavoriteEntry: EntityDeletionOrUpdateAdapter<AiTalkFavoriteEntry>

  /**
   * One compiled statement shared between calls. Each use must `acquire()` it and `release()` it
   * afterwards so it can be reused.
   */
  private val deleteConditionStatement: SharedSQLiteStatement

  /**
   * Pairs a plain insert with an update keyed by id, so `upsert` inserts a new row or overwrites
   * the existing one with the same id.
   */
  private val upsertionAdapterOfAiTalkFavoriteEntry: EntityUpsertionAdapter<AiTalkFavoriteEntry>

  init {
    this.insertionAdapterOfAiTalkFavoriteEntry = object : EntityInsertionAdapter<AiTalkFavoriteEntry>(db) {
      // `nullif(?, 0)` turns an id of 0 into NULL so SQLite assigns the next id. For example, id 0
      // is stored as a new generated id, while id 7 is stored as 7.
      override fun createQuery(): String =
          "INSERT OR ABORT INTO `AiTalkFavoriteEntry` (`type`,`scenesCode`,`favTime`,`textOrigin`,`paraphrase`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))"

      // Bind indexes 1 to 6 follow the column list order in `createQuery`; changing one requires
      // changing the other.
      override fun bind(statement: SupportSQLiteStatement, entity: AiTalkFavoriteEntry) {
        statement.bindLong(1, entity.type.toLong())
        if (entity.scenesCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.scenesCode)
        }
        statement.bindLong(3, entity.favTime)
        if (entity.textOrigin == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.textOrigin)
        }
        if (entity.paraphrase == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.paraphrase)
        }
        // The id is bound last to fill the `nullif` placeholder.
        statement.bindLong(6, entity.id.toLong())
      }
    }
    this.deletionAdapterOfAiTalkFavoriteEntry = object : EntityDeletionOrUpdateAdapter<AiTalkFavoriteEntry>(db) {
      override fun createQuery(): String =
          "DELETE FROM `AiTalkFavoriteEntry` WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: AiTalkFavoriteEntry) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.updateAdapterOfAiTalkFavoriteEntry = object : EntityDeletionOrUpdateAdapter<AiTalkFavoriteEntry>(db) {
      override fun createQuery(): String =
          "UPDATE OR ABORT `AiTalkFavoriteEntry` SET `type` = ?,`scenesCode` = ?,`favTime` = ?,`textOrigin` = ?,`paraphrase` = ?,`id` = ? WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: AiTalkFavoriteEntry) {
        statement.bindLong(1, entity.type.toLong())
        if (entity.scenesCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.scenesCode)
        }
        statement.bindLong(3, entity.favTime)
        if (entity.textOrigin == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.textOrigin)
        }
        if (entity.paraphrase == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.paraphrase)
        }
        statement.bindLong(6, entity.id.toLong())
        statement.bindLong(7, entity.id.toLong())
      }
    }
    // Matches on scenesCode and textOrigin together, so one call can remove several rows that
    // share both values.
    this.deleteConditionStatement = object : SharedSQLiteStatement(db) {
      override fun createQuery(): String =
          "DELETE FROM AiTalkFavoriteEntry where scenesCode = ? and textOrigin = ?"
    }
    // The insert half uses plain `INSERT` (ABORT on conflict), which lets the upsertion adapter
    // fall back to the update statement below.
    this.upsertionAdapterOfAiTalkFavoriteEntry = EntityUpsertionAdapter(object : EntityInsertionAdapter<AiTalkFavoriteEntry>(db) {
      override fun createQuery(): String =
          "INSERT INTO `AiTalkFavoriteEntry` (`type`,`scenesCode`,`favTime`,`textOrigin`,`paraphrase`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))"

      override fun bind(statement: SupportSQLiteStatement, entity: AiTalkFavoriteEntry) {
        statement.bindLong(1, entity.type.toLong())
        if (entity.scenesCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.scenesCode)
        }
        statement.bindLong(3, entity.favTime)
        if (entity.textOrigin == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.textOrigin)
        }
        if (entity.paraphrase == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.paraphrase)
        }
        statement.bindLong(6, entity.id.toLong())
      }
    }, object : EntityDeletionOrUpdateAdapter<AiTalkFavoriteEntry>(db) {
      override fun createQuery(): String =
          "UPDATE `AiTalkFavoriteEntry` SET `type` = ?,`scenesCode` = ?,`favTime` = ?,`textOrigin` = ?,`paraphrase` = ?,`id` = ? WHERE `id` = ?"

      override fun bind(statement: SupportSQLiteStatement, entity: AiTalkFavoriteEntry) {
        statement.bindLong(1, entity.type.toLong())
        if (entity.scenesCode == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.scenesCode)
        }
        statement.bindLong(3, entity.favTime)
        if (entity.textOrigin == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.textOrigin)
        }
        if (entity.paraphrase == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.paraphrase)
        }
        statement.bindLong(6, entity.id.toLong())
        statement.bindLong(7, entity.id.toLong())
      }
    })
  }

  /**
   * Passing `true` runs the work as a transaction on Room's transaction executor. A throw before
   * `setTransactionSuccessful` makes `endTransaction` roll back.
   */
  public override suspend fun insertFavorite(entry: AiTalkFavoriteEntry): Unit =
      CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      db.beginTransaction()
      try {
        insertionAdapterOfAiTalkFavoriteEntry.insert(entry)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  /**
   * An entry whose id was never assigned (still 0) matches no row, so nothing is deleted.
   */
  public override suspend fun deleteFavorite(entry: AiTalkFavoriteEntry): Unit =
      CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      db.beginTransaction()
      try {
        deletionAdapterOfAiTalkFavoriteEntry.handle(entry)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  /**
   * Overwrites every column of the row whose id equals `entry.id`.
   */
  public override suspend fun updateFavorite(entry: AiTalkFavoriteEntry): Unit =
      CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      db.beginTransaction()
      try {
        updateAdapterOfAiTalkFavoriteEntry.handle(entry)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  /**
   * Not suspend: the query runs on the calling thread. The assertion checks that the call is not
   * made from inside a suspending transaction.
   */
  public override fun getAllFavorite(): List<AiTalkFavoriteEntry> {
    val _sql: String = "SELECT * FROM AiTalkFavoriteEntry"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    db.assertNotSuspendingTransaction()
    // Runs the query directly on the database; no cancellation signal is passed.
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      // Columns are located by name, so their order in `SELECT *` does not matter. A missing
      // column throws.
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfScenesCode: Int = getColumnIndexOrThrow(_cursor, "scenesCode")
      val _cursorIndexOfFavTime: Int = getColumnIndexOrThrow(_cursor, "favTime")
      val _cursorIndexOfTextOrigin: Int = getColumnIndexOrThrow(_cursor, "textOrigin")
      val _cursorIndexOfParaphrase: Int = getColumnIndexOrThrow(_cursor, "paraphrase")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      // Presized to the cursor's row count so the list does not grow while filling.
      val _result: MutableList<AiTalkFavoriteEntry> = ArrayList<AiTalkFavoriteEntry>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpType: Int
        _tmpType = _cursor.getInt(_cursorIndexOfType)
        val _tmpScenesCode: String?
        if (_cursor.isNull(_cursorIndexOfScenesCode)) {
          _tmpScenesCode = null
        } else {
          _tmpScenesCode = _cursor.getString(_cursorIndexOfScenesCode)
        }
        val _tmpFavTime: Long
        _tmpFavTime = _cursor.getLong(_cursorIndexOfFavTime)
        val _tmpTextOrigin: String?
        if (_cursor.isNull(_cursorIndexOfTextOrigin)) {
          _tmpTextOrigin = null
        } else {
          _tmpTextOrigin = _cursor.getString(_cursorIndexOfTextOrigin)
        }
        val _tmpParaphrase: String?
        if (_cursor.isNull(_cursorIndexOfParaphrase)) {
          _tmpParaphrase = null
        } else {
          _tmpParaphrase = _cursor.getString(_cursorIndexOfParaphrase)
        }
        // The `!!` assertions throw if any row holds NULL in scenesCode, textOrigin or paraphrase,
        // which fails the whole read. The id is not a constructor argument, so it is set
        // afterwards.
        val _item: AiTalkFavoriteEntry = AiTalkFavoriteEntry(_tmpType,_tmpScenesCode!!,_tmpFavTime,_tmpTextOrigin!!,_tmpParaphrase!!)
        _item.id = _cursor.getInt(_cursorIndexOfId)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      // Returns the pooled query object for reuse; it must not be touched after this.
      _statement.release()
    }
  }

  /**
   * Returns only rows of the given type, oldest favTime first. Rows with equal favTime come back
   * in no guaranteed order.
   */
  public override fun getAllTypeFavorite(type: Int): List<AiTalkFavoriteEntry> {
    val _sql: String = "SELECT * FROM AiTalkFavoriteEntry where type=? ORDER BY favTime ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, type.toLong())
    db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(db, _statement, false, null)
    try {
      val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
      val _cursorIndexOfScenesCode: Int = getColumnIndexOrThrow(_cursor, "scenesCode")
      val _cursorIndexOfFavTime: Int = getColumnIndexOrThrow(_cursor, "favTime")
      val _cursorIndexOfTextOrigin: Int = getColumnIndexOrThrow(_cursor, "textOrigin")
      val _cursorIndexOfParaphrase: Int = getColumnIndexOrThrow(_cursor, "paraphrase")
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _result: MutableList<AiTalkFavoriteEntry> = ArrayList<AiTalkFavoriteEntry>(_cursor.count)
      while (_cursor.moveToNext()) {
        val _tmpType: Int
        _tmpType = _cursor.getInt(_cursorIndexOfType)
        val _tmpScenesCode: String?
        if (_cursor.isNull(_cursorIndexOfScenesCode)) {
          _tmpScenesCode = null
        } else {
          _tmpScenesCode = _cursor.getString(_cursorIndexOfScenesCode)
        }
        val _tmpFavTime: Long
        _tmpFavTime = _cursor.getLong(_cursorIndexOfFavTime)
        val _tmpTextOrigin: String?
        if (_cursor.isNull(_cursorIndexOfTextOrigin)) {
          _tmpTextOrigin = null
        } else {
          _tmpTextOrigin = _cursor.getString(_cursorIndexOfTextOrigin)
        }
        val _tmpParaphrase: String?
        if (_cursor.isNull(_cursorIndexOfParaphrase)) {
          _tmpParaphrase = null
        } else {
          _tmpParaphrase = _cursor.getString(_cursorIndexOfParaphrase)
        }
        val _item: AiTalkFavoriteEntry = AiTalkFavoriteEntry(_tmpType,_tmpScenesCode!!,_tmpFavTime,_tmpTextOrigin!!,_tmpParaphrase!!)
        _item.id = _cursor.getInt(_cursorIndexOfId)
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Emits the newest `limit` rows by id. For example, limit 20 gives ids in descending order,
   * capped at 20 rows. SQLite treats a negative limit as no limit.
   */
  public override fun getPaging(limit: Int): Flow<List<AiTalkFavoriteEntry>> {
    val _sql: String = "SELECT * FROM AiTalkFavoriteEntry ORDER BY id DESC LIMIT ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    var _argIndex: Int = 1
    _statement.bindLong(_argIndex, limit.toLong())
    // The table name array decides which writes invalidate the `Flow`. Each invalidation re-runs
    // `call()` with the same bound limit.
    return CoroutinesRoom.createFlow(db, false, arrayOf("AiTalkFavoriteEntry"), object : Callable<List<AiTalkFavoriteEntry>> {
      public override fun call(): List<AiTalkFavoriteEntry> {
        val _cursor: Cursor = query(db, _statement, false, null)
        try {
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfScenesCode: Int = getColumnIndexOrThrow(_cursor, "scenesCode")
          val _cursorIndexOfFavTime: Int = getColumnIndexOrThrow(_cursor, "favTime")
          val _cursorIndexOfTextOrigin: Int = getColumnIndexOrThrow(_cursor, "textOrigin")
          val _cursorIndexOfParaphrase: Int = getColumnIndexOrThrow(_cursor, "paraphrase")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _result: MutableList<AiTalkFavoriteEntry> = ArrayList<AiTalkFavoriteEntry>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpScenesCode: String?
            if (_cursor.isNull(_cursorIndexOfScenesCode)) {
              _tmpScenesCode = null
            } else {
              _tmpScenesCode = _cursor.getString(_cursorIndexOfScenesCode)
            }
            val _tmpFavTime: Long
            _tmpFavTime = _cursor.getLong(_cursorIndexOfFavTime)
            val _tmpTextOrigin: String?
            if (_cursor.isNull(_cursorIndexOfTextOrigin)) {
              _tmpTextOrigin = null
            } else {
              _tmpTextOrigin = _cursor.getString(_cursorIndexOfTextOrigin)
            }
            val _tmpParaphrase: String?
            if (_cursor.isNull(_cursorIndexOfParaphrase)) {
              _tmpParaphrase = null
            } else {
              _tmpParaphrase = _cursor.getString(_cursorIndexOfParaphrase)
            }
            val _item: AiTalkFavoriteEntry = AiTalkFavoriteEntry(_tmpType,_tmpScenesCode!!,_tmpFavTime,_tmpTextOrigin!!,_tmpParaphrase!!)
            _item.id = _cursor.getInt(_cursorIndexOfId)
            _result.add(_item)
          }
          return _result
        } finally {
          // Only the cursor is closed here, because the statement is reused by every re-emission.
          _cursor.close()
        }
      }

      // The pooled query is released only when this callable is garbage collected.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * A suspend read. Its cancellation signal lets a cancelled coroutine abort the running query.
   */
  public override suspend fun queryCondition(
    scenesCode: String?,
    textOrigin: String?,
  ): List<AiTalkFavoriteEntry> {
    val _sql: String = "SELECT * FROM AiTalkFavoriteEntry where scenesCode = ? and textOrigin = ?"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    var _argIndex: Int = 1
    // A null argument is bound as SQL NULL, and `= NULL` is never true, so a null filter yields an
    // empty list.
    if (scenesCode == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, scenesCode)
    }
    _argIndex = 2
    if (textOrigin == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, textOrigin)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(db, false, _cancellationSignal, object :
        Callable<List<AiTalkFavoriteEntry>> {
      public override fun call(): List<AiTalkFavoriteEntry> {
        val _cursor: Cursor = query(db, _statement, false, _cancellationSignal)
        try {
          val _cursorIndexOfType: Int = getColumnIndexOrThrow(_cursor, "type")
          val _cursorIndexOfScenesCode: Int = getColumnIndexOrThrow(_cursor, "scenesCode")
          val _cursorIndexOfFavTime: Int = getColumnIndexOrThrow(_cursor, "favTime")
          val _cursorIndexOfTextOrigin: Int = getColumnIndexOrThrow(_cursor, "textOrigin")
          val _cursorIndexOfParaphrase: Int = getColumnIndexOrThrow(_cursor, "paraphrase")
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _result: MutableList<AiTalkFavoriteEntry> = ArrayList<AiTalkFavoriteEntry>(_cursor.count)
          while (_cursor.moveToNext()) {
            val _tmpType: Int
            _tmpType = _cursor.getInt(_cursorIndexOfType)
            val _tmpScenesCode: String?
            if (_cursor.isNull(_cursorIndexOfScenesCode)) {
              _tmpScenesCode = null
            } else {
              _tmpScenesCode = _cursor.getString(_cursorIndexOfScenesCode)
            }
            val _tmpFavTime: Long
            _tmpFavTime = _cursor.getLong(_cursorIndexOfFavTime)
            val _tmpTextOrigin: String?
            if (_cursor.isNull(_cursorIndexOfTextOrigin)) {
              _tmpTextOrigin = null
            } else {
              _tmpTextOrigin = _cursor.getString(_cursorIndexOfTextOrigin)
            }
            val _tmpParaphrase: String?
            if (_cursor.isNull(_cursorIndexOfParaphrase)) {
              _tmpParaphrase = null
            } else {
              _tmpParaphrase = _cursor.getString(_cursorIndexOfParaphrase)
            }
            val _item: AiTalkFavoriteEntry = AiTalkFavoriteEntry(_tmpType,_tmpScenesCode!!,_tmpFavTime,_tmpTextOrigin!!,_tmpParaphrase!!)
            _item.id = _cursor.getInt(_cursorIndexOfId)
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // Released here inside `call()`, so the statement is single-use.
          _statement.release()
        }
      }
    })
  }

  public override suspend fun deleteCondition(scenesCode: String, textOrigin: String): Unit =
      CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      // Arguments are bound before the transaction starts. The statement goes back to the shared
      // pool only after the transaction ends.
      val _stmt: SupportSQLiteStatement = deleteConditionStatement.acquire()
      var _argIndex: Int = 1
      if (scenesCode == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, scenesCode)
      }
      _argIndex = 2
      if (textOrigin == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, textOrigin)
      }
      db.beginTransaction()
      try {
        // Returns the number of deleted rows, which is discarded; zero matches is not an error.
        _stmt.executeUpdateDelete()
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
        deleteConditionStatement.release(_stmt)
      }
    }
  })

  /**
   * Use this when the caller doesn't know whether the entry is already stored; `insertFavorite`
   * would abort on an existing id.
   */
  public override suspend fun upsertFavorite(entry: AiTalkFavoriteEntry): Unit =
      CoroutinesRoom.execute(db, true, object : Callable<Unit> {
    public override fun call() {
      db.beginTransaction()
      try {
        upsertionAdapterOfAiTalkFavoriteEntry.upsert(entry)
        db.setTransactionSuccessful()
      } finally {
        db.endTransaction()
      }
    }
  })

  public companion object {
    // Returns an empty list: no type converters are needed, since every column is a primitive or
    // string.
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = Collections.emptyList()
  }
}
