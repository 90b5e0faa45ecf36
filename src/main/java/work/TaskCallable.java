package work;

import Fa.D_2;

import K3.t_2;

import L5.T5_2;
import L5.b7_2;
import L5.c7_2;

import M5.I4;
import M5.J4_2;
import M5.Q4_2;
import M5.R4_2;

import Q5.E1_2;
import Q5.G1_2;
import Q5.n0_2;
import Q5.u0_2;
import Q5.v0_2;

import converters.BrushConverter;

import app.history.HistoryItem;
import app.history.HistoryQRTemplateCrossRef;
import app.history.QrTemplateDao;

import dalvelor.LogoShape;
import dalvelor.TemplateDaoHolder;

import android.database.Cursor;
import android.os.Bundle;
import android.os.DeadObjectException;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.play_billing.r0_2;

import im.fdx.qrcode.ui.custom.EyeShapeType;
import im.fdx.qrcode.ui.custom.Options;
import im.fdx.qrcode.ui.custom.QRTemplate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import q4.B_2;
import q4.M_2;

import v5.z_2;

/**
 * One Callable serving unrelated jobs chosen by kind. The types of receiver and argument depend on
 * kind and are cast unchecked, so a mismatched pair fails with ClassCastException inside call().
 */
public final class TaskCallable implements Callable {
    public final int kind;

    public final Object argument;

    public final Object receiver;

