/*
 * Applies one schema step to the qr_template, option and history_qrtemplate tables. The kind given
 * at construction chooses the SQL, and from and to are passed to Room's Migration. Most steps add
 * a column to both qr_template and option, whose option_-prefixed columns mirror each other. One
 * step creates both tables, and two set up and then rebuild the history/template link table.
 */
package app.history;

public final class QrTemplateMigration extends androidx.room.migration.Migration {

    public final int kind;

    public QrTemplateMigration(int from, int to, int kind) {
        super(from, to);
        this.kind = kind;
    }

    @Override
    public final void migrate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        switch (this.kind) {
            case 0:
                // SQLite only adds a NOT NULL column when it has a non-null default, so existing
                // rows get is_template = 1.
                db.execSQL("ALTER TABLE `qr_template` ADD COLUMN `is_template` INTEGER NOT NULL DEFAULT 1");
                db.execSQL("CREATE TABLE IF NOT EXISTS `history_qrtemplate` (`history_id` TEXT NOT NULL, `qrtemplate_id` INTEGER NOT NULL, PRIMARY KEY(`history_id`, `qrtemplate_id`))");
                return;
            case 1:
                // Rebuilds the link table by copy, drop and rename. Rows are copied before the old
                // table is dropped, and the rename waits until the old name is free.
                db.execSQL("CREATE TABLE IF NOT EXISTS `_new_history_qrtemplate` (`history_id` TEXT NOT NULL, `qrtemplate_id` INTEGER NOT NULL, PRIMARY KEY(`history_id`, `qrtemplate_id`))");
                db.execSQL("INSERT INTO `_new_history_qrtemplate` (`history_id`,`qrtemplate_id`) SELECT `history_id`,`qrtemplate_id` FROM `history_qrtemplate`");
                db.execSQL("DROP TABLE `history_qrtemplate`");
                db.execSQL("ALTER TABLE `_new_history_qrtemplate` RENAME TO `history_qrtemplate`");
                // The index is made after the rename so it attaches to the final table name.
                db.execSQL("CREATE INDEX IF NOT EXISTS `index_history_qrtemplate_qrtemplate_id` ON `history_qrtemplate` (`qrtemplate_id`)");
                return;
            case 2:
                // Existing templates and options get a logo size of 1.0.
                db.execSQL("ALTER TABLE `qr_template` ADD COLUMN `option_logo_size` REAL NOT NULL DEFAULT 1.0");
                db.execSQL("ALTER TABLE `option` ADD COLUMN `logo_size` REAL NOT NULL DEFAULT 1.0");
                return;
            case 3:
                // IF NOT EXISTS makes this step a no-op for a table that already exists, so it
                // never alters existing columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `qr_template` (`name` TEXT NOT NULL, `is_builtin` INTEGER NOT NULL, `hello_image_path` TEXT, `datetime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `option_bg_brush` TEXT NOT NULL, `option_fg_brush` TEXT NOT NULL, `option_fg_image_path` TEXT, `option_logo_path` TEXT, `option_body_shape_type` TEXT NOT NULL, `option_eye_shape_type` TEXT NOT NULL, `option_is_eye_ball_custom_color` INTEGER NOT NULL, `option_is_eye_frame_custom_color` INTEGER NOT NULL, `option_eye_frame_brush` TEXT NOT NULL, `option_eye_ball_brush` TEXT NOT NULL, `option_text_display` TEXT NOT NULL, `option_text_display_color` TEXT NOT NULL, `option_id` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `option` (`bg_brush` TEXT NOT NULL, `fg_brush` TEXT NOT NULL, `fg_image_path` TEXT, `logo_path` TEXT, `body_shape_type` TEXT NOT NULL, `eye_shape_type` TEXT NOT NULL, `is_eye_ball_custom_color` INTEGER NOT NULL, `is_eye_frame_custom_color` INTEGER NOT NULL, `eye_frame_brush` TEXT NOT NULL, `eye_ball_brush` TEXT NOT NULL, `text_display` TEXT NOT NULL, `text_display_color` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                return;
            case 4:
                db.execSQL("ALTER TABLE `qr_template` ADD COLUMN `option_bg_image_path` TEXT DEFAULT NULL");
                db.execSQL("ALTER TABLE `option` ADD COLUMN `bg_image_path` TEXT DEFAULT NULL");
                return;
            case 5:
                // Existing rows get 'bottom' as their text location.
                db.execSQL("ALTER TABLE `qr_template` ADD COLUMN `option_text_location` TEXT NOT NULL DEFAULT 'bottom'");
                db.execSQL("ALTER TABLE `option` ADD COLUMN `text_location` TEXT NOT NULL DEFAULT 'bottom'");
                return;
            default:
                // 'ORIGINAL' is one of the three names QrTemplateDao parses into LogoShape, so old
                // rows read back without error.
                db.execSQL("ALTER TABLE `qr_template` ADD COLUMN `option_logo_shape` TEXT NOT NULL DEFAULT 'ORIGINAL'");
                db.execSQL("ALTER TABLE `option` ADD COLUMN `logo_shape` TEXT NOT NULL DEFAULT 'ORIGINAL'");
                return;
        }
    }
}
