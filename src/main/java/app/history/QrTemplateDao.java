package app.history;

import L5.T5_2;
import L5.c7_2;
import L5.e7_2;

import android.database.Cursor;

import b0.H_2;

import im.fdx.qrcode.data.AppDatabase_Impl;
import im.fdx.qrcode.ui.custom.EyeShapeType;
import im.fdx.qrcode.ui.custom.Options;
import im.fdx.qrcode.ui.custom.QRTemplate;

import dalvelor.ColorItem;
import dalvelor.LogoShape;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Data access for history rows and their QR templates. The adapters are built once per instance
 * and shared by the write callables.
 */
public final class QrTemplateDao {
    public final o6.e typeConverter;
    public final T5_2 converters;
    public final AppDatabase_Impl database;
    public final HistoryAndTemplateInsertAdapter insertAdapter;
    public final K3.b_2 upsertAdapter;
    public final K3.s_2 deleteAdapter;
    public final HistoryUpdateAdapter replaceAdapter;

    public QrTemplateDao(AppDatabase_Impl appDatabase) {
        this.typeConverter = new o6.e(11);
        this.converters = new T5_2(1);
        this.database = appDatabase;
        this.insertAdapter = new HistoryAndTemplateInsertAdapter(this, appDatabase, 0);
        this.upsertAdapter = new K3.b_2(appDatabase, 7);
        this.deleteAdapter = new K3.s_2(appDatabase, 1);
        new K3.s_2(appDatabase, 2);
        new K3.s_2(appDatabase, 3);
        this.replaceAdapter = new HistoryUpdateAdapter(this, appDatabase);
        new K3.s_2(appDatabase, 4);
    }

