/*
 * Implements HistoryDao over the app's Room database. It covers reads and writes of history rows,
 * the links between history items and QR templates, and the loading of those templates. Writes
 * wrap an EntityWriteCallable or TaskCallable and reads wrap a HistoryQueryCallable; these call
 * back into this object's adapters, database and fillTemplatesByHistory. The four statement
 * adapters and the eye-shape converter are built once in the constructor and shared by every call.
 * Template rows are decoded here column by column into Options and QRTemplate objects, with enum
 * columns parsed by name.
 */
package app.history;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import converters.BrushConverter;

import im.fdx.qrcode.data.AppDatabase_Impl;
import im.fdx.qrcode.data.EyeShapeConverter;
import im.fdx.qrcode.ui.custom.EyeShapeType;
import im.fdx.qrcode.ui.custom.Options;
import im.fdx.qrcode.ui.custom.QRTemplate;

import dalvelor.ColorItem;
import dalvelor.LogoShape;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import work.TaskCallable;

public final class QrTemplateDao implements HistoryDao {
    /**
     * Turns the stored eye-shape text back into an EyeShapeType in fillTemplatesByHistory.
     */
    public final EyeShapeConverter converters;
    public final AppDatabase_Impl database;
    public final HistoryAndTemplateInsertAdapter insertAdapter;
    /**
     * Because of INSERT OR REPLACE, inserting a history/template pair that already exists replaces
     * that row instead of failing on the composite primary key.
     */
    public final EntityInsertionAdapter<HistoryQRTemplateCrossRef> upsertAdapter;
    /**
     * Used by EntityWriteCallable kind 0; rows are matched only by id, so other fields of the
     * passed items play no part.
     */
    public final EntityDeletionOrUpdateAdapter<HistoryItem> deleteAdapter;
    public final HistoryUpdateAdapter replaceAdapter;