    /**
     * The boolean is not stored. Both constructors set the same fields; only the parameter order
     * differs.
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
    public final Object call() throws R8.a {
        switch (this.kind) {
            case 0:
                WorkDatabase_Impl workDatabase = (WorkDatabase_Impl) ((t_2) this.receiver).a_2;
                p3.w_2 workQuery = (p3.w_2) this.argument;
                Cursor workCursor = c7_2.c(workDatabase, workQuery, false);
                try {
                    // Reads column 0 of the first row as a boolean. An empty result gives FALSE,
                    // and the cursor is closed even if reading throws.
                    return workCursor.moveToFirst() ? Boolean.valueOf(workCursor.getInt(0) != 0) : Boolean.FALSE;
                } finally {
                    workCursor.close();
                }
            case 1:
                QrTemplateDao qrTemplateDao = (QrTemplateDao) this.receiver;
                p3.v_2 database = qrTemplateDao.database;
                // o runs only after the write returns without throwing, while j runs on every
                // path. Keep that order when adding steps.
                database.c();
                try {
                    qrTemplateDao.upsertAdapter.B((HistoryQRTemplateCrossRef[]) this.argument);
                    database.o();
                } finally {
                    database.j();
                }
                return D_2.a;
            case 2:
                QrTemplateDao qrTemplateDao2 = (QrTemplateDao) this.receiver;
                p3.v_2 database2 = qrTemplateDao2.database;
                database2.c();
                long historyId;
                try {
                    M9.f_2 historyInsertAdapter = qrTemplateDao2.insertAdapter;
                    HistoryItem historyItem = (HistoryItem) this.argument;
                    u3.j historyStatement = historyInsertAdapter.a();
                    try {
                        // The statement is handed back through t in the finally, even when binding
                        // or d() throws. The value from d() is returned as the new row id.
                        historyInsertAdapter.y(historyStatement, historyItem);
                        historyId = historyStatement.d();
                    } finally {
                        historyInsertAdapter.t(historyStatement);
                    }
                    database2.o();
                } finally {
                    database2.j();
                }
                return Long.valueOf(historyId);
            case 3:
                n0_2 service = (n0_2) this.receiver;
                service.d.j0();
                Q5.j store = service.d.C;
                E1_2.s(store);
                return store.x2((String) this.argument);
            case 4:
                n0_2 service2 = (n0_2) this.receiver;
                service2.d.j0();
                return new Q5.i_2(service2.d.h(((G1_2) this.argument).A));
            case 5:
                String appId = ((G1_2) this.argument).A;
                z_2.h(appId);
                E1_2 analytics = (E1_2) this.receiver;
                v0_2 consent = analytics.N(appId);
                u0_2 storage = u0_2.ANALYTICS_STORAGE;
                // There are two consent gates. The first is the stored consent for appId; the
                // second is built from the argument's v0. A denial at either one logs and returns
                // null before any instance id is read.
                if (!consent.i(storage)) {
                    analytics.o().p0.g("Analytics storage consent denied. Returning null app instance id");
                    return null;
                }
                G1_2 appInfo = (G1_2) this.argument;
                if (!v0_2.c(100, appInfo.v0).i(storage)) {
                    analytics.o().p0.g("Analytics storage consent denied. Returning null app instance id");
                    return null;
                }
                return analytics.d(appInfo).g();
            case 6:
                TemplateDaoHolder templateDaoHolder = (TemplateDaoHolder) this.receiver;
                p3.v_2 database3 = templateDaoHolder.database;
                database3.c();
                long templateId;
                try {
                    M9.f_2 templateInsertAdapter = templateDaoHolder.insertAdapter;
                    QRTemplate insertedTemplate = (QRTemplate) this.argument;
                    u3.j templateStatement = templateInsertAdapter.a();
                    try {
                        templateInsertAdapter.y(templateStatement, insertedTemplate);
                        templateId = templateStatement.d();
                    } finally {
                        templateInsertAdapter.t(templateStatement);
                    }
                    database3.o();
                } finally {
                    database3.j();
                }
                return Long.valueOf(templateId);
            case 7:
                TemplateDaoHolder templateDaoHolder2 = (TemplateDaoHolder) this.receiver;
                p3.v_2 database4 = templateDaoHolder2.database;
                database4.c();
                try {
                    templateDaoHolder2.updateAdapter.z((QRTemplate[]) this.argument);
                    database4.o();
                } finally {
                    database4.j();
                }
                return D_2.a;
            case 8:
                TemplateDaoHolder templateDaoHolder3 = (TemplateDaoHolder) this.receiver;
                p3.w_2 templateQuery = (p3.w_2) this.argument;
                Cursor cursor = c7_2.c(templateDaoHolder3.database, templateQuery, false);
                try {
                    // Column indexes are resolved by name once before the loop, so the query's
                    // column order does not matter.
                    int nameColumn = b7_2.b(cursor, "name");
                    int builtinColumn = b7_2.b(cursor, "is_builtin");
                    int helloImageColumn = b7_2.b(cursor, "hello_image_path");
                    int isTemplateColumn = b7_2.b(cursor, "is_template");
                    int datetimeColumn = b7_2.b(cursor, "datetime");
                    int idColumn = b7_2.b(cursor, "id");
                    int bgBrushColumn = b7_2.b(cursor, "option_bg_brush");
                    int fgBrushColumn = b7_2.b(cursor, "option_fg_brush");
                    int fgImageColumn = b7_2.b(cursor, "option_fg_image_path");
                    int bgImageColumn = b7_2.b(cursor, "option_bg_image_path");
                    int logoPathColumn = b7_2.b(cursor, "option_logo_path");
                    int logoShapeColumn = b7_2.b(cursor, "option_logo_shape");
                    int logoSizeColumn = b7_2.b(cursor, "option_logo_size");
                    int bodyShapeColumn = b7_2.b(cursor, "option_body_shape_type");
                    int eyeShapeColumn = b7_2.b(cursor, "option_eye_shape_type");
                    int eyeBallCustomColumn = b7_2.b(cursor, "option_is_eye_ball_custom_color");
                    int eyeFrameCustomColumn = b7_2.b(cursor, "option_is_eye_frame_custom_color");
                    int eyeFrameBrushColumn = b7_2.b(cursor, "option_eye_frame_brush");
                    int eyeBallBrushColumn = b7_2.b(cursor, "option_eye_ball_brush");
                    int textDisplayColumn = b7_2.b(cursor, "option_text_display");
                    int textColorColumn = b7_2.b(cursor, "option_text_display_color");
                    int textLocationColumn = b7_2.b(cursor, "option_text_location");
                    int optionIdColumn = b7_2.b(cursor, "option_id");
                    // Sized from the row count. An empty result returns an empty list.
                    ArrayList templates = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(nameColumn);
                        boolean builtin = cursor.getInt(builtinColumn) != 0;
                        String helloImagePath = cursor.isNull(helloImageColumn) ? null : cursor.getString(helloImageColumn);
                        // The datetime column holds epoch milliseconds. Calendar.getInstance()
                        // applies the default time zone and locale.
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
                        // Only these three exact names are accepted. Any other value throws
                        // IllegalArgumentException, and a null name throws NullPointerException
                        // from the string switch.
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
                        options.setBodyShapeType(TemplateDaoHolder.fromName(templateDaoHolder3, cursor.getString(bodyShapeColumn)));
                        String eyeShapeName = cursor.isNull(eyeShapeColumn) ? null : cursor.getString(eyeShapeColumn);
                        T5_2 converters = templateDaoHolder3.converters;
                        EyeShapeType eyeShapeType;
                        // A null eye-shape column, or a name the converter maps to null, ends in
                        // the IllegalStateException below, so this column is effectively required.
                        if (eyeShapeName == null) {
                            converters.getClass();
                            eyeShapeType = null;
                        } else {
                            eyeShapeType = (EyeShapeType) ((D9.j) converters.B).b(eyeShapeName);
                        }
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
                        options.setId(cursor.getInt(optionIdColumn));
                        QRTemplate template = new QRTemplate(name, builtin, helloImagePath, calendar, options, id);
                        // is_template is not a constructor argument, so it is applied after
                        // construction.
                        template.setTemplate(cursor.getInt(isTemplateColumn) != 0);
                        templates.add(template);
                    }
                    return templates;
                } finally {
                    cursor.close();
                }
            case 9:
                c9.a image = (c9.a) this.receiver;
                b9.c_2 detectorTask = (b9.c_2) this.argument;
                HashMap traces = J4_2.M;
                R4_2.b();
                int traceFlag = Q4_2.a;
                R4_2.b();
                J4_2 trace;
                if (!Boolean.parseBoolean("")) {
                    trace = I4.Q;
                } else {
                    HashMap traceMap = J4_2.M;
                    if (traceMap.get("detectorTaskWithResource#run") == null) {
                        traceMap.put("detectorTaskWithResource#run", new J4_2("detectorTaskWithResource#run"));
                    }
                    trace = (J4_2) traceMap.get("detectorTaskWithResource#run");
                }
                // The trace opens before detection and is closed on both the success and the
                // failure paths.
                trace.d();
                List results;
                try {
                    results = detectorTask.B.y(image);
                } catch (Throwable error) {
                    try {
                        trace.close();
                    } catch (Throwable closeError) {
                        try {
                            Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(error, closeError);
                        } catch (Exception ignored) {
                        }
                    }
                    throw error;
                }
                trace.close();
                return results;
            default:
                q4.c_2 billingClient = (q4.c_2) this.argument;
                com.revenuecat.purchases.google.usecase.b_2 listener = (com.revenuecat.purchases.google.usecase.b_2) this.receiver;
                billingClient.getClass();
                try {
                    com.google.android.gms.internal.play_billing.d_2 billingService;
                    // The service reference is read under the client's lock but used outside it.
                    synchronized (billingClient.a) {
                        billingService = billingClient.h;
                    }
                    if (billingService == null) {
                        // With no service, the listener gets M_2.k with code 119.
                        billingClient.B(listener, M_2.k, 119, null);
                    } else {
                        String packageName = billingClient.f.getPackageName();
                        String version = billingClient.c;
                        long longValue = billingClient.E;
                        Bundle bundle = new Bundle();
                        r0_2.b(bundle, version, longValue);
                        ((com.google.android.gms.internal.play_billing.b_2) billingService).c0(packageName, bundle, new B_2(listener, billingClient.g, billingClient.l));
                    }
                } catch (DeadObjectException e) {
                    billingClient.B(listener, M_2.k, 62, e);
                } catch (Exception e) {
                    billingClient.B(listener, M_2.i, 62, e);
                }
                return null;
        }
    }

    /**
     * Kinds 0 and 8 hold a query as their argument and call its i() when finalized. All other
     * kinds defer to the default finalize.
     */
    @Override // java.lang.Object
    public void finalize() throws Throwable {
        switch (this.kind) {
            case 0:
                ((p3.w_2) this.argument).i();
                return;
            case 8:
                ((p3.w_2) this.argument).i();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
