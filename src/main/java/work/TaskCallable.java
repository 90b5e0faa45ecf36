/*
 * Runs one Room database job per instance, picked by kind in call(). The write kinds open a
 * transaction on the receiver's database, mark it successful only after the work returns, and end
 * it in a finally block, so a throw rolls the work back; inserts also acquire a statement, bind
 * the entity, execute it and release it in an inner finally. The read kind runs the stored query,
 * maps every cursor row to a QRTemplate with its Options, and closes the cursor in a finally
 * block, while the query itself is released only when the task is finalized.
 */
package work;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.history.HistoryAndTemplateInsertAdapter;
import app.history.HistoryItem;
import app.history.HistoryQRTemplateCrossRef;
import app.history.QrTemplateDao;

import converters.BrushConverter;

import dalvelor.LogoShape;
import dalvelor.TemplateDaoHolder;

import im.fdx.qrcode.data.EyeShapeConverter;
import im.fdx.qrcode.ui.custom.EyeShapeType;
import im.fdx.qrcode.ui.custom.Options;
import im.fdx.qrcode.ui.custom.QRTemplate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One Callable serving the DAO jobs chosen by kind: 1 insert cross refs, 2 insert a history row, 6
 * insert a template, 7 update templates, 8 read templates. The types of receiver and argument depend on
 * kind and are cast unchecked, so a mismatched pair fails with ClassCastException inside call().
 */
public final class TaskCallable implements Callable {
    /**
     * Selects the branch in call() and in finalize(); a kind outside 1, 2, 6, 7 and 8 makes call()
     * throw IllegalArgumentException.
     */
    public final int kind;

    /**
     * Per kind: HistoryQRTemplateCrossRef[] for 1, HistoryItem for 2, QRTemplate for 6,
     * QRTemplate[] for 7, RoomSQLiteQuery for 8.
     */
    public final Object argument;

    /**
     * QrTemplateDao for kinds 1 and 2, TemplateDaoHolder for kinds 6, 7 and 8.
     */
    public final Object receiver;

    /**
     * The boolean is not stored; apart from it, this constructor differs from the other only in
     * argument order.
     */
    public TaskCallable(int kind, Object argument, Object receiver, boolean ignored) {
        this.kind = kind;
        this.argument = argument;
        this.receiver = receiver;
    }

