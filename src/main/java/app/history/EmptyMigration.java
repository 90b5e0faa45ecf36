package app.history;

/**
 * Migration step with no SQL, so the schema is left exactly as it was.
 */
public final class EmptyMigration implements androidx.room.migration.AutoMigrationSpec {
    @Override
    public final void onPostMigrate(androidx.sqlite.db.SupportSQLiteDatabase connection) {
        // Nothing to do for this step.
    }
}
