/*
 * Implements TemplateDao over the qr_template table with Room. Insert and update go through
 * TaskCallable with codes 6 and 7, deletion runs inline in a transaction, and getAll returns a
 * Flow ordered newest datetime first. The constructor wires one converter and three adapters; the
 * update adapter reuses the insert adapter's binding and then appends the key. fromName turns a
 * stored name back into a ColorItem.
 */
package dalvelor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.history.HistoryAndTemplateInsertAdapter;

import im.fdx.qrcode.ui.custom.QRTemplate;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import work.TaskCallable;

import im.fdx.qrcode.data.AppDatabase_Impl;
import im.fdx.qrcode.data.EyeShapeConverter;

/**
 * Bundles the database with the eye-shape converter and the adapters built on it. All fields are fixed at
 * construction.
 */
public final class TemplateDaoHolder implements TemplateDao {
    public final AppDatabase_Impl database;
    public final HistoryAndTemplateInsertAdapter insertAdapter;
    public final EyeShapeConverter eyeShapeConverter;
    public final EntityDeletionOrUpdateAdapter<QRTemplate> updateAdapter;
    public final EntityDeletionOrUpdateAdapter<QRTemplate> deletionAdapter;

    public TemplateDaoHolder(AppDatabase_Impl appDatabase_Impl) {
        this.eyeShapeConverter = new EyeShapeConverter();
        this.database = appDatabase_Impl;
        // The converter is assigned before this adapter receives this, so it is already set if the
        // adapter reads it through the holder.
        this.insertAdapter = new HistoryAndTemplateInsertAdapter(this, appDatabase_Impl, 1);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<QRTemplate>(appDatabase_Impl) {
            @Override
            public String createQuery() {
                // There are 23 SET placeholders, so the WHERE id is the 24th. OR ABORT makes a
                // constraint conflict fail just this statement.
                return "UPDATE OR ABORT `qr_template` SET `name` = ?,`is_builtin` = ?,`hello_image_path` = ?,`is_template` = ?,`datetime` = ?,`id` = ?,`option_bg_brush` = ?,`option_fg_brush` = ?,`option_fg_image_path` = ?,`option_bg_image_path` = ?,`option_logo_path` = ?,`option_logo_shape` = ?,`option_logo_size` = ?,`option_body_shape_type` = ?,`option_eye_shape_type` = ?,`option_is_eye_ball_custom_color` = ?,`option_is_eye_frame_custom_color` = ?,`option_eye_frame_brush` = ?,`option_eye_ball_brush` = ?,`option_text_display` = ?,`option_text_display_color` = ?,`option_text_location` = ?,`option_id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, QRTemplate template) {
                // the columns in the insert adapter's order, then the key
                insertAdapter.bind(statement, template);
                // The row is matched by the template's current id, so an id that is not stored
                // updates nothing.
                statement.bindLong(24, template.getId());
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<QRTemplate>(appDatabase_Impl) {
            @Override
            public String createQuery() {
                return "DELETE FROM `qr_template` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, QRTemplate template) {
                // Only the id is bound; every other field of the template is ignored when
                // deleting.
                statement.bindLong(1, template.getId());
            }
        };
    }

    @Override
    public EyeShapeConverter getEyeShapeConverter() {
        return eyeShapeConverter;
    }

    @Override
    public Object insertQRTemplate(QRTemplate template, Continuation<? super Long> continuation) {
        // The flag true runs the callable in a Room transaction. The Object return is either the
        // result or the coroutine suspension marker.
        return CoroutinesRoom.execute(this.database, true, new TaskCallable(this, 6, template), continuation);
    }

    @Override
    public Object updateQRTemplates(QRTemplate[] templates, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new TaskCallable(this, 7, templates), continuation);
    }

    @Override
    public Object deleteQRTemplates(QRTemplate[] templates, Continuation<? super Unit> continuation) {
        // handleMultiple runs the DELETE once per template. Marking success before endTransaction
        // commits them all. If any one throws, the finally block ends the transaction without
        // success, so none are kept. The row count it returns is discarded.
        return CoroutinesRoom.execute(this.database, true, () -> {
            database.beginTransaction();
            try {
                deletionAdapter.handleMultiple(templates);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    @Override
    public Flow<List<QRTemplate>> getAll() {
        // The 0 is the argument count, which matches a query with no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `qr_template` ORDER BY `datetime` DESC", 0);
        // Naming qr_template makes the Flow run the query again whenever Room invalidates that
        // table. The flag false reads outside a transaction.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"qr_template"}, new TaskCallable(this, 8, query));
    }

    // Maps a stored constant name back to its enum value.
    public static ColorItem fromName(TemplateDaoHolder templateDaoHolder, String str) {
        // Matching is exact and case-sensitive: "CIRCLE" returns ColorItem.CIRCLE, while "circle"
        // or any name not listed throws IllegalArgumentException. A null str throws
        // NullPointerException at the switch.
        switch (str) {
            case "BOOM":
                return ColorItem.BOOM;
            case "BOX":
                return ColorItem.BOX;
            case "CIRCLE":
                return ColorItem.CIRCLE;
            case "CLOVER":
                return ColorItem.CLOVER;
            case "DIAMOND":
                return ColorItem.DIAMOND;
            case "FIVE_STAR":
                return ColorItem.FIVE_STAR;
            case "FISH":
                return ColorItem.FISH;
            case "FLOWER":
                return ColorItem.FLOWER;
            case "FOUR_STAR":
                return ColorItem.FOUR_STAR;
            case "HEART":
                return ColorItem.HEART;
            case "HEXAGRAM":
                return ColorItem.HEXAGRAM;
            case "MEDIUM_CIRCLE":
                return ColorItem.MEDIUM_CIRCLE;
            case "NA":
                return ColorItem.NA;
            case "NORMAL":
                return ColorItem.NORMAL;
            case "PIE":
                return ColorItem.PIE;
            case "ROTATE_RECT":
                return ColorItem.ROTATE_RECT;
            case "ROUNDED_CORNER_CONNECT":
                return ColorItem.ROUNDED_CORNER_CONNECT;
            case "ROUNDED_CORNER_HORIZONTAL":
                return ColorItem.ROUNDED_CORNER_HORIZONTAL;
            case "ROUNDED_CORNER_VERTICAL":
                return ColorItem.ROUNDED_CORNER_VERTICAL;
            case "SMALL_CIRCLE":
                return ColorItem.SMALL_CIRCLE;
            case "SMALL_RECT":
                return ColorItem.SMALL_RECT;
            case "SMALL_RECT_2":
                return ColorItem.SMALL_RECT_2;
            case "SNOW":
                return ColorItem.SNOW;
            case "TEN":
                return ColorItem.TEN;
            case "THUNDER":
                return ColorItem.THUNDER;
            case "TRIANGLE":
                return ColorItem.TRIANGLE;
            case "XXXXX":
                return ColorItem.XXXXX;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + str);
        }
    }
}
