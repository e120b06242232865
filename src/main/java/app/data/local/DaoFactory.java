/*
 * Function0 that builds a new database-backed object from an AppDatabase_Impl on each call, with
 * index picking the type.
 */
package app.data.local;

import com.valvotra.bnpl.data.database.AppDatabase_Impl;

import app.db.notifications.NotificationConverters;
import app.db.notifications.NotificationDatabase;
import events.EventDao;
import events.EventRequest;
import kotlin.jvm.functions.Function0;

public final class DaoFactory implements Function0 {

    public final int index;
    public final AppDatabase_Impl database;

    public DaoFactory(
            AppDatabase_Impl database,
            int index
    ) {
        this.index = index;
        this.database = database;
    }

    @Override
    public Object invoke() {
        // 0, 1 and 2 pick NotificationConverters, NotificationDatabase and EventRequest; any other
        // index, including a negative one, falls through to EventDao.
        switch (index) {
            case 0:
                return new NotificationConverters(database);
            case 1:
                return new NotificationDatabase(database);
            case 2:
                return new EventRequest(database);
            default:
                return new EventDao(database);
        }
    }
}
