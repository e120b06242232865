package app.db.notifications

import androidx.room.RoomDatabase

// Gap filled for the notifications' DAO (the database's generated AppDatabase_Impl builds it over itself;
// NotificationRepository reads through it): the database its queries run on.
class NotificationConverters(val database: RoomDatabase)
