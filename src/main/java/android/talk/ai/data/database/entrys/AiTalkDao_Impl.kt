/*
 * Stores and reads AiTalkEntry rows in the AiTalkEntry table through a RoomDatabase. The init
 * block builds four statement adapters for insert, delete, update and upsert, and each is used by
 * one suspend write method. Each write method wraps its adapter call in a database transaction
 * that commits only if the call returns without throwing. The read methods bind their arguments
 * into a pooled RoomSQLiteQuery, walk the cursor, rebuild each row as an AiTalkEntry and then set
 * its uid. The one-shot reads release their query when done, while getPaging keeps its query alive
 * for a Flow that re-runs whenever the table changes.
 */
package android.talk.ai.data.database.entrys

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query

import androidx.sqlite.db.SupportSQLiteStatement

import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

@Suppress("unused")
class AiTalkDao_Impl(__db: RoomDatabase) : AiTalkDao {
    /**
     * Database that every adapter and query runs against; the write methods also use it directly
     * to begin and end their transactions.
     */
    private val db: RoomDatabase

    /**
     * Plain insert used only by insertAiTalk; a constraint clash aborts the statement and throws,
     * and the caller's transaction then rolls back.
     */
    private val __insertionAdapterOfAiTalkEntry: EntityInsertionAdapter<AiTalkEntry>

    /**
     * Deletes by uid only, so no other field of the passed entry affects which row is removed.
     */
    private val __deletionAdapterOfAiTalkEntry: EntityDeletionOrUpdateAdapter<AiTalkEntry>

    /**
     * Rewrites every column of the row whose uid equals the entry's uid; used only by
     * updateAiTalk.
     */
    private val __updateAdapterOfAiTalkEntry: EntityDeletionOrUpdateAdapter<AiTalkEntry>

    /**
     * Pairs an insert with an update for upsertAiTalk; both halves bind the same eight fields in
     * the same order as the plain insert.
     */
    private val __upsertionAdapterOfAiTalkEntry: EntityUpsertionAdapter<AiTalkEntry>

