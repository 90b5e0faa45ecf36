package app.history;

import Fa.D_2;

import java.util.concurrent.Callable;

/**
 * Runs one batch write. kind 0 uses the delete adapter, 1 the replace adapter, and anything else
 * the insert adapter.
 */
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
        switch (this.kind) {
            case 0: {
                p3.v_2 database = this.owner.database;
                database.c();
                try {
                    this.owner.deleteAdapter.z(this.entities);
                    // o() is reached only if the adapter returns. j() sits in finally, so it runs
                    // on both the success and the failure path.
                    database.o();
                    return D_2.a;
                } finally {
                    database.j();
                }
            }
            case 1: {
                p3.v_2 database = this.owner.database;
                database.c();
                try {
                    this.owner.replaceAdapter.z(this.entities);
                    database.o();
                    return D_2.a;
                } finally {
                    database.j();
                }
            }
            default: {
                p3.v_2 database = this.owner.database;
                database.c();
                try {
                    this.owner.insertAdapter.B(this.entities);
                    database.o();
                    return D_2.a;
                } finally {
                    database.j();
                }
            }
        }
    }
}
