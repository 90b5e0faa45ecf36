/*
 * Wraps many unrelated small roles in one class: each instance carries a kind code and a target
 * object, and each method casts target to the type its role needs. A method called on an instance
 * built for another role fails with ClassCastException, because only accept looks at kind. The
 * roles include turning a Trace into a TraceProto, sending requests through binder proxies,
 * forwarding observer events, tracking pointer state across input events, reading and parsing
 * cached crash settings JSON, and handling a billing activity result. The constructors pick the
 * kind and build the matching target, so a caller must pair each constructor with the methods that
 * expect that target.
 */
package app.dispatch;

import app.binder.BinderProxy;
import app.binder.ParcelWriter;
import app.camera.Api24Session;
import app.camera.Api28Session;
import app.client.ClientRequest;
import app.client.ServiceClient;
import app.clock.Clock;
import app.collections.LongMap;
import app.compat.CompatCamera;
import app.compat.Job;
import app.content.ContentWrapper;
import app.content.Holder;
import app.content.Supplier;
import app.content.ViewWrapper;
import app.contentinfo.ContentInfoCalls;
import app.context.ContextHolder;
import app.continuation.TaskSource;
import app.crashsettings.CrashSettings;
import app.crashsettings.SettingsTransform;
import app.defaults.DefaultSettingsTransform;
import app.disposables.Disposable;
import app.factories.DefaultFactory;
import app.factory.Factory;
import app.helpers.DisposableSlots;
import app.init.Init;
import app.io.Streams;
import app.lazy.Memoized;
import app.listener.MenuListener;
import app.menu.Handle;
import app.menu.MenuBuilder;
import app.metrics.Counter;
import app.observers.ForwardingObserver;
import app.params.Params;
import app.platform.PlatformWrapper;
import app.pointer.Entry;
import app.pointer.Frame;
import app.pointer.Snapshot;
import app.profile.Profile;
import app.proto.Span;
import app.proto.TraceProto;
import app.proto.TraceProtoBuilder;
import app.providers.TaggedProvider;
import app.remote.RemoteClient;
import app.remote.RemoteService;
import app.request.Request;
import app.request.RequestApi;
import app.request.RequestCallback;
import app.request.RequestClient;
import app.request.RequestService;
import app.result.Result;
import app.result.ResultCallback;
import app.rx.Observer;
import app.sampling.Sample;
import app.session.Host;
import app.session.Session;
import app.session.SessionFactory;
import app.session.SessionImpl;
import app.settings.Region;
import app.settings.Settings;
import app.snapshot.DataSnapshot;
import app.tasks.TaskCompletion;
import app.tasks.TaskListener;
import app.tasks.TaskResult;
import app.ui3.TaskUtils;
import app.unit.Density;
import app.unit.Direction;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.hardware.camera2.CameraDevice;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.ResultReceiver;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.camera.core.impl.x_2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.measurement.Z1_2;
import com.google.android.gms.internal.play_billing.r0_2;
import com.google.firebase.perf.metrics.Trace;

import im.fdx.qrcode.MainActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

// One class standing in for several small callbacks and holders; kind tells which role an instance plays.
public class TaggedDelegate implements Handle, ResultCallback, Supplier, TaskListener, Observer, SessionFactory, MenuListener, Factory {

    /**
     * Role code set once by a constructor; only accept branches on it (22 versus every other
     * value), so for the other methods it records the role but does not enforce it.
     */
    public final int kind;
    /**
     * Public and not final, so whatever a constructor stored here can be replaced later; its
     * runtime type must match the cast in whichever method is called.
     */
    public Object target;

    public TaggedDelegate(int kind)
    {
        this.kind = kind;
    }

