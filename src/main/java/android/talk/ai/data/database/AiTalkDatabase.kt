package android.talk.ai.data.database

import android.content.Context
import android.talk.ai.data.database.entrys.AiTalkDao
import android.talk.ai.data.database.entrys.AiTalkEntry
import android.talk.ai.data.database.favorite.AiTalkFavoriteDao
import android.talk.ai.data.database.favorite.AiTalkFavoriteEntry
import android.talk.ai.data.database.scenes.AiTalkScenesDao
import android.talk.ai.data.database.scenes.AiTalkScenesEntry
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [AiTalkEntry::class, AiTalkFavoriteEntry::class,AiTalkScenesEntry::class], version = 1, exportSchema = true
)
/**
 * Changing an entity without a matching migration makes Room drop and recreate every table, losing
 * all stored rows.
 */
abstract class AiTalkDatabase : RoomDatabase() {
    abstract fun aiTalkDao(): AiTalkDao

    abstract fun aiTalkFavoriteDao(): AiTalkFavoriteDao

    abstract fun aiTalkScenesDao(): AiTalkScenesDao

    companion object {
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
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
