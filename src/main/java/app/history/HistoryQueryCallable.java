/*
 * Reads rows of the history table into HistoryItem objects for the three read methods of
 * QrTemplateDao, with the kind fixed at construction choosing the shape of the result. Kind 0
 * backs the Flow from getHistoryByType and returns a list. Kind 1 backs the one-shot findHistories
 * and also returns a list. Any other kind backs findHistoryWithTemplate and returns one
 * HistoryWithQRTemplate or null. That last kind reads the rows twice: first to gather history ids,
 * then, after QrTemplateDao.fillTemplatesByHistory has loaded the linked templates, to build the
 * result.
 */
package app.history;

import androidx.collection.ArrayMap;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

public final class HistoryQueryCallable implements Callable {
    public final int kind;
    public final QrTemplateDao owner;
    public final RoomSQLiteQuery statement;

    public HistoryQueryCallable(QrTemplateDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.owner = dao;
        this.statement = query;
    }

    /**
     * Only kind 0 releases the statement here. Kind 1 and the default release it in call()'s
     * finally instead.
     */
    @Override
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                // Kind 0 runs under CoroutinesRoom.createFlow, which can call call() again each
                // time the history table changes. The statement must therefore stay bound across
                // calls, and it is released only when this callable is collected.
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }

    @Override
    public final Object call() {
        HistoryWithQRTemplate historyWithQRTemplate;
        switch (this.kind) {
            case 0: {
                Cursor cursor = DBUtil.query(this.owner.database, this.statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop.
                    // getColumnIndexOrThrow fails at once if the query lacks a column rather than
                    // returning -1.
                    int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    int historyTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_type");
                    int codeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code_type");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetime");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Sized from the row count; a query with no matching rows yields an empty
                    // list, never null.
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String content = cursor.getString(contentIndex);
                        String historyType = cursor.getString(historyTypeIndex);
                        String codeType = cursor.getString(codeTypeIndex);
                        // Any nonzero stored value counts as favorite, so 1 and 2 both give true
                        // and only 0 gives false.
                        boolean isFavorite = true;
                        if (cursor.getInt(isFavoriteIndex) == 0) {
                            isFavorite = false;
                        }
                        String note = cursor.getString(noteIndex);
                        long millis = cursor.getLong(datetimeIndex);
                        // A fresh Calendar per row, so each HistoryItem owns its own instance;
                        // datetime holds epoch milliseconds, e.g. 0 becomes the start of 1970 UTC.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(millis);
                        items.add(new HistoryItem(content, historyType, codeType, isFavorite, note, calendar, cursor.getString(idIndex)));
                    }
                    return items;
                } finally {
                    cursor.close();
                }
            }
            case 1: {
                RoomSQLiteQuery query = this.statement;
                Cursor cursor = DBUtil.query(this.owner.database, query, false, null);
                try {
                    int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                    int historyTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_type");
                    int codeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code_type");
                    int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                    int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                    int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetime");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    ArrayList items = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String content = cursor.getString(contentIndex);
                        String historyType = cursor.getString(historyTypeIndex);
                        String codeType = cursor.getString(codeTypeIndex);
                        boolean isFavorite = cursor.getInt(isFavoriteIndex) != 0;
                        String note = cursor.getString(noteIndex);
                        long millis = cursor.getLong(datetimeIndex);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(millis);
                        items.add(new HistoryItem(content, historyType, codeType, isFavorite, note, calendar, cursor.getString(idIndex)));
                    }
                    return items;
                } finally {
                    cursor.close();
                    // Kind 1 releases the statement right after one read, so it is not meant
                    // to run twice.
                    query.release();
                }
            }
            default: {
                // The main query and the template query in fillTemplatesByHistory both run between
                // beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only if both succeed.
                this.owner.database.beginTransaction();
                try {
                    Cursor cursor = DBUtil.query(this.owner.database, this.statement, true, null);
                    try {
                        int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        int historyTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "history_type");
                        int codeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code_type");
                        int isFavoriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favorite");
                        int noteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note");
                        int datetimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "datetime");
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        // Keys are the distinct history ids of the result, each with an empty list
                        // that fillTemplatesByHistory appends to in place. The containsKey check
                        // keeps a repeated id from replacing a list.
                        ArrayMap<String, ArrayList<im.fdx.qrcode.ui.custom.QRTemplate>> templatesByHistory = new ArrayMap<>();
                        while (cursor.moveToNext()) {
                            String historyId = cursor.getString(idIndex);
                            if (!templatesByHistory.containsKey(historyId)) {
                                templatesByHistory.put(historyId, new ArrayList());
                            }
                        }
                        // Rewinds the cursor to before its first row, since the id pass left it
                        // past the end.
                        cursor.moveToPosition(-1);
                        // Must run after the id pass and before the item is built, because it is
                        // what fills the lists in the map. Afterwards each list holds the
                        // templates linked to that id, or stays empty.
                        this.owner.fillTemplatesByHistory(templatesByHistory);
                        // Only the first row becomes the result; any further rows are ignored, and
                        // an empty result returns null instead of throwing.
                        if (cursor.moveToFirst()) {
                            String content = cursor.getString(contentIndex);
                            String historyType = cursor.getString(historyTypeIndex);
                            String codeType = cursor.getString(codeTypeIndex);
                            boolean isFavorite = true;
                            if (cursor.getInt(isFavoriteIndex) == 0) {
                                isFavorite = false;
                            }
                            String note = cursor.getString(noteIndex);
                            long millis = cursor.getLong(datetimeIndex);
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(millis);
                            HistoryItem historyItem = new HistoryItem(content, historyType, codeType, isFavorite, note, calendar, cursor.getString(idIndex));
                            // This lookup never misses, since the id pass put a list under every
                            // id of the cursor.
                            Object templates = templatesByHistory.get(cursor.getString(idIndex));
                            historyWithQRTemplate = new HistoryWithQRTemplate(historyItem, (ArrayList) templates);
                        } else {
                            historyWithQRTemplate = null;
                        }
                        this.owner.database.setTransactionSuccessful();
                        return historyWithQRTemplate;
                    } finally {
                        cursor.close();
                        // The cursor is closed first, then the statement goes back to Room's pool;
                        // both happen even when reading throws.
                        this.statement.release();
                    }
                } finally {
                    this.owner.database.endTransaction();
                }
            }
        }
    }
}