    public TaskCallable(Object receiver, int kind, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 1:
                QrTemplateDao qrTemplateDao = (QrTemplateDao) this.receiver;
                RoomDatabase database = qrTemplateDao.database;
                database.beginTransaction();
                try {
                    // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                    // in the finally block rolls the whole batch back.
                    qrTemplateDao.upsertAdapter.insert((HistoryQRTemplateCrossRef[]) this.argument);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
            case 2:
                QrTemplateDao qrTemplateDao2 = (QrTemplateDao) this.receiver;
                RoomDatabase database2 = qrTemplateDao2.database;
                database2.beginTransaction();
                // Declared before the try so the value set inside it can be returned after the
                // transaction has ended.
                long historyId;
                try {
                    HistoryAndTemplateInsertAdapter historyInsertAdapter = qrTemplateDao2.insertAdapter;
                    HistoryItem historyItem = (HistoryItem) this.argument;
                    // The statement goes back to the adapter in the inner finally, before the
                    // transaction ends, even when bind or executeInsert throws.
                    SupportSQLiteStatement historyStatement = historyInsertAdapter.acquire();
                    try {
                        historyInsertAdapter.bind(historyStatement, historyItem);
                        // executeInsert yields the new row's id, or -1 when SQLite inserts
                        // nothing.
                        historyId = historyStatement.executeInsert();
                    } finally {
                        historyInsertAdapter.release(historyStatement);
                    }
                    database2.setTransactionSuccessful();
                } finally {
                    database2.endTransaction();
                }
                // Boxed so the Callable can hand back the id as an Object.
                return Long.valueOf(historyId);
            case 6:
                TemplateDaoHolder templateDaoHolder = (TemplateDaoHolder) this.receiver;
                RoomDatabase database3 = templateDaoHolder.database;
                database3.beginTransaction();
                long templateId;
                try {
                    // Same acquire, bind, execute and release sequence as kind 2, using the
                    // holder's own insert adapter and a QRTemplate.
                    HistoryAndTemplateInsertAdapter templateInsertAdapter = templateDaoHolder.insertAdapter;
                    QRTemplate insertedTemplate = (QRTemplate) this.argument;
                    SupportSQLiteStatement templateStatement = templateInsertAdapter.acquire();
                    try {
                        templateInsertAdapter.bind(templateStatement, insertedTemplate);
                        templateId = templateStatement.executeInsert();
                    } finally {
                        templateInsertAdapter.release(templateStatement);
                    }
                    database3.setTransactionSuccessful();
                } finally {
                    database3.endTransaction();
                }
                return Long.valueOf(templateId);
            case 7:
                TemplateDaoHolder templateDaoHolder2 = (TemplateDaoHolder) this.receiver;
                RoomDatabase database4 = templateDaoHolder2.database;
                database4.beginTransaction();
                try {
                    // All templates in the array are updated in one transaction, so a throw on any
                    // of them undoes the earlier updates too.
                    templateDaoHolder2.updateAdapter.handleMultiple((QRTemplate[]) this.argument);
                    database4.setTransactionSuccessful();
                } finally {
                    database4.endTransaction();
                }
                return Unit.INSTANCE;
            case 8:
                TemplateDaoHolder templateDaoHolder3 = (TemplateDaoHolder) this.receiver;
                RoomSQLiteQuery templateQuery = (RoomSQLiteQuery) this.argument;
                // The cursor is closed in the finally below whether mapping finishes or throws;
                // the query object is not released here.
                Cursor cursor = DBUtil.query(templateDaoHolder3.database, templateQuery, false, null);
                try {
                    // Every column index is resolved once before the loop; a missing column throws
                    // IllegalArgumentException before any row is read.
                    int nameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int builtinColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_builtin");
                    int helloImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "hello_image_path");
                    int isTemplateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "is_template");
                    int datetimeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "datetime");
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int bgBrushColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_bg_brush");
                    int fgBrushColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_fg_brush");
                    int fgImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_fg_image_path");
                    int bgImageColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_bg_image_path");
                    int logoPathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_logo_path");
                    int logoShapeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_logo_shape");
                    int logoSizeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_logo_size");
                    int bodyShapeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_body_shape_type");
                    int eyeShapeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_eye_shape_type");
                    int eyeBallCustomColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_is_eye_ball_custom_color");
                    int eyeFrameCustomColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_is_eye_frame_custom_color");
                    int eyeFrameBrushColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_eye_frame_brush");
                    int eyeBallBrushColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_eye_ball_brush");
                    int textDisplayColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_text_display");
                    int textColorColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_text_display_color");
                    int textLocationColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_text_location");
                    int optionIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "option_id");
                    // Sized to the row count so the list need not grow while rows are added.
                    ArrayList templates = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameColumn);
                        // Flags are stored as integers, and any nonzero value reads as true, so 2
                        // also gives true.
                        boolean builtin = cursor.getInt(builtinColumn) != 0;
                        // Nullable text columns are checked with isNull first; the other text
                        // columns are read directly.
                        String helloImagePath = cursor.isNull(helloImageColumn) ? null : cursor.getString(helloImageColumn);
                        // The datetime column holds milliseconds since the epoch, loaded into a
                        // Calendar in the default time zone.
                        long millis = cursor.getLong(datetimeColumn);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(millis);
                        long id = cursor.getLong(idColumn);
                        Options options = new Options();
                        options.setBgBrush(BrushConverter.toBrush(cursor.getString(bgBrushColumn)));
                        options.setFgBrush(BrushConverter.toBrush(cursor.getString(fgBrushColumn)));
                        options.setFgImagePath(cursor.isNull(fgImageColumn) ? null : cursor.getString(fgImageColumn));
                        options.setBgImagePath(cursor.isNull(bgImageColumn) ? null : cursor.getString(bgImageColumn));
                        options.setLogoPath(cursor.isNull(logoPathColumn) ? null : cursor.getString(logoPathColumn));
                        String logoShapeName = cursor.getString(logoShapeColumn);
                        LogoShape logoShape;
                        // The stored name must match a constant exactly, case included: lowercase
                        // circle throws IllegalArgumentException and ends the whole read, and a
                        // null name makes the string switch throw NullPointerException.
                        switch (logoShapeName) {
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
                                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(logoShapeName));
                        }
                        options.setLogoShape(logoShape);
                        options.setLogoSize(cursor.getFloat(logoSizeColumn));
                        // The body shape text is converted through TemplateDaoHolder.fromName with
                        // this holder.
                        options.setBodyShapeType(TemplateDaoHolder.fromName(templateDaoHolder3, cursor.getString(bodyShapeColumn)));
                        String eyeShapeName = cursor.isNull(eyeShapeColumn) ? null : cursor.getString(eyeShapeColumn);
                        EyeShapeConverter converters = templateDaoHolder3.eyeShapeConverter;
                        EyeShapeType eyeShapeType;
                        // A null column skips the converter and leaves the type null.
                        if (eyeShapeName == null) {
                            converters.getClass();
                            eyeShapeType = null;
                        } else {
                            eyeShapeType = converters.read(eyeShapeName);
                        }
                        // A null type, from a null column or from the converter, aborts the read,
                        // so a row with no eye shape cannot be loaded.
                        if (eyeShapeType == null) {
                            throw new IllegalStateException("Expected NON-NULL 'im.fdx.qrcode.ui.custom.EyeShapeType', but it was NULL.");
                        }
                        options.setEyeShapeType(eyeShapeType);
                        options.setEyeBallCustomColor(cursor.getInt(eyeBallCustomColumn) != 0);
                        options.setEyeFrameCustomColor(cursor.getInt(eyeFrameCustomColumn) != 0);
                        options.setEyeFrameBrush(BrushConverter.toBrush(cursor.getString(eyeFrameBrushColumn)));
                        options.setEyeBallBrush(BrushConverter.toBrush(cursor.getString(eyeBallBrushColumn)));
                        options.setTextDisplay(cursor.getString(textDisplayColumn));
                        options.setTextDisplayColor(BrushConverter.toBrush(cursor.getString(textColorColumn)));
                        options.setTextLocation(cursor.getString(textLocationColumn));
                        // Options takes its own id from option_id, separate from the template id
                        // passed to the constructor below.
                        options.setId(cursor.getInt(optionIdColumn));
                        QRTemplate template = new QRTemplate(name, builtin, helloImagePath, calendar, options, id);
                        // is_template is applied after construction because the constructor takes
                        // no such flag.
                        template.setTemplate(cursor.getInt(isTemplateColumn) != 0);
                        templates.add(template);
                    }
                    // An empty result gives an empty list, never null.
                    return templates;
                } finally {
                    cursor.close();
                }
            default:
                // Kinds 3, 4 and 5, like any other unlisted value, end here.
                throw new IllegalArgumentException("no task of kind " + this.kind);
        }
    }

    /**
     * Kind 8 holds a query as its argument and releases it when finalized. All other
     * kinds defer to the default finalize.
     */
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // call() never releases the query, so this is its only release; this branch returns
        // without calling super.finalize.
        switch (this.kind) {
            case 8:
                ((RoomSQLiteQuery) this.argument).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
