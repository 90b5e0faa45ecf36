/*
 * Runs one batched write of HistoryItem rows for QrTemplateDao, which hands it to
 * CoroutinesRoom.execute and gets Unit back. The kind passed at construction picks the statement:
 * 0 deletes by id through deleteAdapter, 1 goes through replaceAdapter, and any other value
 * inserts through insertAdapter. Each branch wraps its adapter call in its own transaction on the
 * DAO's database.
 */
package app.history;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class EntityWriteCallable implements Callable {
    public final int kind;
    public final QrTemplateDao owner;
    public final HistoryItem[] entities;

    public EntityWriteCallable(QrTemplateDao dao, HistoryItem[] items, int kind) {
        this.kind = kind;
        this.owner = dao;
        this.entities = items;
    }

    @Override
    public final Object call() {
        // QrTemplateDao passes 0 from saveHistories, 1 from updateHistories and 2 from
        // insertHistories. The array goes whole to one adapter call, so if any row makes the
        // adapter throw, the whole batch rolls back.
        switch (this.kind) {
            case 0: {
                RoomDatabase database = this.owner.database;
                database.beginTransaction();
                try {
                    this.owner.deleteAdapter.handleMultiple(this.entities);
                    // setTransactionSuccessful() is reached only if the adapter returns. endTransaction() sits in finally, so it runs
                    // on both the success and the failure path.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            case 1: {
                RoomDatabase database = this.owner.database;
                database.beginTransaction();
                try {
                    this.owner.replaceAdapter.handleMultiple(this.entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database = this.owner.database;
                database.beginTransaction();
                try {
                    this.owner.insertAdapter.insert(this.entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
