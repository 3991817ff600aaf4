package android.talk.ai.data.database

import android.content.Context
import android.talk.ai.data.database.entrys.AiPhraseTranslateDao
import android.talk.ai.data.database.entrys.AiPhraseTranslateEntry
import android.talk.ai.data.database.entrys.AiTalkDao
import android.talk.ai.data.database.entrys.AiTalkEntry
import android.talk.ai.data.database.entrys.AiTranslateDao
import android.talk.ai.data.database.entrys.AiTranslateEntry
import android.talk.ai.data.database.favorite.AiTalkFavoriteDao
import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry
import android.talk.ai.data.database.scenes.AiTalkScenesDao
import android.talk.ai.data.database.scenes.AiTalkScenesEntry
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(
    entities = [AiTalkEntry::class, AiTalkFavoriteEntry::class,AiTalkScenesEntry::class, AiPhraseTranslateEntry::class, AiTranslateEntry::class], version = 3, exportSchema = true
)
/**
 * Changing an entity without a matching migration makes Room drop and recreate every table, losing
 * all stored rows.
 */
abstract class AiTalkDatabase : RoomDatabase() {
    abstract fun aiTalkDao(): AiTalkDao

    abstract fun aiTalkFavoriteDao(): AiTalkFavoriteDao

    abstract fun aiTalkScenesDao(): AiTalkScenesDao

    abstract fun aiPhraseTranslateDao(): AiPhraseTranslateDao

    abstract fun aiTranslateDao(): AiTranslateDao

    companion object {
        /** The phrase translation cache's table, as both a new file and the upgrade create it. */
        internal const val CREATE_PHRASE_TRANSLATE_TABLE = "CREATE TABLE IF NOT EXISTS `AiPhraseTranslateEntry` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `speechText` TEXT NOT NULL, `translatedText` TEXT NOT NULL, `speechLang` TEXT NOT NULL, `translateLang` TEXT NOT NULL)"

        /**
         * Version 2 adds the phrase translation cache. Creating only the new table keeps the chat
         * history, favorites and scores of a version 1 file.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_PHRASE_TRANSLATE_TABLE)
            }
        }

        /** The translate tool's conversation table, as both a new file and the upgrade create it. */
        internal const val CREATE_TRANSLATE_TABLE = "CREATE TABLE IF NOT EXISTS `AiTranslateEntry` (`userId` TEXT, `position` INTEGER NOT NULL, `translatedText` TEXT NOT NULL, `speechText` TEXT NOT NULL, `speechLangRegionSubtags` TEXT NOT NULL, `translateLandRegionSubtags` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"

        /** Version 3 adds the translate tool's table and keeps everything else. */
        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_TRANSLATE_TABLE)
            }
        }

        @Volatile
        private var aiTalkDatabase: AiTalkDatabase? = null

        fun getAiTalkDatabase(applicationContext: Context): AiTalkDatabase {
            aiTalkDatabase?.let {
                return it
            }
            synchronized(this) {
                if (aiTalkDatabase == null) {
                    aiTalkDatabase = initDatabase(applicationContext)
                }
            }
            return aiTalkDatabase!!
        }

        /**
         * The application context keeps the singleton from holding an Activity alive.
         */
        private fun initDatabase(context: Context): AiTalkDatabase {

            // Tables are recreated when no migration path is available
            return Room.databaseBuilder(
                context.applicationContext,
                AiTalkDatabase::class.java,
                "aiTalkDatabase"
            )
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
