/*
 * A shared Room Migration instance with start version 32 and end version 3. Its migrate method
 * issues no SQL, so the database contents are left as they are.
 */
package db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration from version 32 to 3.
 */
public final class Migration32To3 extends Migration {

    public static final Migration32To3 INSTANCE = new Migration32To3(32, 3);

    public Migration32To3(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
    }
}
