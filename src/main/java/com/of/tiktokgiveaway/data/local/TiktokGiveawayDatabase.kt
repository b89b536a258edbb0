/*
 * A Room database with one entity, HistoryItem, at schema version 1; Room generates the subclass
 * and the DAO accessor.
 */
package com.of.tiktokgiveaway.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.of.tiktokgiveaway.data.entity.local.HistoryItem

@Database(entities = [HistoryItem::class], version = 1, exportSchema = false)
abstract class TiktokGiveawayDatabase : RoomDatabase() {
    abstract fun tiktokGiveawayDao(): TiktokGiveawayDao
}
