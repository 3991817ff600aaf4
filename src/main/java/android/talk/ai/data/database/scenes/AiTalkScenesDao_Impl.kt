/*
 * Stores and reads AiTalkScenesEntry rows in the AiTalkScenesEntry table through a RoomDatabase,
 * implementing AiTalkScenesDao. The constructor builds one reusable statement or adapter per
 * write: insert, delete by id, update by id, delete by leaningId and scenesCode, and upsert. Each
 * suspend write method runs one of them inside its own transaction on Room's coroutine executor.
 * The three read methods run a SELECT and map each cursor row back to an entry with the same
 * column-by-name mapping. Two of them block the calling thread, while queryCondition suspends and
 * can be cancelled.
 */
package android.talk.ai.data.database.scenes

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
import java.util.concurrent.Callable

@Suppress("ktlint:standard:max-line-length")
class AiTalkScenesDao_Impl(
  private val `__db`: RoomDatabase,
) : AiTalkScenesDao {
  /**
   * Used only by insertScenes. Room reuses the compiled INSERT across calls instead of recompiling
   * it each time.
   */
  private val __insertionAdapterOfAiTalkScenesEntry: EntityInsertionAdapter<AiTalkScenesEntry>

  /**
   * Matches rows by the primary key id alone, so the other fields of the entry passed to
   * deleteScenes play no part.
   */
  private val __deletionAdapterOfAiTalkScenesEntry: EntityDeletionOrUpdateAdapter<AiTalkScenesEntry>

  /**
   * Used by updateScenes. The row is located by the entry's id, and every column is overwritten
   * with the entry's current values.
   */
  private val __updateAdapterOfAiTalkScenesEntry: EntityDeletionOrUpdateAdapter<AiTalkScenesEntry>

  /**
   * Compiled statement shared by calls to deleteCondition. Each call must acquire it, bind both
   * arguments and release it afterwards so the next call can reuse it.
   */
  private val __deleteConditionStatement: SharedSQLiteStatement

  /**
   * Pairs a plain INSERT with an UPDATE by id. Room's upsertion adapter tries the insert first and
   * runs the update only when the insert fails on a unique or primary-key constraint.
   */
  private val __upsertionAdapterOfAiTalkScenesEntry: EntityUpsertionAdapter<AiTalkScenesEntry>

  init {
    this.__insertionAdapterOfAiTalkScenesEntry =
        object : EntityInsertionAdapter<AiTalkScenesEntry>(__db) {
          // OR ABORT makes a duplicate key end the statement with an exception instead of
          // replacing the row. nullif(?, 0) turns an id of 0 into NULL, so an entry still carrying
          // the default id gets its key from the table rather than being stored with id 0.
          protected override fun createQuery(): String =
              "INSERT OR ABORT INTO `AiTalkScenesEntry` (`leaningId`,`scenesCode`,`nameLocal`,`nameLeaning`,`themeScoreTotal`,`themeScoreDescription`,`finishTime`,`id`,`themeScoreDetail`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)"

          // Binding positions must follow the column list in createQuery exactly: 1 leaningId
          // through 9 themeScoreDetail. Each nullable field is bound as SQL NULL when it is null.
          protected override fun bind(statement: SupportSQLiteStatement, entity: AiTalkScenesEntry) {
            statement.bindLong(1, entity.leaningId)
            if (entity.scenesCode == null) {
              statement.bindNull(2)
            } else {
              statement.bindString(2, entity.scenesCode)
            }
            val _tmpNameLocal: String? = entity.nameLocal
            if (_tmpNameLocal == null) {
              statement.bindNull(3)
            } else {
              statement.bindString(3, _tmpNameLocal)
            }
            val _tmpNameLeaning: String? = entity.nameLeaning
            if (_tmpNameLeaning == null) {
              statement.bindNull(4)
            } else {
              statement.bindString(4, _tmpNameLeaning)
            }
            val _tmpThemeScoreTotal: Int? = entity.themeScoreTotal
            if (_tmpThemeScoreTotal == null) {
              statement.bindNull(5)
            } else {
              // SQLite integers are 64-bit, so the Int score is widened to Long for binding. For
              // example, 85 is stored as 85.
              statement.bindLong(5, _tmpThemeScoreTotal.toLong())
            }
            val _tmpThemeScoreDescription: String? = entity.themeScoreDescription
            if (_tmpThemeScoreDescription == null) {
              statement.bindNull(6)
            } else {
              statement.bindString(6, _tmpThemeScoreDescription)
            }
            // finishTime is non-null and is always bound. Its value is what the read queries sort
            // by.
            statement.bindLong(7, entity.finishTime)
            // This value feeds nullif in the SQL, so an entry with id 0 inserts NULL here, while
            // an id of 12 is inserted as 12.
            statement.bindLong(8, entity.id.toLong())
            val _tmpThemeScoreDetail: String? = entity.themeScoreDetail
            if (_tmpThemeScoreDetail == null) {
              statement.bindNull(9)
            } else {
              statement.bindString(9, _tmpThemeScoreDetail)
            }
          }
        }
    this.__deletionAdapterOfAiTalkScenesEntry =
        object : EntityDeletionOrUpdateAdapter<AiTalkScenesEntry>(__db) {
          // A delete that matches no row changes nothing and throws nothing.
          protected override fun createQuery(): String = "DELETE FROM `AiTalkScenesEntry` WHERE `id` = ?"

          protected override fun bind(statement: SupportSQLiteStatement, entity: AiTalkScenesEntry) {
            statement.bindLong(1, entity.id.toLong())
          }
        }
    this.__updateAdapterOfAiTalkScenesEntry =
        object : EntityDeletionOrUpdateAdapter<AiTalkScenesEntry>(__db) {
          // Takes ten parameters: the nine SET values followed by the id used in the WHERE clause.
          protected override fun createQuery(): String =
              "UPDATE OR ABORT `AiTalkScenesEntry` SET `leaningId` = ?,`scenesCode` = ?,`nameLocal` = ?,`nameLeaning` = ?,`themeScoreTotal` = ?,`themeScoreDescription` = ?,`finishTime` = ?,`id` = ?,`themeScoreDetail` = ? WHERE `id` = ?"

          protected override fun bind(statement: SupportSQLiteStatement, entity: AiTalkScenesEntry) {
            statement.bindLong(1, entity.leaningId)
            if (entity.scenesCode == null) {
              statement.bindNull(2)
            } else {
              statement.bindString(2, entity.scenesCode)
            }
            val _tmpNameLocal: String? = entity.nameLocal
            if (_tmpNameLocal == null) {
              statement.bindNull(3)
            } else {
              statement.bindString(3, _tmpNameLocal)
            }
            val _tmpNameLeaning: String? = entity.nameLeaning
            if (_tmpNameLeaning == null) {
              statement.bindNull(4)
            } else {
              statement.bindString(4, _tmpNameLeaning)
            }
            val _tmpThemeScoreTotal: Int? = entity.themeScoreTotal
            if (_tmpThemeScoreTotal == null) {
              statement.bindNull(5)
            } else {
              statement.bindLong(5, _tmpThemeScoreTotal.toLong())
            }
            val _tmpThemeScoreDescription: String? = entity.themeScoreDescription
            if (_tmpThemeScoreDescription == null) {
              statement.bindNull(6)
            } else {
              statement.bindString(6, _tmpThemeScoreDescription)
            }
            statement.bindLong(7, entity.finishTime)
            // Sets id to the value it already matched, so the key of the row never changes through
            // this adapter.
            statement.bindLong(8, entity.id.toLong())
            val _tmpThemeScoreDetail: String? = entity.themeScoreDetail
            if (_tmpThemeScoreDetail == null) {
              statement.bindNull(9)
            } else {
              statement.bindString(9, _tmpThemeScoreDetail)
            }
            // The WHERE id comes from the same entry, so an entry whose id matches no row updates
            // nothing.
            statement.bindLong(10, entity.id.toLong())
          }
        }
    this.__deleteConditionStatement =
        object : SharedSQLiteStatement(__db) {
          // Removes every row with this leaningId and scenesCode pair, whether that is zero rows
          // or many.
          protected override fun createQuery(): String = "DELETE FROM AiTalkScenesEntry where leaningId =? and scenesCode =?"
        }
    // If the insert fails for any reason other than a unique or primary-key constraint, the
    // exception propagates and no update is attempted.
    this.__upsertionAdapterOfAiTalkScenesEntry =
        EntityUpsertionAdapter<AiTalkScenesEntry>(
            object : EntityInsertionAdapter<AiTalkScenesEntry>(__db) {
              // No OR clause is used, so a conflicting id raises the constraint exception that the
              // upsertion adapter catches to switch to the update below.
              protected override fun createQuery(): String =
                  "INSERT INTO `AiTalkScenesEntry` (`leaningId`,`scenesCode`,`nameLocal`,`nameLeaning`,`themeScoreTotal`,`themeScoreDescription`,`finishTime`,`id`,`themeScoreDetail`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)"

              protected override fun bind(statement: SupportSQLiteStatement, entity: AiTalkScenesEntry) {
                statement.bindLong(1, entity.leaningId)
                if (entity.scenesCode == null) {
                  statement.bindNull(2)
                } else {
                  statement.bindString(2, entity.scenesCode)
                }
                val _tmpNameLocal: String? = entity.nameLocal
                if (_tmpNameLocal == null) {
                  statement.bindNull(3)
                } else {
                  statement.bindString(3, _tmpNameLocal)
                }
                val _tmpNameLeaning: String? = entity.nameLeaning
                if (_tmpNameLeaning == null) {
                  statement.bindNull(4)
                } else {
                  statement.bindString(4, _tmpNameLeaning)
                }
                val _tmpThemeScoreTotal: Int? = entity.themeScoreTotal
                if (_tmpThemeScoreTotal == null) {
                  statement.bindNull(5)
                } else {
                  statement.bindLong(5, _tmpThemeScoreTotal.toLong())
                }
                val _tmpThemeScoreDescription: String? = entity.themeScoreDescription
                if (_tmpThemeScoreDescription == null) {
                  statement.bindNull(6)
                } else {
                  statement.bindString(6, _tmpThemeScoreDescription)
                }
                statement.bindLong(7, entity.finishTime)
                statement.bindLong(8, entity.id.toLong())
                val _tmpThemeScoreDetail: String? = entity.themeScoreDetail
                if (_tmpThemeScoreDetail == null) {
                  statement.bindNull(9)
                } else {
                  statement.bindString(9, _tmpThemeScoreDetail)
                }
              }
            },
            object : EntityDeletionOrUpdateAdapter<AiTalkScenesEntry>(__db) {
              // Runs only after the insert above has hit a key conflict. It rewrites the existing
              // row that has the same id.
              protected override fun createQuery(): String =
                  "UPDATE `AiTalkScenesEntry` SET `leaningId` = ?,`scenesCode` = ?,`nameLocal` = ?,`nameLeaning` = ?,`themeScoreTotal` = ?,`themeScoreDescription` = ?,`finishTime` = ?,`id` = ?,`themeScoreDetail` = ? WHERE `id` = ?"

              protected override fun bind(statement: SupportSQLiteStatement, entity: AiTalkScenesEntry) {
                statement.bindLong(1, entity.leaningId)
                if (entity.scenesCode == null) {
                  statement.bindNull(2)
                } else {
                  statement.bindString(2, entity.scenesCode)
                }
                val _tmpNameLocal: String? = entity.nameLocal
                if (_tmpNameLocal == null) {
                  statement.bindNull(3)
                } else {
                  statement.bindString(3, _tmpNameLocal)
                }
                val _tmpNameLeaning: String? = entity.nameLeaning
                if (_tmpNameLeaning == null) {
                  statement.bindNull(4)
                } else {
                  statement.bindString(4, _tmpNameLeaning)
                }
                val _tmpThemeScoreTotal: Int? = entity.themeScoreTotal
                if (_tmpThemeScoreTotal == null) {
                  statement.bindNull(5)
                } else {
                  statement.bindLong(5, _tmpThemeScoreTotal.toLong())
                }
                val _tmpThemeScoreDescription: String? = entity.themeScoreDescription
                if (_tmpThemeScoreDescription == null) {
                  statement.bindNull(6)
                } else {
                  statement.bindString(6, _tmpThemeScoreDescription)
                }
                statement.bindLong(7, entity.finishTime)
                statement.bindLong(8, entity.id.toLong())
                val _tmpThemeScoreDetail: String? = entity.themeScoreDetail
                if (_tmpThemeScoreDetail == null) {
                  statement.bindNull(9)
                } else {
                  statement.bindString(9, _tmpThemeScoreDetail)
                }
                // The tenth parameter selects the row by the entry's id, the same id that caused
                // the insert conflict.
                statement.bindLong(10, entity.id.toLong())
              }
            },
        )
  }

  /**
   * Passing true runs the callable on Room's transaction executor. A duplicate id makes the insert
   * throw, and endTransaction then rolls back before the exception reaches the caller.
   */
  public override suspend fun insertScenes(scenesInfo: AiTalkScenesEntry): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      __insertionAdapterOfAiTalkScenesEntry.insert(scenesInfo)
      // Reached only if the insert did not throw. Without this call, endTransaction would roll the
      // insert back.
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun deleteScenes(scenesInfo: AiTalkScenesEntry): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      // handle returns the number of rows deleted, which is discarded here, so the caller cannot
      // tell whether the id existed.
      __deletionAdapterOfAiTalkScenesEntry.handle(scenesInfo)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  public override suspend fun updateScenes(scenesInfo: AiTalkScenesEntry): Unit = CoroutinesRoom.execute(__db, true, Callable<Unit> {
    __db.beginTransaction()
    try {
      // Writes all columns of the row with this id. If no such row exists, nothing is changed and
      // no error is raised.
      __updateAdapterOfAiTalkScenesEntry.handle(scenesInfo)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  })

  /**
   * Deletes every row for this leaningId and scenesCode pair in one statement inside one
   * transaction.
   */
  public override suspend fun deleteCondition(leaningId: Long, scenesCode: String) {
    CoroutinesRoom.execute(__db, true, Callable<Unit> {
      // Returns the shared compiled statement. Its arguments are bound fresh on every call, so
      // values from an earlier call are never reused.
      val _stmt: SupportSQLiteStatement = __deleteConditionStatement.acquire()
      var _argIndex = 1
      _stmt.bindLong(_argIndex, leaningId)
      _argIndex = 2
      if (scenesCode == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, scenesCode)
      }
      // The transaction is opened only after binding, so only the statement execution runs inside
      // it.
      __db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
        // Released after endTransaction and inside finally, so the shared statement is returned
        // even when the delete throws.
        __deleteConditionStatement.release(_stmt)
      }
    })
  }

  public override suspend fun upsertScenes(entry: AiTalkScenesEntry) {
    CoroutinesRoom.execute(__db, true, Callable<Unit> {
      __db.beginTransaction()
      try {
        // Inserts the entry or, on a key conflict, updates the existing row with the same id. Both
        // steps run inside this single transaction.
        __upsertionAdapterOfAiTalkScenesEntry.upsert(entry)
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    })
  }

  /**
   * Blocking query that returns entries newest first by finishTime. For example, rows finished at
   * 300, 100 and 200 come back as 300, 200, 100.
   */
  public override fun getAllScenesByCode(scenesCode: String?): List<AiTalkScenesEntry> {
    val _sql: String = "SELECT * FROM AiTalkScenesEntry where scenesCode =? ORDER BY finishTime DESC"
    // Takes a pooled query object sized for one argument. It is returned to the pool in the
    // finally block below.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // In SQL, `scenesCode = NULL` is never true, so a null scenesCode gives an empty list rather
    // than the rows whose code is NULL.
    if (scenesCode == null) {
      _statement.bindNull(1)
    } else {
      _statement.bindString(1, scenesCode)
    }
    // Throws if called from inside a suspending Room transaction, because this method blocks the
    // thread instead of suspending.
    __db.assertNotSuspendingTransaction()
    // No cancellation signal is passed, so once started the query runs to completion.
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      // Columns are looked up by name once per cursor, so the column order in the table does not
      // matter. A missing column throws IllegalArgumentException.
      val _columnIndexOfLeaningId: Int = getColumnIndexOrThrow(_cursor, "leaningId")
      val _columnIndexOfScenesCode: Int = getColumnIndexOrThrow(_cursor, "scenesCode")
      val _columnIndexOfNameLocal: Int = getColumnIndexOrThrow(_cursor, "nameLocal")
      val _columnIndexOfNameLeaning: Int = getColumnIndexOrThrow(_cursor, "nameLeaning")
      val _columnIndexOfThemeScoreTotal: Int = getColumnIndexOrThrow(_cursor, "themeScoreTotal")
      val _columnIndexOfThemeScoreDescription: Int = getColumnIndexOrThrow(_cursor, "themeScoreDescription")
      val _columnIndexOfFinishTime: Int = getColumnIndexOrThrow(_cursor, "finishTime")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfThemeScoreDetail: Int = getColumnIndexOrThrow(_cursor, "themeScoreDetail")
      // Sized to the row count up front, so adding rows in the loop does not grow the list.
      val _result: MutableList<AiTalkScenesEntry> = ArrayList(_cursor.count)
      // With no matching rows the loop never runs and an empty list is returned.
      while (_cursor.moveToNext()) {
        val _item: AiTalkScenesEntry
        val _tmpLeaningId: Long
        _tmpLeaningId = _cursor.getLong(_columnIndexOfLeaningId)
        val _tmpScenesCode: String?
        if (_cursor.isNull(_columnIndexOfScenesCode)) {
          _tmpScenesCode = null
        } else {
          _tmpScenesCode = _cursor.getString(_columnIndexOfScenesCode)
        }
        val _tmpNameLocal: String?
        if (_cursor.isNull(_columnIndexOfNameLocal)) {
          _tmpNameLocal = null
        } else {
          _tmpNameLocal = _cursor.getString(_columnIndexOfNameLocal)
        }
        val _tmpNameLeaning: String?
        if (_cursor.isNull(_columnIndexOfNameLeaning)) {
          _tmpNameLeaning = null
        } else {
          _tmpNameLeaning = _cursor.getString(_columnIndexOfNameLeaning)
        }
        val _tmpThemeScoreTotal: Int?
        if (_cursor.isNull(_columnIndexOfThemeScoreTotal)) {
          _tmpThemeScoreTotal = null
        } else {
          _tmpThemeScoreTotal = _cursor.getInt(_columnIndexOfThemeScoreTotal)
        }
        val _tmpThemeScoreDescription: String?
        if (_cursor.isNull(_columnIndexOfThemeScoreDescription)) {
          _tmpThemeScoreDescription = null
        } else {
          _tmpThemeScoreDescription = _cursor.getString(_columnIndexOfThemeScoreDescription)
        }
        val _tmpFinishTime: Long
        _tmpFinishTime = _cursor.getLong(_columnIndexOfFinishTime)
        // The `!!` cannot fail here, because only rows whose scenesCode equals the bound non-null
        // value pass the WHERE clause. The constructor takes seven values, while id and
        // themeScoreDetail are set afterwards.
        _item =
            AiTalkScenesEntry(_tmpLeaningId,_tmpScenesCode!!,_tmpNameLocal,_tmpNameLeaning,_tmpThemeScoreTotal,_tmpThemeScoreDescription,_tmpFinishTime,)
        val _tmpId: Int
        _tmpId = _cursor.getInt(_columnIndexOfId)
        // The stored key replaces whatever id the constructor gave the item, so the returned entry
        // can be passed straight to updateScenes or deleteScenes.
        _item.id = _tmpId
        val _tmpThemeScoreDetail: String?
        if (_cursor.isNull(_columnIndexOfThemeScoreDetail)) {
          _tmpThemeScoreDetail = null
        } else {
          _tmpThemeScoreDetail = _cursor.getString(_columnIndexOfThemeScoreDetail)
        }
        _item.themeScoreDetail = _tmpThemeScoreDetail
        _result.add(_item)
      }
      return _result
    } finally {
      // The cursor is closed before the query object is released back to the pool, on both the
      // normal path and the exception path.
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Blocking query returning rows for one leaningId and scenesCode, oldest first. For example,
   * finish times 300, 100 and 200 come back as 100, 200, 300.
   */
  public override fun getAllScenesByLeaningId(leaningId: Long, scenesCode: String?): List<AiTalkScenesEntry> {
    val _sql: String =
        "SELECT * FROM AiTalkScenesEntry where leaningId =? and scenesCode =? ORDER BY finishTime ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    _statement.bindLong(1, leaningId)
    // A null scenesCode matches no rows, so the result is an empty list.
    if (scenesCode == null) {
      _statement.bindNull(2)
    } else {
      _statement.bindString(2, scenesCode)
    }
    // Like getAllScenesByCode, this throws when called inside a suspending transaction.
    __db.assertNotSuspendingTransaction()
    val _cursor: Cursor = query(__db, _statement, false, null)
    try {
      val _columnIndexOfLeaningId: Int = getColumnIndexOrThrow(_cursor, "leaningId")
      val _columnIndexOfScenesCode: Int = getColumnIndexOrThrow(_cursor, "scenesCode")
      val _columnIndexOfNameLocal: Int = getColumnIndexOrThrow(_cursor, "nameLocal")
      val _columnIndexOfNameLeaning: Int = getColumnIndexOrThrow(_cursor, "nameLeaning")
      val _columnIndexOfThemeScoreTotal: Int = getColumnIndexOrThrow(_cursor, "themeScoreTotal")
      val _columnIndexOfThemeScoreDescription: Int = getColumnIndexOrThrow(_cursor, "themeScoreDescription")
      val _columnIndexOfFinishTime: Int = getColumnIndexOrThrow(_cursor, "finishTime")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _columnIndexOfThemeScoreDetail: Int = getColumnIndexOrThrow(_cursor, "themeScoreDetail")
      val _result: MutableList<AiTalkScenesEntry> = ArrayList(_cursor.count)
      while (_cursor.moveToNext()) {
        val _item: AiTalkScenesEntry
        val _tmpLeaningId: Long
        _tmpLeaningId = _cursor.getLong(_columnIndexOfLeaningId)
        val _tmpScenesCode: String?
        if (_cursor.isNull(_columnIndexOfScenesCode)) {
          _tmpScenesCode = null
        } else {
          _tmpScenesCode = _cursor.getString(_columnIndexOfScenesCode)
        }
        val _tmpNameLocal: String?
        if (_cursor.isNull(_columnIndexOfNameLocal)) {
          _tmpNameLocal = null
        } else {
          _tmpNameLocal = _cursor.getString(_columnIndexOfNameLocal)
        }
        val _tmpNameLeaning: String?
        if (_cursor.isNull(_columnIndexOfNameLeaning)) {
          _tmpNameLeaning = null
        } else {
          _tmpNameLeaning = _cursor.getString(_columnIndexOfNameLeaning)
        }
        val _tmpThemeScoreTotal: Int?
        if (_cursor.isNull(_columnIndexOfThemeScoreTotal)) {
          _tmpThemeScoreTotal = null
        } else {
          _tmpThemeScoreTotal = _cursor.getInt(_columnIndexOfThemeScoreTotal)
        }
        val _tmpThemeScoreDescription: String?
        if (_cursor.isNull(_columnIndexOfThemeScoreDescription)) {
          _tmpThemeScoreDescription = null
        } else {
          _tmpThemeScoreDescription = _cursor.getString(_columnIndexOfThemeScoreDescription)
        }
        val _tmpFinishTime: Long
        _tmpFinishTime = _cursor.getLong(_columnIndexOfFinishTime)
        // The `!!` holds for the same reason as above: the equality filter admits only rows with a
        // non-null scenesCode.
        _item =
            AiTalkScenesEntry(_tmpLeaningId,_tmpScenesCode!!,_tmpNameLocal,_tmpNameLeaning,_tmpThemeScoreTotal,_tmpThemeScoreDescription,_tmpFinishTime,)
        val _tmpId: Int
        _tmpId = _cursor.getInt(_columnIndexOfId)
        _item.id = _tmpId
        val _tmpThemeScoreDetail: String?
        if (_cursor.isNull(_columnIndexOfThemeScoreDetail)) {
          _tmpThemeScoreDetail = null
        } else {
          _tmpThemeScoreDetail = _cursor.getString(_columnIndexOfThemeScoreDetail)
        }
        _item.themeScoreDetail = _tmpThemeScoreDetail
        _result.add(_item)
      }
      return _result
    } finally {
      _cursor.close()
      _statement.release()
    }
  }

  /**
   * Same filter and oldest-first order as getAllScenesByLeaningId, but suspends instead of
   * blocking. The arguments are bound before the query is handed to the executor.
   */
  public override suspend fun queryCondition(leaningId: Long, scenesCode: String): List<AiTalkScenesEntry> {
    val _sql: String =
        "SELECT * FROM AiTalkScenesEntry where leaningId =? and scenesCode =? ORDER BY finishTime ASC"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
    _statement.bindLong(1, leaningId)
    if (scenesCode == null) {
      _statement.bindNull(2)
    } else {
      _statement.bindString(2, scenesCode)
    }
    // Room's coroutine support triggers this signal when the calling coroutine is cancelled, which
    // aborts the running query.
    val _cancellationSignal = CancellationSignal()
    // false means the read runs on the query executor without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<AiTalkScenesEntry>> {
      override fun call(): List<AiTalkScenesEntry> {
        // The signal is passed to the cursor query, so cancelling the coroutine can stop the read
        // partway through.
        val _cursor: Cursor = query(__db, _statement, false, _cancellationSignal)
        try {
          val _columnIndexOfLeaningId: Int = getColumnIndexOrThrow(_cursor, "leaningId")
          val _columnIndexOfScenesCode: Int = getColumnIndexOrThrow(_cursor, "scenesCode")
          val _columnIndexOfNameLocal: Int = getColumnIndexOrThrow(_cursor, "nameLocal")
          val _columnIndexOfNameLeaning: Int = getColumnIndexOrThrow(_cursor, "nameLeaning")
          val _columnIndexOfThemeScoreTotal: Int = getColumnIndexOrThrow(_cursor, "themeScoreTotal")
          val _columnIndexOfThemeScoreDescription: Int = getColumnIndexOrThrow(_cursor, "themeScoreDescription")
          val _columnIndexOfFinishTime: Int = getColumnIndexOrThrow(_cursor, "finishTime")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _columnIndexOfThemeScoreDetail: Int = getColumnIndexOrThrow(_cursor, "themeScoreDetail")
          val _result: MutableList<AiTalkScenesEntry> = ArrayList(_cursor.count)
          while (_cursor.moveToNext()) {
            val _item: AiTalkScenesEntry
            val _tmpLeaningId: Long
            _tmpLeaningId = _cursor.getLong(_columnIndexOfLeaningId)
            val _tmpScenesCode: String?
            if (_cursor.isNull(_columnIndexOfScenesCode)) {
              _tmpScenesCode = null
            } else {
              _tmpScenesCode = _cursor.getString(_columnIndexOfScenesCode)
            }
            val _tmpNameLocal: String?
            if (_cursor.isNull(_columnIndexOfNameLocal)) {
              _tmpNameLocal = null
            } else {
              _tmpNameLocal = _cursor.getString(_columnIndexOfNameLocal)
            }
            val _tmpNameLeaning: String?
            if (_cursor.isNull(_columnIndexOfNameLeaning)) {
              _tmpNameLeaning = null
            } else {
              _tmpNameLeaning = _cursor.getString(_columnIndexOfNameLeaning)
            }
            val _tmpThemeScoreTotal: Int?
            if (_cursor.isNull(_columnIndexOfThemeScoreTotal)) {
              _tmpThemeScoreTotal = null
            } else {
              _tmpThemeScoreTotal = _cursor.getInt(_columnIndexOfThemeScoreTotal)
            }
            val _tmpThemeScoreDescription: String?
            if (_cursor.isNull(_columnIndexOfThemeScoreDescription)) {
              _tmpThemeScoreDescription = null
            } else {
              _tmpThemeScoreDescription = _cursor.getString(_columnIndexOfThemeScoreDescription)
            }
            val _tmpFinishTime: Long
            _tmpFinishTime = _cursor.getLong(_columnIndexOfFinishTime)
            _item =
                AiTalkScenesEntry(_tmpLeaningId,_tmpScenesCode!!,_tmpNameLocal,_tmpNameLeaning,_tmpThemeScoreTotal,_tmpThemeScoreDescription,_tmpFinishTime,)
            val _tmpId: Int
            _tmpId = _cursor.getInt(_columnIndexOfId)
            _item.id = _tmpId
            val _tmpThemeScoreDetail: String?
            if (_cursor.isNull(_columnIndexOfThemeScoreDetail)) {
              _tmpThemeScoreDetail = null
            } else {
              _tmpThemeScoreDetail = _cursor.getString(_columnIndexOfThemeScoreDetail)
            }
            _item.themeScoreDetail = _tmpThemeScoreDetail
            _result.add(_item)
          }
          return _result
        } finally {
          _cursor.close()
          // The query object is released inside the callable rather than by the caller, so it
          // stays held until the query has actually run.
          _statement.release()
        }
      }
    })
  }

  public companion object {
    /**
     * Returns an empty list because every field of the entry is bound and read as a plain SQLite
     * integer or text, so no type converters are required.
     */
    @JvmStatic
    public fun getRequiredConverters(): List<Class<*>> = emptyList()
  }
}