    public QrTemplateDao(AppDatabase_Impl appDatabase) {
        this.converters = new EyeShapeConverter();
        this.database = appDatabase;
        this.insertAdapter = new HistoryAndTemplateInsertAdapter(this, appDatabase, 0);
        this.upsertAdapter = new EntityInsertionAdapter<HistoryQRTemplateCrossRef>(appDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `history_qrtemplate` (`history_id`,`qrtemplate_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistoryQRTemplateCrossRef ref) {
                // Bind positions follow the VALUES list: 1 is history_id, 2 is qrtemplate_id.
                statement.bindString(1, ref.getHistoryId());
                statement.bindLong(2, ref.getQrTemplateId());
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<HistoryItem>(appDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `history` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HistoryItem item) {
                statement.bindString(1, item.getId());
            }
        };
        this.replaceAdapter = new HistoryUpdateAdapter(this, appDatabase);
    }

    /**
     * Shared select list for the three history reads. HistoryQueryCallable finds each column by
     * name, so the order here does not change how rows are read.
     */
    private static final String HISTORY_COLUMNS = "`content`,`history_type`,`code_type`,`is_favorite`,`note`,`datetime`,`id`";

    @Override
    public Object insertHistory(HistoryItem historyItem, Continuation<? super Long> continuation) {
        // The true argument asks CoroutinesRoom to run the callable in a transaction, the same as
        // the other write methods below.
        return CoroutinesRoom.execute(this.database, true, new TaskCallable(this, 2, historyItem), continuation);
    }

    @Override
    public Object insertHistories(HistoryItem[] historyItems, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new EntityWriteCallable(this, historyItems, 2), continuation);
    }

    @Override
    public Object saveHistories(HistoryItem[] historyItems, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new EntityWriteCallable(this, historyItems, 0), continuation);
    }

    @Override
    public Object updateHistories(HistoryItem[] historyItems, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new EntityWriteCallable(this, historyItems, 1), continuation);
    }

    @Override
    public Object insertCrossRefs(HistoryQRTemplateCrossRef[] crossRefs, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new TaskCallable(this, 1, crossRefs), continuation);
    }

    @Override
    public Flow<List<HistoryItem>> getHistoryByType(String historyType) {
        // The 1 is the number of bind arguments the query will hold; it must match the count of ?
        // in the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT " + HISTORY_COLUMNS + " FROM `history` WHERE `history_type` = ? ORDER BY `datetime` DESC", 1);
        query.bindString(1, historyType);
        // createFlow watches the history table and reruns the kind 0 callable on each change,
        // emitting the newest list, sorted newest datetime first.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"history"}, new HistoryQueryCallable(this, query, 0));
    }

    @Override
    public Object findHistories(String content, String historyType, Continuation<? super List<HistoryItem>> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT " + HISTORY_COLUMNS + " FROM `history` WHERE `content` = ? AND `history_type` = ?", 2);
        query.bindString(1, content);
        query.bindString(2, historyType);
        // One-shot read with a cancellation signal, so cancelling the calling coroutine can stop
        // the running query.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new HistoryQueryCallable(this, query, 1), continuation);
    }

    @Override
    public Object findHistoryWithTemplate(String id, Continuation<? super HistoryWithQRTemplate> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT " + HISTORY_COLUMNS + " FROM `history` WHERE `id` = ?", 1);
        query.bindString(1, id);
        // Runs in a transaction so the history row and its templates, read by two queries, come
        // from one consistent state.
        return CoroutinesRoom.execute(this.database, true, DBUtil.createCancellationSignal(), new HistoryQueryCallable(this, query, 2), continuation);
    }

    /**
     * Parses a stored body_shape_type text into ColorItem by exact, case-sensitive name, e.g.
     * "HEART" gives ColorItem.HEART. Any other text throws IllegalArgumentException naming the
     * value. A null value throws NullPointerException, since a switch on a null String does.
     */
    public static ColorItem toBodyShapeType(String value) {
        switch (value) {
            case "FLOWER": return ColorItem.FLOWER;
            case "CLOVER": return ColorItem.CLOVER;
            case "SNOW": return ColorItem.SNOW;
            case "SMALL_RECT": return ColorItem.SMALL_RECT;
            case "TRIANGLE": return ColorItem.TRIANGLE;
            case "PIE": return ColorItem.PIE;
            case "CIRCLE": return ColorItem.CIRCLE;
            case "NORMAL": return ColorItem.NORMAL;
            case "THUNDER": return ColorItem.THUNDER;
            case "SMALL_RECT_2": return ColorItem.SMALL_RECT_2;
            case "XXXXX": return ColorItem.XXXXX;
            case "DIAMOND": return ColorItem.DIAMOND;
            case "HEXAGRAM": return ColorItem.HEXAGRAM;
            case "BOOM": return ColorItem.BOOM;
            case "FOUR_STAR": return ColorItem.FOUR_STAR;
            case "ROTATE_RECT": return ColorItem.ROTATE_RECT;
            case "ROUNDED_CORNER_VERTICAL": return ColorItem.ROUNDED_CORNER_VERTICAL;
            case "SMALL_CIRCLE": return ColorItem.SMALL_CIRCLE;
            case "TEN": return ColorItem.TEN;
            case "BOX": return ColorItem.BOX;
            case "HEART": return ColorItem.HEART;
            case "ROUNDED_CORNER_CONNECT": return ColorItem.ROUNDED_CORNER_CONNECT;
            case "FIVE_STAR": return ColorItem.FIVE_STAR;
            case "ROUNDED_CORNER_HORIZONTAL": return ColorItem.ROUNDED_CORNER_HORIZONTAL;
            case "FISH": return ColorItem.FISH;
            case "NA": return ColorItem.NA;
            case "MEDIUM_CIRCLE": return ColorItem.MEDIUM_CIRCLE;
            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(value));
        }
    }

    /**
     * Appends to each list in the map the templates linked to that history id through
     * history_qrtemplate, leaving the map's keys alone; ids with no links keep their lists
     * unchanged. The caller owns the lists and must pass the map already keyed by every id it
     * wants filled.
     */
    public final void fillTemplatesByHistory(ArrayMap<String, ArrayList<QRTemplate>> templatesByHistory) {
        java.util.Set<String> keys = templatesByHistory.keySet();
        // An empty map returns before any SQL is built or run.
        if (keys.isEmpty()) {
            return;
        }
        // Larger maps are split so no single query binds more than 999 arguments, SQLite's
        // long-standing default limit. For 2500 keys the loop recurses with batches of 999, 999
        // and then 502. The batch holds the same list objects as the full map, so results land in
        // the caller's lists.
        if (templatesByHistory.size() > 999) {
            // Process large maps in batches of 999 keys.
            ArrayMap<String, ArrayList<QRTemplate>> batch = new ArrayMap<>(999);
            int total = templatesByHistory.size();
            int index = 0;
            int batchCount = 0;
            while (index < total) {
                batch.put(templatesByHistory.keyAt(index), templatesByHistory.valueAt(index));
                index++;
                batchCount++;
                if (batchCount == 999) {
                    fillTemplatesByHistory(batch);
                    // Clearing reuses one batch map; the filled lists survive because the full map
                    // still holds them.
                    batch.clear();
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                fillTemplatesByHistory(batch);
            }
            return;
        }
        // Select positions matter below: 0 to 22 are template columns in this order, with
        // is_template at 3, and 23 is the junction's history_id.
        StringBuilder sql = new StringBuilder("SELECT `qr_template`.`name` AS `name`,`qr_template`.`is_builtin` AS `is_builtin`,`qr_template`.`hello_image_path` AS `hello_image_path`,`qr_template`.`is_template` AS `is_template`,`qr_template`.`datetime` AS `datetime`,`qr_template`.`id` AS `id`,`qr_template`.`option_bg_brush` AS `option_bg_brush`,`qr_template`.`option_fg_brush` AS `option_fg_brush`,`qr_template`.`option_fg_image_path` AS `option_fg_image_path`,`qr_template`.`option_bg_image_path` AS `option_bg_image_path`,`qr_template`.`option_logo_path` AS `option_logo_path`,`qr_template`.`option_logo_shape` AS `option_logo_shape`,`qr_template`.`option_logo_size` AS `option_logo_size`,`qr_template`.`option_body_shape_type` AS `option_body_shape_type`,`qr_template`.`option_eye_shape_type` AS `option_eye_shape_type`,`qr_template`.`option_is_eye_ball_custom_color` AS `option_is_eye_ball_custom_color`,`qr_template`.`option_is_eye_frame_custom_color` AS `option_is_eye_frame_custom_color`,`qr_template`.`option_eye_frame_brush` AS `option_eye_frame_brush`,`qr_template`.`option_eye_ball_brush` AS `option_eye_ball_brush`,`qr_template`.`option_text_display` AS `option_text_display`,`qr_template`.`option_text_display_color` AS `option_text_display_color`,`qr_template`.`option_text_location` AS `option_text_location`,`qr_template`.`option_id` AS `option_id`,_junction.`history_id` FROM `history_qrtemplate` AS _junction INNER JOIN `qr_template` ON (_junction.`qrtemplate_id` = `qr_template`.`id`) WHERE _junction.`history_id` IN (");
        int keyCount = keys.size();
        // Writes keyCount comma-separated placeholders, e.g. 3 keys give "?,?,?".
        StringUtil.appendPlaceholders(sql, keyCount);
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), keyCount);
        Iterator iterator = keys.iterator();
        // Bind positions start at 1 and follow the key set's iteration order, filling exactly
        // keyCount arguments.
        int argIndex = 1;
        while (iterator.hasNext()) {
            query.bindString(argIndex, (String) iterator.next());
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            while (cursor.moveToNext()) {
                // Rows are grouped by the history_id at position 23; a row whose id has no list in
                // the map is skipped.
                ArrayList<QRTemplate> templates = templatesByHistory.get(cursor.getString(23));
                if (templates != null) {
                    String name = cursor.getString(0);
                    boolean isBuiltin = cursor.getInt(1) != 0;
                    // Nullable text columns go through isNull so a SQL NULL stays null; the others
                    // are read directly.
                    String helloImagePath = cursor.isNull(2) ? null : cursor.getString(2);
                    long datetimeMillis = cursor.getLong(4);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(datetimeMillis);
                    long id = cursor.getLong(5);
                    Options options = new Options();
                    options.setBgBrush(BrushConverter.toBrush(cursor.getString(6)));
                    options.setFgBrush(BrushConverter.toBrush(cursor.getString(7)));
                    options.setFgImagePath(cursor.isNull(8) ? null : cursor.getString(8));
                    options.setBgImagePath(cursor.isNull(9) ? null : cursor.getString(9));
                    options.setLogoPath(cursor.isNull(10) ? null : cursor.getString(10));
                    String logoShapeValue = cursor.getString(11);
                    LogoShape logoShape;
                    // Only the three stored names are accepted and any other text throws, so a new
                    // LogoShape value needs a case here. The migrations default this column to
                    // ORIGINAL.
                    switch (logoShapeValue) {
                        case "ORIGINAL":
                            logoShape = LogoShape.ORIGINAL;
                            break;
                        case "CIRCLE":
                            logoShape = LogoShape.CIRCLE;
                            break;
                        case "ROUNDED":
                            logoShape = LogoShape.ROUNDED;
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(logoShapeValue));
                    }
                    options.setLogoShape(logoShape);
                    options.setLogoSize(cursor.getFloat(12));
                    // Same name-based parsing through toBodyShapeType; an unknown name aborts the
                    // whole read.
                    options.setBodyShapeType(toBodyShapeType(cursor.getString(13)));
                    String eyeShapeValue = cursor.isNull(14) ? null : cursor.getString(14);
                    // A NULL column and a text the converter maps to null both end in the
                    // IllegalStateException below.
                    EyeShapeType eyeShapeType = eyeShapeValue == null ? null : this.converters.read(eyeShapeValue);
                    if (eyeShapeType == null) {
                        throw new IllegalStateException("Expected NON-NULL 'im.fdx.qrcode.ui.custom.EyeShapeType', but it was NULL.");
                    }
                    options.setEyeShapeType(eyeShapeType);
                    options.setEyeBallCustomColor(cursor.getInt(15) != 0);
                    options.setEyeFrameCustomColor(cursor.getInt(16) != 0);
                    options.setEyeFrameBrush(BrushConverter.toBrush(cursor.getString(17)));
                    options.setEyeBallBrush(BrushConverter.toBrush(cursor.getString(18)));
                    options.setTextDisplay(cursor.getString(19));
                    options.setTextDisplayColor(BrushConverter.toBrush(cursor.getString(20)));
                    options.setTextLocation(cursor.getString(21));
                    options.setId(cursor.getInt(22));
                    QRTemplate template = new QRTemplate(name, isBuiltin, helloImagePath, calendar, options, id);
                    // is_template is not a constructor argument, so it is set on the built
                    // template, read from position 3.
                    template.setTemplate(cursor.getInt(3) != 0);
                    templates.add(template);
                }
            }
        } finally {
            cursor.close();
        }
    }
}
