/*
 * Room's concrete AiTalkDatabase: it builds the SQLite open helper whose callback creates, drops,
 * migrates and checks the five entity tables, sets up change tracking over those tables, and hands
 * out one DAO per entity group. The builder in getAiTalkDatabase instantiates it, and
 * createOpenHelper supplies the callback that runs when the file is first opened. A new file goes
 * through createAllTables and onCreate. An older file goes through onPreMigrate, the registered
 * migrations and onPostMigrate, or through dropAllTables and createAllTables when the destructive
 * fallback applies. After any of these, onValidateSchema compares the result with the expected
 * layout, and onOpen stores the connection and starts the invalidation tracker that the DAOs rely
 * on.
 */
package android.talk.ai.data.database

import android.talk.ai.data.database.entrys.AiPhraseTranslateDao
import android.talk.ai.data.database.entrys.AiPhraseTranslateDao_Impl
import android.talk.ai.data.database.entrys.AiTalkDao
import android.talk.ai.data.database.entrys.AiTalkDao_Impl
import android.talk.ai.data.database.entrys.AiTranslateDao
import android.talk.ai.data.database.entrys.AiTranslateDao_Impl
import android.talk.ai.data.database.favorite.AiTalkFavoriteDao
import android.talk.ai.data.database.favorite.AiTalkFavoriteDao_Impl
import android.talk.ai.data.database.scenes.AiTalkScenesDao
import android.talk.ai.data.database.scenes.AiTalkScenesDao_Impl
import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.HashMap
import java.util.HashSet

/**
 * Each DAO field uses Kotlin's default synchronized lazy. The implementation is built on the first
 * accessor call, and concurrent first calls still receive the same single instance.
 */
public class AiTalkDatabase_Impl : AiTalkDatabase() {
  private val _aiTalkDao: Lazy<AiTalkDao> = lazy {
    AiTalkDao_Impl(this)
  }

  private val _aiTalkFavoriteDao: Lazy<AiTalkFavoriteDao> = lazy {
    AiTalkFavoriteDao_Impl(this)
  }

  private val _aiTalkScenesDao: Lazy<AiTalkScenesDao> = lazy {
    AiTalkScenesDao_Impl(this)
  }

  private val _aiPhraseTranslateDao: Lazy<AiPhraseTranslateDao> = lazy {
    AiPhraseTranslateDao_Impl(this)
  }

  private val _aiTranslateDao: Lazy<AiTranslateDao> = lazy {
    AiTranslateDao_Impl(this)
  }