    /**
     * Reads name, start time, duration, counters, subtraces, attributes and non-null samples from
     * the Trace target, recursing once per level of subtrace nesting.
     */
    public TraceProto toTraceProto() {
        TraceProtoBuilder traceProtoBuilder = TraceProto.newBuilder();
        traceProtoBuilder.setName(((Trace) this.target).H);
        traceProtoBuilder.setStartMicros(((Trace) this.target).Z.micros);
        Trace trace = (Trace) this.target;
        // Duration comes from the start timer measured against the trace's m0 field, so it is only
        // as complete as m0 is at call time.
        traceProtoBuilder.setDurationMicros(trace.Z.durationMicros(trace.m0));
        for (Counter counter : (Collection<Counter>) ((Trace) this.target).L.values()) {
            traceProtoBuilder.putCounter(counter.name, counter.count.get());
        }
        ArrayList arrayList = ((Trace) this.target).S;
        if (!arrayList.isEmpty()) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                Trace subtrace = (Trace) it.next();
                // Each subtrace gets its own delegate so this same method runs on it; toTraceProto
                // never checks kind, so the value 15 only labels the role.
                TaggedDelegate subtraceDelegate = new TaggedDelegate(15, subtrace);
                TraceProto traceProto = subtraceDelegate.toTraceProto();
                traceProtoBuilder.addSubtrace(traceProto);
            }
        }
        Map attributes = ((Trace) this.target).getAttributes();
        // copyOnWrite is called before each direct change to the builder's instance, both here and
        // before the spans are added.
        traceProtoBuilder.copyOnWrite();
        TraceProto.mutableAttributes((TraceProto) traceProtoBuilder.instance).putAll(attributes);
        Trace trace2 = (Trace) this.target;
        List sessions;
        // Copying happens while holding Q's monitor, and null entries are dropped: a list of [a,
        // null, b] yields an unmodifiable [a, b].
        synchronized (trace2.Q) {
            ArrayList arrayList2 = new ArrayList();
            for (Sample sample : (List<Sample>) trace2.Q) {
                if (sample != null) {
                    arrayList2.add(sample);
                }
            }
            sessions = Collections.unmodifiableList(arrayList2);
        }
        Span[] spans = Sample.toProtos(sessions);
        // A null result from toProtos leaves the proto with no spans instead of failing.
        if (spans != null) {
            List listForm = Arrays.asList(spans);
            traceProtoBuilder.copyOnWrite();
            TraceProto.addSpans((TraceProto) traceProtoBuilder.instance, listForm);
        }
        return (TraceProto) traceProtoBuilder.build();
    }

    /**
     * Kind 22 sends a ClientRequest and settles the task itself; every other kind sends a Request
     * with a binder callback that settles the task later.
     */
    @Override
    public void accept(Object obj, Object obj2) {
        // binder calls may throw checked exceptions that the signature does not declare
        try {
            switch (this.kind) {
                case 22: {
                    ServiceClient client = (RemoteClient) obj;
                    TaskCompletion completion = (TaskCompletion) obj2;
                    BinderProxy proxy = (RemoteService) client.getService();
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(proxy.descriptor);
                    ParcelWriter.writeParcelable(data, (ClientRequest) this.target);
                    try {
                        // Flag 1 is Binder's one-way flag and the reply parcel is null, so the
                        // call does not wait for the remote side; the finally block recycles the
                        // parcel even when transact throws.
                        proxy.remote.transact(1, data, null, 1);
                    } finally {
                        data.recycle();
                    }
                    // Reached only when transact returned normally; if it throws, the exception
                    // leaves through sneakyThrow and the completion is never set.
                    completion.setResult(null);
                    return;
                }
                default: {
                    ServiceClient client = (RequestClient) obj;
                    TaskCompletion completion = (TaskCompletion) obj2;
                    // The completion travels inside the callback binder, so this path returns
                    // without setting a result.
                    RequestCallback callback = new RequestCallback(completion, 0);
                    BinderProxy proxy = (RequestService) client.getService();
                    Parcel data = Parcel.obtain();
                    data.writeInterfaceToken(proxy.descriptor);
                    ParcelWriter.writeBinder(data, callback);
                    ParcelWriter.writeParcelable(data, (Request) this.target);
                    proxy.send(data, 1);
                    return;
                }
            }
        } catch (Throwable thrown) {
            // The throw keeps the compiler satisfied; sneakyThrow itself throws the original
            // throwable unchanged, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * One TypedValue is reused for every lookup, so each resolveAttribute call overwrites what the
     * previous one wrote.
     */
    public void applyTheme() {
        TypedValue outValue = new TypedValue();
        Resources.Theme theme = ((MainActivity) this.target).getTheme();
        theme.resolveAttribute(2130969864, outValue, true);
        // The drawable is fetched only when this attribute resolves.
        if (theme.resolveAttribute(2130969862, outValue, true)) {
            theme.getDrawable(outValue.resourceId);
        }
        theme.resolveAttribute(2130969611, outValue, true);
        applyThemeOverride(theme, outValue);
    }

    @Override
    public ContentWrapper buildContent() {
        // Builds the platform ContentInfo from the builder held as target, so the setters below
        // must be called first to have any effect.
        return new ContentWrapper(new PlatformWrapper(((ContentInfo.Builder) this.target).build()));
    }

    @Override
    public Object createConfig() {
        // Settings fields are passed positionally: the four Profile params go first, then the two
        // Region params, then the Job, so reordering Params fields breaks the mapping.
        Object sentinel;
        sentinel = Settings.sentinel;
        Params params = (Params) this.target;
        Profile first = (Profile) params.first;
        Region fifth = (Region) params.fifth;
        Region sixth = (Region) params.sixth;
        Profile second = (Profile) params.second;
        Profile third = (Profile) params.third;
        Profile fourth = (Profile) params.fourth;
        Job job = (Job) params.seventh;
        return new Settings(first, second, third, fourth, fifth, sixth, job);
    }


    @Override
    public Session createSession(long size, Direction direction, Density density) {
        // Every call returns a new session bound to the same Host; size, direction and density are
        // not passed on.
        return new SessionImpl((Host) this.target);
    }

    /**
     * Target is a LongMap from pointer id to the Entry seen when that pointer was last down. Each
     * frame becomes a Snapshot that pairs current values with the previous ones, and then the map
     * is updated for the next event.
     */
    public DataSnapshot createDataSnapshot(Z1_2 event, Clock clock) {
        ArrayList arrayList = (ArrayList) event.B;
        LongMap changes = new LongMap(arrayList.size());
        for (int index = 0; index < arrayList.size(); index++) {
            Frame frame = (Frame) arrayList.get(index);
            long id = frame.id;
            LongMap previousEntries = (LongMap) this.target;
            Entry previous = (Entry) previousEntries.get(id);
            // With no stored entry the previous values copy the current frame: a pointer appearing
            // down for the first time gets previous uptime equal to its own uptime and
            // previousDown false.
            long previousUptime = previous == null ? frame.uptime : previous.uptime;
            // The stored screen position goes through clock.toLocal, while the fallback uses the
            // frame's position as is.
            long previousPosition = previous == null ? frame.position : clock.toLocal(previous.screenPosition);
            boolean previousDown = previous != null && previous.down;
            long key = frame.id;
            ArrayList history = frame.history;
            long scrollDelta = frame.scrollDelta;
            changes.put(key, new Snapshot(frame.id, frame.uptime, frame.position, frame.down, frame.pressure, previousUptime, previousPosition, previousDown, frame.type, history, scrollDelta, frame.originalPosition));
            long entryId = frame.id;
            boolean down = frame.down;
            // Down pointers are stored for the next event and up pointers are removed: pointer 3
            // down then up yields previousDown true on the up frame, after which its entry is
            // gone.
            if (down) {
                previousEntries.put(entryId, new Entry(frame.uptime, frame.screenPosition, down));
            } else {
                previousEntries.remove(entryId);
            }
        }
        return new DataSnapshot(changes, event);
    }

    /**
     * A missing or non-integer settings_version makes getInt throw JSONException to the caller;
     * any version other than 3 falls back to default values with an error log.
     */
    public CrashSettings parseSettings(JSONObject settingsJson) throws JSONException {
        SettingsTransform transform;
        int version = settingsJson.getInt("settings_version");
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", null);
            transform = new DefaultSettingsTransform();
        } else {
            transform = new SettingsV3Transform();
        }
        return transform.parse((x_2) this.target, settingsJson);
    }

    @Override
    public void onReady() {
        ((Observer) ((ForwardingObserver) this.target).downstream).onReady();
    }

    @Override
    public void onNext(Object obj) {
        ((Observer) ((ForwardingObserver) this.target).downstream).onNext(obj);
    }

    @Override
    public void attachListener(Disposable disposable) {
        // The disposable is handed to DisposableSlots together with the forwarding observer, which
        // decides where it is kept.
        DisposableSlots.attach((ForwardingObserver) this.target, disposable);
    }

    /**
     * Reads a response code from the result intent through r0_2.d, reports it with the intent's
     * extras (null when there is no intent) to the activity's receiver if one is set, then closes
     * the activity.
     */
    @Override
    public void onActivityResult(Object obj) {
        Result result = (Result) obj;
        ProxyBillingActivityV2 billingActivityV2 = (ProxyBillingActivityV2) this.target;
        Intent intent = result.data;
        int responseCode = r0_2.d(intent, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = billingActivityV2.y0;
        if (resultReceiver != null) {
            resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
        }
        int resultCode = result.resultCode;
        // -1 is Activity.RESULT_OK; only RESULT_OK together with responseCode 0 skips the log
        // line.
        if (resultCode != -1 || responseCode != 0) {
            r0_2.g("ProxyBillingActivityV2", "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode);
        }
        // finish runs on every path, whether or not a receiver was set or the log line was
        // written.
        billingActivityV2.finish();
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoCalls.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    @Override
    public void onError(Throwable th) {
        ((Observer) ((ForwardingObserver) this.target).downstream).onError(th);
    }

    @Override
    public void onTaskComplete(TaskResult taskResult) {
        // An exception takes precedence: a task that carries one resumes with a failure value even
        // if it is also marked canceled.
        Exception exc = taskResult.getException();
        if (exc == null) {
            // Canceled without an exception cancels the source with a null cause; otherwise the
            // task's result resumes it.
            if (taskResult.canceled) {
                ((TaskSource) this.target).cancel(null);
            } else {
                ((TaskSource) this.target).resume(taskResult.getResult());
            }
        } else {
            ((TaskSource) this.target).resume(TaskUtils.failure(exc));
        }
    }

    /**
     * Returns null when the file is missing, cannot be read or is not valid JSON; failures are
     * logged and never thrown.
     */
    public JSONObject loadCachedSettings() {
        FileInputStream stream = null;
        // 3 is Log.DEBUG and 2 is Log.VERBOSE, so these messages appear only when the tag is
        // enabled at those levels.
        boolean isLoggable = Log.isLoggable("FirebaseCrashlytics", 3);
        JSONObject settings = null;
        if (isLoggable) {
            Log.d("FirebaseCrashlytics", "Checking for cached settings...", null);
        }
        try {
            File file = (File) this.target;
            if (file.exists()) {
                stream = new FileInputStream(file);
                String contents = Streams.readString(stream);
                settings = new JSONObject(contents);
            } else if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Settings file does not exist.", null);
            }
        } catch (Exception exc) {
            Log.e("FirebaseCrashlytics", "Failed to fetch cached settings", exc);
        } finally {
            // The finally block runs on every path, including when the file did not exist and
            // stream is still null.
            Streams.closeOrLog(stream, "Error while closing settings cache file.");
        }
        return settings;
    }

    @Override
    public boolean onMenuItemClick(MenuBuilder menu, MenuItem menuItem) {
        // Returning false leaves the click unconsumed, so other handlers may still see it.
        return false;
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoCalls.setFlags((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public void setUri(Uri uri) {
        ContentInfoCalls.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    public void applyThemeOverride(Resources.Theme theme, TypedValue typedValue) {
        // The theme changes only when the attribute resolves to a non-zero resource id.
        if (theme.resolveAttribute(2130969508, typedValue, true) && typedValue.resourceId != 0) {
            ((MainActivity) this.target).setTheme(typedValue.resourceId);
        }
    }

    @Override
    public void notifyListeners(MenuBuilder menu) {
        Toolbar toolbar = (Toolbar) this.target;
        ActionMenuPresenter actionMenuPresenter = toolbar.A.x0;
        // Nothing happens while the action menu presenter reports its overflow as showing.
        if (actionMenuPresenter == null || !actionMenuPresenter.isOverflowShowing()) {
            Iterator it = ((CopyOnWriteArrayList) toolbar.K0.providers).iterator();
            if (it.hasNext()) {
                it.next();
                // any registered provider ends in a NullPointerException
                throw null;
            }
        }
    }

    /**
     * General constructor used when the caller already has the target, such as the subtrace
     * delegates built in toTraceProto.
     */
    public TaggedDelegate(int kind, Object target)
    {
        this.kind = kind;
        this.target = target;
    }

    public TaggedDelegate(RequestApi api, Request request)
    {
        // Only the request is kept; the RequestApi argument is not stored.
        this.kind = 26;
        this.target = request;
    }

    public TaggedDelegate(Context context)
    {
        // Target is three nested Memoized.of layers: the default factory, a provider built from
        // the context holder and that factory, and a Holder around that provider.
        this.kind = 14;
        ContextHolder contextHolder = new ContextHolder(context, false);
        Memoized defaultProvider = Memoized.of(DefaultFactory.INSTANCE);
        Memoized contextProvider = Memoized.of(new TaggedProvider(contextHolder, 22, defaultProvider));
        this.target = Memoized.of(new Holder(6, contextProvider));
    }

    public TaggedDelegate(Init init)
    {
        this.kind = 18;
        // The Init argument is not stored; the target is a counter starting at 0.
        this.target = new AtomicInteger(0);
    }

    public TaggedDelegate(Params params)
    {
        this.kind = 5;
        // This file, in the directory held by params.third, is the target loadCachedSettings
        // reads.
        File file = new File((File) params.third, "com.crashlytics.settings.json");
        this.target = file;
    }

    public TaggedDelegate(View view)
    {
        this.kind = 9;
        // API 30 and above use ViewWrapper; older levels use PlatformWrapper around the same view.
        if (Build.VERSION.SDK_INT >= 30) {
            ViewWrapper viewWrapper = new ViewWrapper(29, view);
            viewWrapper.view = view;
            this.target = viewWrapper;
        } else {
            this.target = new PlatformWrapper(29, view);
        }
    }

    public TaggedDelegate(CameraDevice cameraDevice, Handler handler)
    {
        this.kind = 20;
        int i = Build.VERSION.SDK_INT;
        // API 28 and above require a non-null device (requireNonNull throws otherwise), 24 to 27
        // use Api24Session, and older levels use CompatCamera; the two older paths wrap the
        // handler in a Holder.
        if (i >= 28) {
            this.target = new Api28Session(Objects.requireNonNull(cameraDevice), null);
        } else if (i >= 24) {
            this.target = new Api24Session(cameraDevice, new Holder(13, handler));
        } else {
            this.target = new CompatCamera(cameraDevice, new Holder(13, handler));
        }
    }

    public TaggedDelegate(Runnable delegate)
    {
        this.kind = 8;
        // The Runnable argument is not stored; the target starts as an empty copy-on-write list.
        this.target = new CopyOnWriteArrayList();
        new HashMap();
    }

    public TaggedDelegate()
    {
        this.kind = 2;
        // An empty LongMap as target suits createDataSnapshot, which reads and updates pointer
        // entries in it.
        this.target = new LongMap(null);
    }

    public TaggedDelegate(ClipData clipData, int flags)
    {
        this.kind = 7;
        // The target is a ContentInfo builder, which setExtras, setFlags, setUri and buildContent
        // all modify or read.
        this.target = ContentInfoCalls.newBuilder(clipData, flags);
    }

    /**
     * At the call site T is inferred as RuntimeException, so checked exceptions pass through
     * undeclared; the cast is erased at runtime, so it never fails.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
