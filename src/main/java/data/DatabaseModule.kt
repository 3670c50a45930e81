/*
 * Hilt module that opens one Room database file, tasks.db, per singleton component and hands out
 * its two DAOs.
 */
package data

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    @Provides
    @Singleton
    fun database(@ApplicationContext context: Context): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, "tasks.db").build()

    /**
     * Unscoped: each request asks the one shared database for its DAO again.
     */
    @Provides
    fun taskDao(database: AppDatabase) = database.taskDao()

    @Provides
    fun categoryDao(database: AppDatabase) = database.categoryDao()
}
