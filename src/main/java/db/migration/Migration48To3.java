/*
 * A shared Room Migration instance with start version 48 and end version 3. Its migrate method
 * issues no SQL, so the database contents are left as they are.
 */
package db.migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Migration from version 48 to 3.
 */
public final class Migration48To3 extends Migration {

    public static final Migration48To3 INSTANCE = new Migration48To3(48, 3);

    public Migration48To3(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SupportSQLiteDatabase db) {
    }
}