  /**
   * Wraps the RoomOpenHelper callback in a SupportSQLiteOpenHelper. The helper is built by the
   * factory from config, under the file name that config carries, which is "aiTalkDatabase" from
   * the builder.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // Delegate(3) must match the @Database version, and the first hash passed after the delegate
    // must equal the one stored in room_master_table, or opening reports a schema mismatch.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(3) {
      // Runs only for a file with no schema yet. The five tables are created first and the
      // identity row last. Two statements are shared with the migrations, so a fresh version 3
      // file and an upgraded one end with identical tables, which onValidateSchema then checks.
      public override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `AiTalkEntry` (`from` INTEGER NOT NULL, `sessionCode` TEXT, `scenesCode` TEXT NOT NULL, `themeCode` TEXT NOT NULL, `messageUniqueId` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `message` TEXT, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `AiTalkFavoriteEntry` (`type` INTEGER NOT NULL, `scenesCode` TEXT NOT NULL, `favTime` INTEGER NOT NULL, `textOrigin` TEXT NOT NULL, `paraphrase` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `AiTalkScenesEntry` (`leaningId` INTEGER NOT NULL, `scenesCode` TEXT NOT NULL, `nameLocal` TEXT, `nameLeaning` TEXT, `themeScoreTotal` INTEGER, `themeScoreDescription` TEXT, `finishTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `themeScoreDetail` TEXT)")
        // Same statement as AiTalkDatabase.MIGRATION_1_2, which adds this table to a version 1 file.
        db.execSQL(AiTalkDatabase.CREATE_PHRASE_TRANSLATE_TABLE)
        // Same statement as MIGRATION_2_3. Editing CREATE_TRANSLATE_TABLE changes both fresh and
        // upgraded files, and the expected columns in onValidateSchema must change with it.
        db.execSQL(AiTalkDatabase.CREATE_TRANSLATE_TABLE)
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // OR REPLACE overwrites the single row with id 42 rather than failing when the row already
        // exists, so the table always holds exactly one stored hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3c1e7a0d9b6f4e2a8d5c7b1f0e9a6d43')")
      }

      // After the four tables are gone, callbacks are told about the destructive migration so
      // they can react to the lost data.
      public override fun dropAllTables(db: SupportSQLiteDatabase) {
        // IF EXISTS lets a destructive rebuild start from any older file. A version 1 file, for
        // example, has no AiPhraseTranslateEntry or AiTranslateEntry, and those two drops simply
        // do nothing. No foreign keys are declared between these tables, so the drop order does
        // not matter.
        db.execSQL("DROP TABLE IF EXISTS `AiTalkEntry`")
        db.execSQL("DROP TABLE IF EXISTS `AiTalkFavoriteEntry`")
        db.execSQL("DROP TABLE IF EXISTS `AiTalkScenesEntry`")
        db.execSQL("DROP TABLE IF EXISTS `AiPhraseTranslateEntry`")
        db.execSQL("DROP TABLE IF EXISTS `AiTranslateEntry`")
        // mCallbacks is read once into a local. It is null when no RoomDatabase.Callback was
        // registered, in which case the loop is skipped.
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onDestructiveMigration(db)
          }
        }
      }

      // Forwards the creation event to registered callbacks after createAllTables has built the
      // tables, so a callback can seed rows into an existing schema.
      public override fun onCreate(db: SupportSQLiteDatabase) {
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onCreate(db)
          }
        }
      }

      public override fun onOpen(db: SupportSQLiteDatabase) {
        // The connection is stored before the tracker is initialised and the callbacks run, so
        // both already see an open database through this instance.
        mDatabase = db
        internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = mCallbacks
        if (_callbacks != null) {
          for (_i in _callbacks.indices) {
            _callbacks[_i].onOpen(db)
          }
        }
      }

      // Trigger names are collected into a list first and dropped afterwards, so the cursor is
      // closed before any DROP runs. Only triggers whose names start with the
      // room_fts_content_sync_ prefix are removed. A trigger named
      // room_fts_content_sync_X_BEFORE_UPDATE would be dropped, while one named audit_log would
      // stay.
      public override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Drop leftover FTS content sync triggers before migrating
        val triggerNames: List<String> = buildList {
          db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
              add(cursor.getString(0))
            }
          }
        }
        for (triggerName in triggerNames) {
          if (triggerName.startsWith("room_fts_content_sync_")) {
            db.execSQL("DROP TRIGGER IF EXISTS $triggerName")
          }
        }
      }

      // Nothing extra runs once the migrations have finished. Validation follows directly.
      public override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks the five tables in a fixed order. For each one it builds the expected TableInfo
      // from the column name, type, not-null flag, primary-key position and a null default, then
      // reads the actual layout with TableInfo.read. The first table that differs returns a failed
      // result with an Expected/Found message. If a migration created speechText as nullable, for
      // example, the not-null flag true below would differ and opening would fail.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // The initial capacity of 8 is only a sizing hint for the eight AiTalkEntry columns.
        // Comparison does not depend on it.
        val _columnsAiTalkEntry: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsAiTalkEntry.put("from", TableInfo.Column("from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkEntry.put("sessionCode", TableInfo.Column("sessionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkEntry.put("scenesCode", TableInfo.Column("scenesCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkEntry.put("themeCode", TableInfo.Column("themeCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkEntry.put("messageUniqueId", TableInfo.Column("messageUniqueId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkEntry.put("messageType", TableInfo.Column("messageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkEntry.put("message", TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // A primary-key position of 1 marks uid as the single-column key. Every other column has
        // position 0, meaning it is not part of the key.
        _columnsAiTalkEntry.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAiTalkEntry: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAiTalkEntry: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAiTalkEntry: TableInfo = TableInfo("AiTalkEntry", _columnsAiTalkEntry, _foreignKeysAiTalkEntry, _indicesAiTalkEntry)
        val _existingAiTalkEntry: TableInfo = TableInfo.read(db, "AiTalkEntry")
        if (!_infoAiTalkEntry.equals(_existingAiTalkEntry)) {
          // The message names the table and the entity class, then prints the expected and found
          // layouts one after the other, so the differing column can be spotted by comparing the
          // two.
          return RoomOpenHelper.ValidationResult(false, """
              |AiTalkEntry(android.talk.ai.data.database.entrys.AiTalkEntry).
              | Expected:
              |""".trimMargin() + _infoAiTalkEntry + """
              |
              | Found:
              |""".trimMargin() + _existingAiTalkEntry)
        }
        val _columnsAiTalkFavoriteEntry: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsAiTalkFavoriteEntry.put("type", TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkFavoriteEntry.put("scenesCode", TableInfo.Column("scenesCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkFavoriteEntry.put("favTime", TableInfo.Column("favTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkFavoriteEntry.put("textOrigin", TableInfo.Column("textOrigin", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkFavoriteEntry.put("paraphrase", TableInfo.Column("paraphrase", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkFavoriteEntry.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAiTalkFavoriteEntry: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAiTalkFavoriteEntry: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAiTalkFavoriteEntry: TableInfo = TableInfo("AiTalkFavoriteEntry", _columnsAiTalkFavoriteEntry, _foreignKeysAiTalkFavoriteEntry, _indicesAiTalkFavoriteEntry)
        val _existingAiTalkFavoriteEntry: TableInfo = TableInfo.read(db, "AiTalkFavoriteEntry")
        if (!_infoAiTalkFavoriteEntry.equals(_existingAiTalkFavoriteEntry)) {
          return RoomOpenHelper.ValidationResult(false, """
              |AiTalkFavoriteEntry(android.talk.ai.data.database.favorite.AiTalkFavoriteEntry).
              | Expected:
              |""".trimMargin() + _infoAiTalkFavoriteEntry + """
              |
              | Found:
              |""".trimMargin() + _existingAiTalkFavoriteEntry)
        }
        val _columnsAiTalkScenesEntry: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(9)
        _columnsAiTalkScenesEntry.put("leaningId", TableInfo.Column("leaningId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkScenesEntry.put("scenesCode", TableInfo.Column("scenesCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkScenesEntry.put("nameLocal", TableInfo.Column("nameLocal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkScenesEntry.put("nameLeaning", TableInfo.Column("nameLeaning", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkScenesEntry.put("themeScoreTotal", TableInfo.Column("themeScoreTotal", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkScenesEntry.put("themeScoreDescription", TableInfo.Column("themeScoreDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkScenesEntry.put("finishTime", TableInfo.Column("finishTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkScenesEntry.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTalkScenesEntry.put("themeScoreDetail", TableInfo.Column("themeScoreDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAiTalkScenesEntry: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAiTalkScenesEntry: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAiTalkScenesEntry: TableInfo = TableInfo("AiTalkScenesEntry", _columnsAiTalkScenesEntry, _foreignKeysAiTalkScenesEntry, _indicesAiTalkScenesEntry)
        val _existingAiTalkScenesEntry: TableInfo = TableInfo.read(db, "AiTalkScenesEntry")
        if (!_infoAiTalkScenesEntry.equals(_existingAiTalkScenesEntry)) {
          return RoomOpenHelper.ValidationResult(false, """
              |AiTalkScenesEntry(android.talk.ai.data.database.scenes.AiTalkScenesEntry).
              | Expected:
              |""".trimMargin() + _infoAiTalkScenesEntry + """
              |
              | Found:
              |""".trimMargin() + _existingAiTalkScenesEntry)
        }
        // The map is compared by content, so the order of the put calls need not follow
        // CREATE_PHRASE_TRANSLATE_TABLE. All five columns are not-null, with id as the key.
        val _columnsAiPhraseTranslateEntry: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsAiPhraseTranslateEntry.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiPhraseTranslateEntry.put("speechText", TableInfo.Column("speechText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiPhraseTranslateEntry.put("translatedText", TableInfo.Column("translatedText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiPhraseTranslateEntry.put("speechLang", TableInfo.Column("speechLang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiPhraseTranslateEntry.put("translateLang", TableInfo.Column("translateLang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAiPhraseTranslateEntry: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesAiPhraseTranslateEntry: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoAiPhraseTranslateEntry: TableInfo = TableInfo("AiPhraseTranslateEntry", _columnsAiPhraseTranslateEntry, _foreignKeysAiPhraseTranslateEntry, _indicesAiPhraseTranslateEntry)
        val _existingAiPhraseTranslateEntry: TableInfo = TableInfo.read(db, "AiPhraseTranslateEntry")
        if (!_infoAiPhraseTranslateEntry.equals(_existingAiPhraseTranslateEntry)) {
          return RoomOpenHelper.ValidationResult(false, """
              |AiPhraseTranslateEntry(android.talk.ai.data.database.entrys.AiPhraseTranslateEntry).
              | Expected:
              |""".trimMargin() + _infoAiPhraseTranslateEntry + """
              |
              | Found:
              |""".trimMargin() + _existingAiPhraseTranslateEntry)
        }
        // userId is the only nullable column in this table, matching CREATE_TRANSLATE_TABLE, where
        // it is the only column without NOT NULL.
        val _columnsAiTranslateEntry: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(7)
        _columnsAiTranslateEntry.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTranslateEntry.put("position", TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTranslateEntry.put("translatedText", TableInfo.Column("translatedText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTranslateEntry.put("speechText", TableInfo.Column("speechText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTranslateEntry.put("speechLangRegionSubtags", TableInfo.Column("speechLangRegionSubtags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTranslateEntry.put("translateLandRegionSubtags", TableInfo.Column("translateLandRegionSubtags", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAiTranslateEntry.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty foreign-key and index sets are passed inline here. The comparison is the same as
        // the named empty sets used for the other tables.
        val _infoAiTranslateEntry: TableInfo = TableInfo("AiTranslateEntry", _columnsAiTranslateEntry, HashSet<TableInfo.ForeignKey>(0), HashSet<TableInfo.Index>(0))
        val _existingAiTranslateEntry: TableInfo = TableInfo.read(db, "AiTranslateEntry")
        if (!_infoAiTranslateEntry.equals(_existingAiTranslateEntry)) {
          return RoomOpenHelper.ValidationResult(false, """
              |AiTranslateEntry(android.talk.ai.data.database.entrys.AiTranslateEntry).
              | Expected:
              |""".trimMargin() + _infoAiTranslateEntry + """
              |
              | Found:
              |""".trimMargin() + _existingAiTranslateEntry)
        }
        // Reached only when all five tables match their expected layout.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }

, "3c1e7a0d9b6f4e2a8d5c7b1f0e9a6d43", "b66b2abc9d743a7fa2545a36c5a78517")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }

  /**
   * No FTS shadow tables or views exist, so both maps are empty and only these four tables
   * produce change notifications.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // The table names listed here are the ones observers can watch for changes. The list names the
    // same five entities as the @Database annotation.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AiTalkEntry","AiTalkFavoriteEntry","AiTalkScenesEntry","AiPhraseTranslateEntry","AiTranslateEntry")
  }

  public override fun clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // emptying and vacuuming can take a long time.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All four deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `AiTalkEntry`")
      _db.execSQL("DELETE FROM `AiTalkFavoriteEntry`")
      _db.execSQL("DELETE FROM `AiTalkScenesEntry`")
      _db.execSQL("DELETE FROM `AiPhraseTranslateEntry`")
      _db.execSQL("DELETE FROM `AiTranslateEntry`")
      super.setTransactionSuccessful()
    } finally {
      // endTransaction sits in finally, so the transaction is closed even when a DELETE throws. In
      // that case nothing was marked successful and every delete is rolled back.
      super.endTransaction()
      // The checkpoint and VACUUM run whether or not the deletes succeeded. The FULL checkpoint
      // copies the write-ahead log into the main file before VACUUM rebuilds it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite rejects VACUUM inside an open transaction. If the caller still holds an outer
      // transaction on this connection, the rows are deleted but the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each DAO interface to the converter classes its implementation declares it needs, so Room
   * can check at build time that every required converter was supplied.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(AiTalkDao::class.java, AiTalkDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AiTalkFavoriteDao::class.java, AiTalkFavoriteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AiTalkScenesDao::class.java, AiTalkScenesDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AiPhraseTranslateDao::class.java, AiPhraseTranslateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AiTranslateDao::class.java, AiTranslateDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs exist. Upgrades rely only on MIGRATION_1_2 and MIGRATION_2_3
   * registered in the builder, plus the destructive fallback.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so Room adds no automatic migrations of its own.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor returns its lazy value, so repeated calls give the same DAO object for the
   * lifetime of this database instance.
   */
  public override fun aiTalkDao(): AiTalkDao = _aiTalkDao.value

  public override fun aiTalkFavoriteDao(): AiTalkFavoriteDao = _aiTalkFavoriteDao.value

  public override fun aiTalkScenesDao(): AiTalkScenesDao = _aiTalkScenesDao.value

  public override fun aiPhraseTranslateDao(): AiPhraseTranslateDao = _aiPhraseTranslateDao.value

  public override fun aiTranslateDao(): AiTranslateDao = _aiTranslateDao.value
}