    /**
     * Maps a stored name to ColorItem by exact, case-sensitive match. An unknown name throws
     * IllegalArgumentException rather than returning null, so one bad row fails the whole load. A
     * null value makes the String switch throw NullPointerException.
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
     * Fills each list in the map with the templates linked to that history id through
     * history_qrtemplate. Every key must already hold a list, and rows for ids not in the map are
     * skipped. An empty map returns at once.
     */
    public final void fillTemplatesByHistory(b0.e templatesByHistory) {
        b0.b_2 keys = (b0.b_2) templatesByHistory.keySet();
        H_2 keyStore = keys.A;
        if (keyStore.isEmpty()) {
            return;
        }
        // 999 matches SQLite's long-standing default limit on bound parameters per statement.
        // Larger maps are split and this method recurses on each batch. Example: 2,500 keys run as
        // 999 + 999 + 502.
        if (templatesByHistory.C > 999) {
            // Process large maps in batches of 999 keys.
            b0.e batch = new b0.e(999);
            int total = templatesByHistory.C;
            int index = 0;
            int batchCount = 0;
            while (index < total) {
                batch.put(templatesByHistory.g(index), templatesByHistory.k(index));
                index++;
                batchCount++;
                if (batchCount == 999) {
                    fillTemplatesByHistory(batch);
                    // The batch is cleared and reused, since the recursive call has finished with
                    // it by this point.
                    batch.clear();
                    batchCount = 0;
                }
            }
            if (batchCount > 0) {
                fillTemplatesByHistory(batch);
            }
            return;
        }
        // The column order here fixes the indexes read below: 0 is name, 23 is the junction's
        // history_id. Adding or moving a column means renumbering every cursor read.
        StringBuilder sql = B0.g_2.n("SELECT `qr_template`.`name` AS `name`,`qr_template`.`is_builtin` AS `is_builtin`,`qr_template`.`hello_image_path` AS `hello_image_path`,`qr_template`.`is_template` AS `is_template`,`qr_template`.`datetime` AS `datetime`,`qr_template`.`id` AS `id`,`qr_template`.`option_bg_brush` AS `option_bg_brush`,`qr_template`.`option_fg_brush` AS `option_fg_brush`,`qr_template`.`option_fg_image_path` AS `option_fg_image_path`,`qr_template`.`option_bg_image_path` AS `option_bg_image_path`,`qr_template`.`option_logo_path` AS `option_logo_path`,`qr_template`.`option_logo_shape` AS `option_logo_shape`,`qr_template`.`option_logo_size` AS `option_logo_size`,`qr_template`.`option_body_shape_type` AS `option_body_shape_type`,`qr_template`.`option_eye_shape_type` AS `option_eye_shape_type`,`qr_template`.`option_is_eye_ball_custom_color` AS `option_is_eye_ball_custom_color`,`qr_template`.`option_is_eye_frame_custom_color` AS `option_is_eye_frame_custom_color`,`qr_template`.`option_eye_frame_brush` AS `option_eye_frame_brush`,`qr_template`.`option_eye_ball_brush` AS `option_eye_ball_brush`,`qr_template`.`option_text_display` AS `option_text_display`,`qr_template`.`option_text_display_color` AS `option_text_display_color`,`qr_template`.`option_text_location` AS `option_text_location`,`qr_template`.`option_id` AS `option_id`,_junction.`history_id` FROM `history_qrtemplate` AS _junction INNER JOIN `qr_template` ON (_junction.`qrtemplate_id` = `qr_template`.`id`) WHERE _junction.`history_id` IN (");
        int keyCount = keyStore.C;
        e7_2.a(keyCount, sql);
        sql.append(")");
        p3.w_2 query = p3.w_2.h(keyCount, sql.toString());
        Iterator iterator = keys.iterator();
        // SQLite bind arguments are 1-based.
        int argIndex = 1;
        while (iterator.hasNext()) {
            query.n(argIndex, (String) iterator.next());
            argIndex++;
        }
        Cursor cursor = c7_2.c(this.database, query, false);
        try {
            while (cursor.moveToNext()) {
                // Index 23 is the junction's history_id, which picks the list this template row
                // belongs to.
                ArrayList templates = (ArrayList) templatesByHistory.get(cursor.getString(23));
                // A row whose id has no list is dropped rather than given a new one.
                if (templates != null) {
                    String name = cursor.getString(0);
                    boolean isBuiltin = cursor.getInt(1) != 0;
                    // Nullable columns are checked with isNull first. NOT NULL columns are read
                    // directly.
                    String helloImagePath = cursor.isNull(2) ? null : cursor.getString(2);
                    long datetimeMillis = cursor.getLong(4);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(datetimeMillis);
                    long id = cursor.getLong(5);
                    Options options = new Options();
                    options.setBgBrush(t8.b_2.d(cursor.getString(6)));
                    options.setFgBrush(t8.b_2.d(cursor.getString(7)));
                    options.setFgImagePath(cursor.isNull(8) ? null : cursor.getString(8));
                    options.setBgImagePath(cursor.isNull(9) ? null : cursor.getString(9));
                    options.setLogoPath(cursor.isNull(10) ? null : cursor.getString(10));
                    String logoShapeValue = cursor.getString(11);
                    LogoShape logoShape;
                    // Stored as the enum name. Unknown text throws and aborts the whole load.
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
                    // logo_size is a REAL column, read as a float.
                    options.setLogoSize(cursor.getFloat(12));
                    options.setBodyShapeType(toBodyShapeType(cursor.getString(13)));
                    // The eye shape must come out non-null. A null column or a conversion that
                    // yields null throws IllegalStateException.
                    String eyeShapeValue = cursor.isNull(14) ? null : cursor.getString(14);
                    EyeShapeType eyeShapeType = eyeShapeValue == null ? null : (EyeShapeType) ((D9.j) this.converters.B).b(eyeShapeValue);
                    if (eyeShapeType == null) {
                        throw new IllegalStateException("Expected NON-NULL 'im.fdx.qrcode.ui.custom.EyeShapeType', but it was NULL.");
                    }
                    options.setEyeShapeType(eyeShapeType);
                    options.setEyeBallCustomColor(cursor.getInt(15) != 0);
                    options.setEyeFrameCustomColor(cursor.getInt(16) != 0);
                    options.setEyeFrameBrush(t8.b_2.d(cursor.getString(17)));
                    options.setEyeBallBrush(t8.b_2.d(cursor.getString(18)));
                    options.setTextDisplay(cursor.getString(19));
                    options.setTextDisplayColor(t8.b_2.d(cursor.getString(20)));
                    options.setTextLocation(cursor.getString(21));
                    options.setId(cursor.getInt(22));
                    QRTemplate template = new QRTemplate(name, isBuiltin, helloImagePath, calendar, options, id);
                    // is_template, column 3, is set after construction instead of through the
                    // constructor arguments.
                    template.setTemplate(cursor.getInt(3) != 0);
                    templates.add(template);
                }
            }
        } finally {
            cursor.close();
        }
    }
}
