/*
 * Tells Hilt how to build the Room database and its DAO for the whole app. The database is built
 * once in the singleton component from the application context, in the file tiktok_giveaway.db.
 * The unscoped DAO provider asks that database for its DAO on each injection.
 */
package com.of.tiktokgiveaway.di

import android.content.Context
import androidx.room.Room
import com.of.tiktokgiveaway.data.local.TiktokGiveawayDao
import com.of.tiktokgiveaway.data.local.TiktokGiveawayDatabase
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
    fun provideDatabase(@ApplicationContext context: Context): TiktokGiveawayDatabase =
        Room.databaseBuilder(context, TiktokGiveawayDatabase::class.java, "tiktok_giveaway.db").build()

    @Provides
    fun provideTiktokGiveawayDao(database: TiktokGiveawayDatabase): TiktokGiveawayDao =
        database.tiktokGiveawayDao()
}