    init {
        this.db = __db
        this.__insertionAdapterOfAiTalkEntry = object : EntityInsertionAdapter<AiTalkEntry>(__db) {
            // Placeholders 1 to 8 follow the column list. nullif(?, 0) turns a uid of 0 into NULL,
            // so when uid is an INTEGER PRIMARY KEY an entry with uid 0 gets a new key from
            // SQLite, while a non-zero uid is written as given. For example, uid 0 inserts with
            // the next rowid, and uid 7 tries to insert row 7. OR ABORT makes a constraint failure
            // undo just this statement and throw.
            public override fun createQuery(): String =
                "INSERT OR ABORT INTO `AiTalkEntry` (`from`,`sessionCode`,`scenesCode`,`themeCode`,`messageUniqueId`,`messageType`,`message`,`uid`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))"

            // Binds in exactly the column order of createQuery; any string field that is null is
            // bound as SQL NULL instead of text.
            public override fun bind(statement: SupportSQLiteStatement, entity: AiTalkEntry) {
                // from and messageType are Ints that are widened to Long, because integer
                // placeholders are bound through bindLong.
                statement.bindLong(1, entity.from.toLong())
                val _tmpSessionCode: String? = entity.sessionCode
                if (_tmpSessionCode == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpSessionCode)
                }
                if (entity.scenesCode == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.scenesCode)
                }
                if (entity.themeCode == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.themeCode)
                }
                statement.bindLong(5, entity.messageUniqueId)
                statement.bindLong(6, entity.messageType.toLong())
                val _tmpMessageString: String? = entity.messageString
                if (_tmpMessageString == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpMessageString)
                }
                // The uid is bound raw here, and the nullif in the SQL maps 0 to NULL, so the
                // decision to generate a key is made in the database, not in Kotlin.
                statement.bindLong(8, entity.uid)
            }
        }
        this.__deletionAdapterOfAiTalkEntry = object : EntityDeletionOrUpdateAdapter<AiTalkEntry>(__db) {
            // Matches on uid alone. If no row has that uid, the statement changes nothing and
            // raises no error.
            public override fun createQuery(): String = "DELETE FROM `AiTalkEntry` WHERE `uid` = ?"

            public override fun bind(statement: SupportSQLiteStatement, entity: AiTalkEntry) {
                statement.bindLong(1, entity.uid)
            }
        }
        this.__updateAdapterOfAiTalkEntry = object : EntityDeletionOrUpdateAdapter<AiTalkEntry>(__db) {
            // Nine placeholders: eight for the SET list in column order and a ninth for the WHERE
            // key. OR ABORT makes a constraint failure, such as giving a unique column a value
            // another row already holds, undo this statement and throw.
            public override fun createQuery(): String =
                "UPDATE OR ABORT `AiTalkEntry` SET `from` = ?,`sessionCode` = ?,`scenesCode` = ?,`themeCode` = ?,`messageUniqueId` = ?,`messageType` = ?,`message` = ?,`uid` = ? WHERE `uid` = ?"

            // Positions 1 to 8 are bound in the same order as the insert binding, and position 9
            // holds the match key.
            public override fun bind(statement: SupportSQLiteStatement, entity: AiTalkEntry) {
                statement.bindLong(1, entity.from.toLong())
                val _tmpSessionCode: String? = entity.sessionCode
                if (_tmpSessionCode == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpSessionCode)
                }
                if (entity.scenesCode == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.scenesCode)
                }
                if (entity.themeCode == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.themeCode)
                }
                statement.bindLong(5, entity.messageUniqueId)
                statement.bindLong(6, entity.messageType.toLong())
                val _tmpMessageString: String? = entity.messageString
                if (_tmpMessageString == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpMessageString)
                }
                statement.bindLong(8, entity.uid)
                // uid is bound both as the new value (8) and as the match key (9), so an update
                // never moves a row to another uid. An entry whose uid is not in the table updates
                // zero rows.
                statement.bindLong(9, entity.uid)
            }
        }
        // EntityUpsertionAdapter runs the insert first and, only when that insert fails on a
        // unique constraint, runs the update below with the same entity. Any other failure
        // propagates.
        this.__upsertionAdapterOfAiTalkEntry = EntityUpsertionAdapter<AiTalkEntry>(object : EntityInsertionAdapter<AiTalkEntry>(__db) {
            // There is no explicit conflict clause, so SQLite's default ABORT applies and the
            // constraint error reaches the upsertion adapter, which answers it with the update. A
            // uid of 0 again becomes NULL through nullif.
            public override fun createQuery(): String =
                "INSERT INTO `AiTalkEntry` (`from`,`sessionCode`,`scenesCode`,`themeCode`,`messageUniqueId`,`messageType`,`message`,`uid`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))"

            public override fun bind(statement: SupportSQLiteStatement, entity: AiTalkEntry) {
                statement.bindLong(1, entity.from.toLong())
                val _tmpSessionCode: String? = entity.sessionCode
                if (_tmpSessionCode == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpSessionCode)
                }
                if (entity.scenesCode == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.scenesCode)
                }
                if (entity.themeCode == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.themeCode)
                }
                statement.bindLong(5, entity.messageUniqueId)
                statement.bindLong(6, entity.messageType.toLong())
                val _tmpMessageString: String? = entity.messageString
                if (_tmpMessageString == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpMessageString)
                }
                // The same raw uid binding as the plain insert: 0 asks for a generated key, and
                // any other value collides if that uid is already stored, which sends the upsert
                // down its update path.
                statement.bindLong(8, entity.uid)
            }
        }, object : EntityDeletionOrUpdateAdapter<AiTalkEntry>(__db) {
            // The update half of the upsert, with the same nine-placeholder layout as the plain
            // update adapter and no OR ABORT clause.
            public override fun createQuery(): String =
                "UPDATE `AiTalkEntry` SET `from` = ?,`sessionCode` = ?,`scenesCode` = ?,`themeCode` = ?,`messageUniqueId` = ?,`messageType` = ?,`message` = ?,`uid` = ? WHERE `uid` = ?"

            public override fun bind(statement: SupportSQLiteStatement, entity: AiTalkEntry) {
                statement.bindLong(1, entity.from.toLong())
                val _tmpSessionCode: String? = entity.sessionCode
                if (_tmpSessionCode == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, _tmpSessionCode)
                }
                if (entity.scenesCode == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, entity.scenesCode)
                }
                if (entity.themeCode == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, entity.themeCode)
                }
                statement.bindLong(5, entity.messageUniqueId)
                statement.bindLong(6, entity.messageType.toLong())
                val _tmpMessageString: String? = entity.messageString
                if (_tmpMessageString == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, _tmpMessageString)
                }
                statement.bindLong(8, entity.uid)
                // The same key is bound twice, as in the plain update. When the insert collided on
                // uid, this matches and overwrites the existing row with every field of the entry.
                statement.bindLong(9, entity.uid)
            }
        })
    }

    /**
     * Removes the row whose uid equals entry.uid. The removed-row count from handle is discarded,
     * so deleting an entry that is not stored ends without error.
     */
    override suspend fun deleteAiTalk(entry: AiTalkEntry): Unit {
        // Passing true makes Room run the block on its transaction executor, so the suspend
        // caller's thread is not blocked by the write.
        CoroutinesRoom.execute(db, true, Callable<Unit> {
            // If the adapter throws, setTransactionSuccessful is skipped, endTransaction in the
            // finally rolls the change back, and the exception reaches the suspended caller.
            db.beginTransaction()
            try {
                __deletionAdapterOfAiTalkEntry.handle(entry)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            return@Callable Unit
        })
    }

    /**
     * Inserts one row under OR ABORT. The row id the adapter could report is not returned, so
     * callers do not receive the key generated for a uid of 0.
     */
    override suspend fun insertAiTalk(entry: AiTalkEntry): Unit {
        CoroutinesRoom.execute(db, true, Callable<Unit> {
            db.beginTransaction()
            try {
                // A uniqueness clash, such as a non-zero uid that is already stored, throws here
                // before the transaction is marked successful.
                __insertionAdapterOfAiTalkEntry.insert(entry)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            return@Callable Unit
        })
    }

    /**
     * Rewrites the row matched by entry.uid. A uid that is absent from the table changes nothing,
     * and the affected-row count is dropped.
     */
    override suspend fun updateAiTalk(entry: AiTalkEntry): Unit {
        CoroutinesRoom.execute(db, true, Callable<Unit> {
            db.beginTransaction()
            try {
                // handle runs the UPDATE once for this entry; on an OR ABORT failure the exception
                // skips setTransactionSuccessful, so nothing is written.
                __updateAdapterOfAiTalkEntry.handle(entry)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            return@Callable Unit
        })
    }

    /**
     * Writes the entry whether or not its uid is stored yet: an insert first, then an update on a
     * unique clash. Both steps run inside this one transaction, so a failing update also leaves
     * the table unchanged.
     */
    override suspend fun upsertAiTalk(entry: AiTalkEntry): Unit {
        CoroutinesRoom.execute(db, true, Callable<Unit> {
            db.beginTransaction()
            try {
                __upsertionAdapterOfAiTalkEntry.upsert(entry)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            return@Callable Unit
        })
    }

    /**
     * Observes the newest rows across all sessions, because the query has no WHERE clause. For
     * example, limit 50 gives at most the 50 rows with the highest uids, limit 0 gives an empty
     * list, and SQLite treats a negative limit as no limit.
     */
    override fun getPaging(limit: Int): Flow<MutableList<AiTalkEntry>> {
        val _sql: String = "SELECT * FROM AiTalkEntry ORDER BY uid DESC LIMIT ?"
        // acquire(sql, 1) takes a pooled query object sized for one argument. The count must match
        // the placeholders bound below.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        _statement.bindLong(_argIndex, limit.toLong())
        // createFlow runs call() when the flow is collected and again each time Room reports the
        // AiTalkEntry table as changed. Every write method in this class therefore causes a fresh
        // list to be emitted. The false means each read runs outside a transaction.
        return CoroutinesRoom.createFlow(db, false, arrayOf<String>("AiTalkEntry"), object : Callable<MutableList<AiTalkEntry>> {
            // The statement is reused on every re-run of call(), so it cannot be released after a
            // single query. It returns to the pool only when this Callable is garbage-collected.
            protected fun finalize() {
                _statement.release()
            }

            // Each run builds a new list from a fresh cursor, so lists emitted earlier are not
            // changed by later runs.
            public override fun call(): MutableList<AiTalkEntry> {
                // No cancellation signal is passed here, unlike the one-shot reads, so a query
                // that has started runs to completion.
                val _cursor: Cursor = query(db, _statement, false, null)
                try {
                    // Indices are looked up by name once per query, so the loop does not depend on
                    // the column order of SELECT *. A missing column throws
                    // IllegalArgumentException.
                    val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, "from")
                    val _cursorIndexOfSessionCode: Int = getColumnIndexOrThrow(_cursor, "sessionCode")
                    val _cursorIndexOfScenesCode: Int = getColumnIndexOrThrow(_cursor, "scenesCode")
                    val _cursorIndexOfThemeCode: Int = getColumnIndexOrThrow(_cursor, "themeCode")
                    val _cursorIndexOfMessageUniqueId: Int = getColumnIndexOrThrow(_cursor, "messageUniqueId")
                    val _cursorIndexOfMessageType: Int = getColumnIndexOrThrow(_cursor, "messageType")
                    // The column is named message, while the entity field it fills is
                    // messageString.
                    val _cursorIndexOfMessageString: Int = getColumnIndexOrThrow(_cursor, "message")
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                    // cursor.count sizes the list up front to the number of result rows.
                    val _result: MutableList<AiTalkEntry> = ArrayList<AiTalkEntry>(_cursor.count)
                    // The cursor starts before the first row, so an empty result skips the loop
                    // and returns an empty list.
                    while (_cursor.moveToNext()) {
                        val _item: AiTalkEntry
                        val _tmpFrom: Int
                        _tmpFrom = _cursor.getInt(_cursorIndexOfFrom)
                        val _tmpSessionCode: String?
                        if (_cursor.isNull(_cursorIndexOfSessionCode)) {
                            _tmpSessionCode = null
                        } else {
                            _tmpSessionCode = _cursor.getString(_cursorIndexOfSessionCode)
                        }
                        val _tmpScenesCode: String?
                        if (_cursor.isNull(_cursorIndexOfScenesCode)) {
                            _tmpScenesCode = null
                        } else {
                            _tmpScenesCode = _cursor.getString(_cursorIndexOfScenesCode)
                        }
                        val _tmpThemeCode: String?
                        if (_cursor.isNull(_cursorIndexOfThemeCode)) {
                            _tmpThemeCode = null
                        } else {
                            _tmpThemeCode = _cursor.getString(_cursorIndexOfThemeCode)
                        }
                        val _tmpMessageUniqueId: Long
                        _tmpMessageUniqueId = _cursor.getLong(_cursorIndexOfMessageUniqueId)
                        val _tmpMessageType: Int
                        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType)
                        val _tmpMessageString: String?
                        if (_cursor.isNull(_cursorIndexOfMessageString)) {
                            _tmpMessageString = null
                        } else {
                            _tmpMessageString = _cursor.getString(_cursorIndexOfMessageString)
                        }
                        // The constructor takes seven fields in this order and needs scenesCode
                        // and themeCode to be non-null. A row with NULL in either column throws
                        // NullPointerException at !!, which ends the whole read. sessionCode and
                        // message may be null.
                        _item =
                            AiTalkEntry(_tmpFrom, _tmpSessionCode, _tmpScenesCode!!, _tmpThemeCode!!, _tmpMessageUniqueId, _tmpMessageType, _tmpMessageString)
                        // uid is not a constructor parameter, so it is assigned after
                        // construction. This is what lets a returned entry be passed back to
                        // updateAiTalk or deleteAiTalk, which both match on uid.
                        val _tmpUid: Long
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid)
                        _item.uid = _tmpUid
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // Only the cursor is closed here; the statement stays bound for the next
                    // re-run of the flow.
                    _cursor.close()
                }
            }
        })
    }

    /**
     * Finds entries by theme and message id, and both conditions must hold. A null themeCode binds
     * SQL NULL, and themeCode = NULL is never true in SQL, so a null argument always yields an
     * empty list.
     */
    override suspend fun queryMessageUniqueId(
        themeCode: String?,
        messageUniqueId: Long
    ): MutableList<AiTalkEntry> {
        val _sql: String = "SELECT * FROM AiTalkEntry where themeCode = ? and messageUniqueId = ?"
        // Two placeholders, bound at indices 1 and 2 in the order they appear in the SQL.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (themeCode == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, themeCode)
        }
        _argIndex = 2
        _statement.bindLong(_argIndex, messageUniqueId)
        // Room cancels this signal when the calling coroutine is cancelled, which aborts the
        // running query.
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // A non-transactional read run on Room's query executor; the suspend caller resumes with
        // the finished list.
        return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<MutableList<AiTalkEntry>> {
            public override fun call(): MutableList<AiTalkEntry> {
                // The same signal is handed to the query, so cancellation can interrupt the cursor
                // read itself.
                val _cursor: Cursor = query(db, _statement, false, _cancellationSignal)
                try {
                    val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, "from")
                    val _cursorIndexOfSessionCode: Int = getColumnIndexOrThrow(_cursor, "sessionCode")
                    val _cursorIndexOfScenesCode: Int = getColumnIndexOrThrow(_cursor, "scenesCode")
                    val _cursorIndexOfThemeCode: Int = getColumnIndexOrThrow(_cursor, "themeCode")
                    val _cursorIndexOfMessageUniqueId: Int = getColumnIndexOrThrow(_cursor, "messageUniqueId")
                    val _cursorIndexOfMessageType: Int = getColumnIndexOrThrow(_cursor, "messageType")
                    val _cursorIndexOfMessageString: Int = getColumnIndexOrThrow(_cursor, "message")
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                    val _result: MutableList<AiTalkEntry> = ArrayList<AiTalkEntry>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: AiTalkEntry
                        val _tmpFrom: Int
                        _tmpFrom = _cursor.getInt(_cursorIndexOfFrom)
                        val _tmpSessionCode: String?
                        if (_cursor.isNull(_cursorIndexOfSessionCode)) {
                            _tmpSessionCode = null
                        } else {
                            _tmpSessionCode = _cursor.getString(_cursorIndexOfSessionCode)
                        }
                        val _tmpScenesCode: String?
                        if (_cursor.isNull(_cursorIndexOfScenesCode)) {
                            _tmpScenesCode = null
                        } else {
                            _tmpScenesCode = _cursor.getString(_cursorIndexOfScenesCode)
                        }
                        val _tmpThemeCode: String?
                        if (_cursor.isNull(_cursorIndexOfThemeCode)) {
                            _tmpThemeCode = null
                        } else {
                            _tmpThemeCode = _cursor.getString(_cursorIndexOfThemeCode)
                        }
                        val _tmpMessageUniqueId: Long
                        _tmpMessageUniqueId = _cursor.getLong(_cursorIndexOfMessageUniqueId)
                        val _tmpMessageType: Int
                        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType)
                        val _tmpMessageString: String?
                        if (_cursor.isNull(_cursorIndexOfMessageString)) {
                            _tmpMessageString = null
                        } else {
                            _tmpMessageString = _cursor.getString(_cursorIndexOfMessageString)
                        }
                        // Same mapping as getPaging: every matched row must hold non-null
                        // scenesCode and themeCode, or the !! throws.
                        _item =
                            AiTalkEntry(_tmpFrom, _tmpSessionCode, _tmpScenesCode!!, _tmpThemeCode!!, _tmpMessageUniqueId, _tmpMessageType, _tmpMessageString)
                        val _tmpUid: Long
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid)
                        _item.uid = _tmpUid
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The statement is released after its single read so the pooled object can be
                    // reused; nothing may touch _statement after this point.
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }

    /**
     * Returns every entry of one session and scene. There is no ORDER BY, so the order is whatever
     * SQLite yields. If either argument is null, the result is empty.
     */
    override suspend fun queryScenesCode(sessionCode: String?, scenesCode: String?):
            MutableList<AiTalkEntry> {
        val _sql: String = "SELECT * FROM AiTalkEntry where sessionCode = ? and scenesCode = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        // Argument 1 feeds sessionCode and argument 2 feeds scenesCode. Null binds SQL NULL, which
        // no equality comparison matches.
        if (sessionCode == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, sessionCode)
        }
        _argIndex = 2
        if (scenesCode == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, scenesCode)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<MutableList<AiTalkEntry>> {
            public override fun call(): MutableList<AiTalkEntry> {
                val _cursor: Cursor = query(db, _statement, false, _cancellationSignal)
                try {
                    val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, "from")
                    val _cursorIndexOfSessionCode: Int = getColumnIndexOrThrow(_cursor, "sessionCode")
                    val _cursorIndexOfScenesCode: Int = getColumnIndexOrThrow(_cursor, "scenesCode")
                    val _cursorIndexOfThemeCode: Int = getColumnIndexOrThrow(_cursor, "themeCode")
                    val _cursorIndexOfMessageUniqueId: Int = getColumnIndexOrThrow(_cursor, "messageUniqueId")
                    val _cursorIndexOfMessageType: Int = getColumnIndexOrThrow(_cursor, "messageType")
                    val _cursorIndexOfMessageString: Int = getColumnIndexOrThrow(_cursor, "message")
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                    val _result: MutableList<AiTalkEntry> = ArrayList<AiTalkEntry>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: AiTalkEntry
                        val _tmpFrom: Int
                        _tmpFrom = _cursor.getInt(_cursorIndexOfFrom)
                        val _tmpSessionCode: String?
                        if (_cursor.isNull(_cursorIndexOfSessionCode)) {
                            _tmpSessionCode = null
                        } else {
                            _tmpSessionCode = _cursor.getString(_cursorIndexOfSessionCode)
                        }
                        val _tmpScenesCode: String?
                        if (_cursor.isNull(_cursorIndexOfScenesCode)) {
                            _tmpScenesCode = null
                        } else {
                            _tmpScenesCode = _cursor.getString(_cursorIndexOfScenesCode)
                        }
                        val _tmpThemeCode: String?
                        if (_cursor.isNull(_cursorIndexOfThemeCode)) {
                            _tmpThemeCode = null
                        } else {
                            _tmpThemeCode = _cursor.getString(_cursorIndexOfThemeCode)
                        }
                        val _tmpMessageUniqueId: Long
                        _tmpMessageUniqueId = _cursor.getLong(_cursorIndexOfMessageUniqueId)
                        val _tmpMessageType: Int
                        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType)
                        val _tmpMessageString: String?
                        if (_cursor.isNull(_cursorIndexOfMessageString)) {
                            _tmpMessageString = null
                        } else {
                            _tmpMessageString = _cursor.getString(_cursorIndexOfMessageString)
                        }
                        // Rows are converted only when scenesCode and themeCode are both present;
                        // the filter on scenesCode does not rule out a NULL themeCode.
                        _item =
                            AiTalkEntry(_tmpFrom, _tmpSessionCode, _tmpScenesCode!!, _tmpThemeCode!!, _tmpMessageUniqueId, _tmpMessageType, _tmpMessageString)
                        val _tmpUid: Long
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid)
                        _item.uid = _tmpUid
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

    /**
     * Pages through one session and scene, newest uid first. OFFSET skips rows before LIMIT counts
     * them. For example, limit 20 and offset 40 return the 41st to 60th highest uids, and an
     * offset past the end returns an empty list.
     */
    override suspend fun queryScenesCodePaging(
        sessionCode: String?,
        scenesCode: String?,
        limit: Int,
        offset: Int
    ): MutableList<AiTalkEntry> {
        val _sql: String =
            "SELECT * FROM AiTalkEntry where sessionCode = ? and scenesCode = ? ORDER BY uid DESC LIMIT ? OFFSET ?"
        // Four arguments: the two text filters first, then LIMIT and OFFSET as integers, matching
        // their order in the SQL.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 4)
        var _argIndex: Int = 1
        if (sessionCode == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, sessionCode)
        }
        _argIndex = 2
        if (scenesCode == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, scenesCode)
        }
        // limit and offset are widened to Long for bindLong and used as given, with no range check
        // in Kotlin.
        _argIndex = 3
        _statement.bindLong(_argIndex, limit.toLong())
        _argIndex = 4
        _statement.bindLong(_argIndex, offset.toLong())
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        // Each page is a one-shot read. Rows written between two calls can shift which rows the
        // same offset returns, because the ordering is by uid.
        return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<MutableList<AiTalkEntry>> {
            public override fun call(): MutableList<AiTalkEntry> {
                val _cursor: Cursor = query(db, _statement, false, _cancellationSignal)
                try {
                    val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, "from")
                    val _cursorIndexOfSessionCode: Int = getColumnIndexOrThrow(_cursor, "sessionCode")
                    val _cursorIndexOfScenesCode: Int = getColumnIndexOrThrow(_cursor, "scenesCode")
                    val _cursorIndexOfThemeCode: Int = getColumnIndexOrThrow(_cursor, "themeCode")
                    val _cursorIndexOfMessageUniqueId: Int = getColumnIndexOrThrow(_cursor, "messageUniqueId")
                    val _cursorIndexOfMessageType: Int = getColumnIndexOrThrow(_cursor, "messageType")
                    val _cursorIndexOfMessageString: Int = getColumnIndexOrThrow(_cursor, "message")
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                    val _result: MutableList<AiTalkEntry> = ArrayList<AiTalkEntry>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: AiTalkEntry
                        val _tmpFrom: Int
                        _tmpFrom = _cursor.getInt(_cursorIndexOfFrom)
                        val _tmpSessionCode: String?
                        if (_cursor.isNull(_cursorIndexOfSessionCode)) {
                            _tmpSessionCode = null
                        } else {
                            _tmpSessionCode = _cursor.getString(_cursorIndexOfSessionCode)
                        }
                        val _tmpScenesCode: String?
                        if (_cursor.isNull(_cursorIndexOfScenesCode)) {
                            _tmpScenesCode = null
                        } else {
                            _tmpScenesCode = _cursor.getString(_cursorIndexOfScenesCode)
                        }
                        val _tmpThemeCode: String?
                        if (_cursor.isNull(_cursorIndexOfThemeCode)) {
                            _tmpThemeCode = null
                        } else {
                            _tmpThemeCode = _cursor.getString(_cursorIndexOfThemeCode)
                        }
                        val _tmpMessageUniqueId: Long
                        _tmpMessageUniqueId = _cursor.getLong(_cursorIndexOfMessageUniqueId)
                        val _tmpMessageType: Int
                        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType)
                        val _tmpMessageString: String?
                        if (_cursor.isNull(_cursorIndexOfMessageString)) {
                            _tmpMessageString = null
                        } else {
                            _tmpMessageString = _cursor.getString(_cursorIndexOfMessageString)
                        }
                        _item =
                            AiTalkEntry(_tmpFrom, _tmpSessionCode, _tmpScenesCode!!, _tmpThemeCode!!, _tmpMessageUniqueId, _tmpMessageType, _tmpMessageString)
                        val _tmpUid: Long
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid)
                        _item.uid = _tmpUid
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

    /**
     * All entries of one session across every scene and theme, in no defined order. A null
     * sessionCode matches nothing.
     */
    override suspend fun querySessionCode(sessionCode: String?): MutableList<AiTalkEntry> {
        val _sql: String = "SELECT * FROM AiTalkEntry where sessionCode = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (sessionCode == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, sessionCode)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<MutableList<AiTalkEntry>> {
            public override fun call(): MutableList<AiTalkEntry> {
                val _cursor: Cursor = query(db, _statement, false, _cancellationSignal)
                try {
                    val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, "from")
                    val _cursorIndexOfSessionCode: Int = getColumnIndexOrThrow(_cursor, "sessionCode")
                    val _cursorIndexOfScenesCode: Int = getColumnIndexOrThrow(_cursor, "scenesCode")
                    val _cursorIndexOfThemeCode: Int = getColumnIndexOrThrow(_cursor, "themeCode")
                    val _cursorIndexOfMessageUniqueId: Int = getColumnIndexOrThrow(_cursor, "messageUniqueId")
                    val _cursorIndexOfMessageType: Int = getColumnIndexOrThrow(_cursor, "messageType")
                    val _cursorIndexOfMessageString: Int = getColumnIndexOrThrow(_cursor, "message")
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                    val _result: MutableList<AiTalkEntry> = ArrayList<AiTalkEntry>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: AiTalkEntry
                        val _tmpFrom: Int
                        _tmpFrom = _cursor.getInt(_cursorIndexOfFrom)
                        val _tmpSessionCode: String?
                        if (_cursor.isNull(_cursorIndexOfSessionCode)) {
                            _tmpSessionCode = null
                        } else {
                            _tmpSessionCode = _cursor.getString(_cursorIndexOfSessionCode)
                        }
                        val _tmpScenesCode: String?
                        if (_cursor.isNull(_cursorIndexOfScenesCode)) {
                            _tmpScenesCode = null
                        } else {
                            _tmpScenesCode = _cursor.getString(_cursorIndexOfScenesCode)
                        }
                        val _tmpThemeCode: String?
                        if (_cursor.isNull(_cursorIndexOfThemeCode)) {
                            _tmpThemeCode = null
                        } else {
                            _tmpThemeCode = _cursor.getString(_cursorIndexOfThemeCode)
                        }
                        val _tmpMessageUniqueId: Long
                        _tmpMessageUniqueId = _cursor.getLong(_cursorIndexOfMessageUniqueId)
                        val _tmpMessageType: Int
                        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType)
                        val _tmpMessageString: String?
                        if (_cursor.isNull(_cursorIndexOfMessageString)) {
                            _tmpMessageString = null
                        } else {
                            _tmpMessageString = _cursor.getString(_cursorIndexOfMessageString)
                        }
                        // Same rule as the other reads: NULL in scenesCode or themeCode throws
                        // here, even though the filter is only on sessionCode.
                        _item =
                            AiTalkEntry(_tmpFrom, _tmpSessionCode, _tmpScenesCode!!, _tmpThemeCode!!, _tmpMessageUniqueId, _tmpMessageType, _tmpMessageString)
                        val _tmpUid: Long
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid)
                        _item.uid = _tmpUid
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

    /**
     * All entries that carry one themeCode, in no defined order. A null argument matches nothing.
     */
    override suspend fun queryThemeCode(themeCode: String?): MutableList<AiTalkEntry> {
        val _sql: String = "SELECT * FROM AiTalkEntry where themeCode = ?"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        var _argIndex: Int = 1
        if (themeCode == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, themeCode)
        }
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(db, false, _cancellationSignal, object : Callable<MutableList<AiTalkEntry>> {
            public override fun call(): MutableList<AiTalkEntry> {
                val _cursor: Cursor = query(db, _statement, false, _cancellationSignal)
                try {
                    val _cursorIndexOfFrom: Int = getColumnIndexOrThrow(_cursor, "from")
                    val _cursorIndexOfSessionCode: Int = getColumnIndexOrThrow(_cursor, "sessionCode")
                    val _cursorIndexOfScenesCode: Int = getColumnIndexOrThrow(_cursor, "scenesCode")
                    val _cursorIndexOfThemeCode: Int = getColumnIndexOrThrow(_cursor, "themeCode")
                    val _cursorIndexOfMessageUniqueId: Int = getColumnIndexOrThrow(_cursor, "messageUniqueId")
                    val _cursorIndexOfMessageType: Int = getColumnIndexOrThrow(_cursor, "messageType")
                    val _cursorIndexOfMessageString: Int = getColumnIndexOrThrow(_cursor, "message")
                    val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_cursor, "uid")
                    val _result: MutableList<AiTalkEntry> = ArrayList<AiTalkEntry>(_cursor.count)
                    while (_cursor.moveToNext()) {
                        val _item: AiTalkEntry
                        val _tmpFrom: Int
                        _tmpFrom = _cursor.getInt(_cursorIndexOfFrom)
                        val _tmpSessionCode: String?
                        if (_cursor.isNull(_cursorIndexOfSessionCode)) {
                            _tmpSessionCode = null
                        } else {
                            _tmpSessionCode = _cursor.getString(_cursorIndexOfSessionCode)
                        }
                        val _tmpScenesCode: String?
                        if (_cursor.isNull(_cursorIndexOfScenesCode)) {
                            _tmpScenesCode = null
                        } else {
                            _tmpScenesCode = _cursor.getString(_cursorIndexOfScenesCode)
                        }
                        val _tmpThemeCode: String?
                        if (_cursor.isNull(_cursorIndexOfThemeCode)) {
                            _tmpThemeCode = null
                        } else {
                            _tmpThemeCode = _cursor.getString(_cursorIndexOfThemeCode)
                        }
                        val _tmpMessageUniqueId: Long
                        _tmpMessageUniqueId = _cursor.getLong(_cursorIndexOfMessageUniqueId)
                        val _tmpMessageType: Int
                        _tmpMessageType = _cursor.getInt(_cursorIndexOfMessageType)
                        val _tmpMessageString: String?
                        if (_cursor.isNull(_cursorIndexOfMessageString)) {
                            _tmpMessageString = null
                        } else {
                            _tmpMessageString = _cursor.getString(_cursorIndexOfMessageString)
                        }
                        // Same construction rule: a matched row with NULL scenesCode throws at !!,
                        // which ends the read.
                        _item =
                            AiTalkEntry(_tmpFrom, _tmpSessionCode, _tmpScenesCode!!, _tmpThemeCode!!, _tmpMessageUniqueId, _tmpMessageType, _tmpMessageString)
                        val _tmpUid: Long
                        _tmpUid = _cursor.getLong(_cursorIndexOfUid)
                        _item.uid = _tmpUid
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

    /**
     * Room asks getRequiredConverters which type converters this implementation depends on. The
     * list is empty because every field here is an Int, Long or String that is bound and read
     * directly.
     */
    companion object {
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> = emptyList<Class<*>>()
    }
}
