/*
 * Holds an integer kind and an untyped target, and implements many unrelated interfaces over that
 * pair. Each secondary constructor pairs a kind with a target of a fixed type, and most methods
 * cast target to the type they need, so a method called on a holder built for another role throws
 * ClassCastException. The larger parts turn user data into protobuf Values while recording
 * field-mask paths and transforms, merge document changes by key, pool entries, read bytes from a
 * stream, and map text offsets around two inserted characters. The rest forward to a wrapped
 * object.
 */
package app.bridge

import app.messaging.ScheduleCallback
import app.messaging.Timestamp
import app.qrcode.Assert
import app.ui.ParseContext
import app.ui.SelectionManager
import app.ui.lambdas.InsertionRange
import app.ui2.DisableSyncCoroutine
import app.ui2.EnableSyncCoroutine
import app.ui3.StateChecks

import arch.ValueFunction

import arrayloader.ArrayModelLoader

import camera.ClosableImage
import camera.ImageFrame
import camera.SizedImageFrame

import concurrency.FutureResult

import connections.ConnectionPool

import core.ChangeType
import core.DocumentChange
import core.ParseSource

import coroutines.Coroutines

import fetchers.AssetPathFetcher
import fetchers.DataFetcher

import fieldvalues.DeleteFieldValue
import fieldvalues.DocumentReference
import fieldvalues.FieldValue
import fieldvalues.ServerTimestampFieldValue

import functions.UnaryFunction

import futureadapter.Completer
import futureadapter.Resolver

import futures.AsyncTransform
import futures.FutureListener
import futures.FutureUtils
import futures.ListFuture

import imageheader.ByteReader
import imageheader.EndOfStreamException

import imageinfo.ImageInfoSnapshot

import imaging.ImageInfoWrapper

import inject.LazyProvider

import legacy.LegacySupport

import listeners.ReaderListenerAdapter

import loaders.AssetLoader
import loaders.FetcherFactory
import loaders.LoaderFactory
import loaders.ModelLoader
import loaders.MultiLoaderFactory

import mappers.Mapper
import mappers.MapperArgument

import model.DatabaseId
import model.FieldPath
import model.ObjectValue

import modern.ModernSupport

import parsing.ParseAccumulator

import pooling.ContextHelper
import pooling.PoolEntry

import protos.ArrayValue
import protos.MapValue
import protos.Value
import protos.ValueTypeCase

import quirks.DeviceQuirks

import requesttree.FragmentNode
import requesttree.NodeFragment

import routing.Route

import scopes.CoroutineScope

import sessions.SessionEvent

import strings.StringBuilders

import tasks.TaskScheduler

import textfield.HandleState

import textinput.OffsetMapping
import textinput.QrState

import textrange.TextRanges

import textview.TextViewWrapper

import threads.WorkerThreadFactory

import transforms.FieldTransform
import transforms.ServerTimestampTransform

import transport.Encoding
import transport.Event
import transport.Priority

import transportruntime.TransportRuntimeFactory

import android.content.Context
import android.content.res.AssetManager
import android.media.Image
import android.os.Build
import android.util.Size
import android.view.Surface
import android.widget.TextView

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.core.impl.I0_2
import androidx.camera.core.impl.Y_2
import androidx.work.impl.WorkDatabase

import com.google.protobuf.NullValue
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.concurrent.Executor
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * kind and target never change after construction. For example, kind 28 goes with a WorkDatabase,
 * 7 with a UnaryFunction, 21 with a TextViewWrapper and 18 with a thread pool.
 */
class TypedHolder(@JvmField val kind: Int, @JvmField val target: Any?) : Mapper, LoaderFactory, FetcherFactory,
    AsyncTransform, Y_2, ByteReader, FutureListener, Resolver, OffsetMapping, ReceiveCustomerInfoCallback,
    FragmentNode {
    constructor(workDatabase: WorkDatabase) : this(28, workDatabase)
    constructor(function: UnaryFunction) : this(7, function)
    constructor(view: TextView) : this(21, TextViewWrapper(view))


    /**
     * Recursive: maps and lists recurse with child contexts, leaves become single Values, and
     * FieldValue sentinels return null after recording their effect in the accumulator. Paths are
     * added to the accumulator's fieldMask for empty maps and for every non-map leaf reached with
     * a non-null path.
     */
    @Suppress("UNCHECKED_CAST")
    fun parseUserData(input: Any?, context: ParseContext): Value? {
        val path = context.path as FieldPath?
        val uniqueTracker = context.accumulator as ParseAccumulator
        when {
            input is Map<*, *> -> {
                val checkMap = input
                // An empty map is still a value, so its path goes into the mask (unless it is the
                // root) and an empty map value is returned.
                if (checkMap.isEmpty()) {
                    if (path != null && !path.isEmpty()) {
                        (uniqueTracker.fieldMask as HashSet<Any>).add(path)
                    }
                    val builder = Value.newBuilder()
                    builder.setMapValue(MapValue.getDefaultInstance())
                    return builder.h() as Value
                }
                var structBuilder = MapValue.newBuilder()
                for ((key1, value1) in checkMap.entries) {
                    // Keys are checked one at a time, so the first non-String key aborts the whole
                    // parse.
                    if (key1 !is String) {
                        throw context.createError(
                            java.lang.String.format(
                                "Non-String Map key (%s) is not allowed", key1
                            )
                        )
                    }
                    key1 as String
                    val key = key1
                    val value = value1
                    // Under a null path (inside arrays) children also get null paths, so nothing
                    // below an array adds to the mask.
                    val childPath = if (path == null) null else path.append(key) as FieldPath
                    val childContext = ParseContext(uniqueTracker, childPath, false, 3)
                    if (key.isEmpty()) {
                        throw childContext.createError("Document fields must not be empty")
                    }
                    // Names like "__x__" are rejected only for writes.
                    if (childContext.isWrite() && key.startsWith("__") && key.endsWith("__")) {
                        throw childContext.createError("Document fields cannot begin and end with \"__\"")
                    }


                    // A null result (a sentinel) leaves the key out of the map; its effect is
                    // already in the accumulator.
                    parseUserData(value, childContext)?.let {
                        structBuilder.putField(it, key)
                    }

                }
                val builder = Value.newBuilder()
                builder.setMapValueFrom(structBuilder)
                return builder.h() as Value

            }
            // Sentinels are allowed only in write contexts and only where a path exists, so any
            // sentinel inside an array is rejected.
            input is FieldValue -> {
                if (!(context.isWrite())) {
                    throw context.createError(input.methodName() + "() can only be used with set() and update()")
                } else if (path == null) {
                    throw context.createError(input.methodName() + "() is not currently supported inside arrays")
                } else if (input is DeleteFieldValue) {
                    // Under MergeSet a delete just adds its path to the mask, so the merge clears
                    // that field. Every other source rejects it.
                    val mode = uniqueTracker.source as ParseSource
                    when (mode) {
                        ParseSource.MergeSet -> {
                            (uniqueTracker.fieldMask as HashSet<Any>).add(path)
                        }
                        ParseSource.Update -> {
                            // Top-level deletes in an update are expected to be handled before
                            // parsing, so reaching this point means a nested delete.
                            Assert.hardAssert(
                                path.segments.size > 0,
                                "FieldValue.delete() at the top level should have already been handled."
                            )
                            throw context.createError(
                                "FieldValue.delete() can only appear at the top level of your update data"
                            )
                        }

                        else -> throw context.createError(
                            "FieldValue.delete() can only be used with update() and set() with SetOptions.merge()"
                        )
                    }
                } else {
                    // The only other accepted sentinel is the server timestamp, which adds a
                    // FieldTransform for its path instead of a value.
                    if (!(input is ServerTimestampFieldValue)) {
                        Assert.fail("Unknown FieldValue type: %s", input.javaClass.name)
                        throw NullPointerException()
                    }
                    val transform = ServerTimestampTransform.INSTANCE
                    (uniqueTracker.fieldTransforms as ArrayList<Any>).add(FieldTransform(path, transform))
                }
                return null
            }
            // Every input that is neither a map nor a sentinel, lists included, marks its own
            // path.
            path != null -> (uniqueTracker.fieldMask as HashSet<Any>).add(path)
        }
        return when (input) {
            is List<*> -> {
                // A list is rejected inside an array element unless the accumulator's source is
                // ArrayArgument.
                if (context.arrayElement && (uniqueTracker.source as ParseSource) != ParseSource.ArrayArgument) {
                    throw context.createError("Nested arrays are not supported")
                }
                var array = ArrayValue.newBuilder()
                for (element in input) {
                    // Elements get a fresh context with a null path and arrayElement true, which
                    // is what triggers the nested-array and sentinel checks for them.
                    var parsed = parseUserData(element, ParseContext(uniqueTracker, null, true, 3))
                    if (parsed == null) {
                        val nullBuilder = Value.newBuilder()
                        nullBuilder.j()
                        Value.setNullValue(nullBuilder.B as Value, NullValue.NULL_VALUE)
                        parsed = nullBuilder.h() as Value
                    }
                    array.j()
                    ArrayValue.addValues(array.B as ArrayValue, parsed)

                }
                val builder = Value.newBuilder()
                builder.setArrayValue(array)
                builder.h() as Value
            }
            // A null input becomes an explicit null value, not a missing field.
            null -> {
                val builder = Value.newBuilder()
                builder.j()
                Value.setNullValue(builder.B as Value, NullValue.NULL_VALUE)
                builder.h() as Value
            }
            is Int -> {
                val builder = Value.newBuilder()
                builder.j()
                Value.setIntegerValue(builder.B as Value, input.toLong())
                builder.h() as Value
            }

            is Long -> {
                val builder = Value.newBuilder()
                builder.j()
                Value.setIntegerValue(builder.B as Value, input)
                builder.h() as Value
            }

            is Float -> {
                val builder = Value.newBuilder()
                builder.setDoubleValue(input.toDouble())
                builder.h() as Value
            }
            is Double -> {
                val builder = Value.newBuilder()
                builder.setDoubleValue(input)
                builder.h() as Value
            }
            is Boolean -> {
                val builder = Value.newBuilder()
                builder.j()
                Value.setBooleanValue(builder.B as Value, input)
                builder.h() as Value
            }
            is String -> {
                val builder = Value.newBuilder()
                builder.setStringValue(input)
                builder.h() as Value
            }
            is Date -> {
                toProtoTimestamp(Timestamp(input))
            }
            is Timestamp -> {
                toProtoTimestamp(input)
            }
            is DocumentReference -> {
                // target must be a DatabaseId here. A reference whose own database differs is
                // rejected, and one with no database attached is accepted as is.
                val docRef = target as DatabaseId
                val remoteDbId = docRef.databaseId
                val projectId = docRef.projectId
                val firestore = input.firestore
                if (firestore != null) {
                    val actualDb = firestore.c
                    if (actualDb != docRef) {
                        throw context.createError(
                            "Document reference is for database "
                                    + actualDb.projectId + "/" + actualDb.databaseId + " but should be for database " + projectId + "/" + remoteDbId
                        )
                    }
                }
                val builder = Value.newBuilder()
                val keyPath = input.key.path.canonicalString()
                // Builds e.g. "projects/p1/databases/d1/documents/" followed by the key path
                // "rooms/r1".
                val reference = StringBuilders.concat("projects/", projectId, "/databases/", remoteDbId, "/documents/")
                    .append(keyPath).toString()
                builder.j()
                Value.setReferenceValue(builder.B as Value, reference)
                builder.h() as Value

            }
            else -> {
                // A Java array gets its own message pointing to List; any other type is
                // unsupported.
                if (input!!.javaClass.isArray) {
                    throw context.createError("Arrays are not supported; use a List instead")

                } else {
                    throw context.createError("Unsupported type: " + input.javaClass.name)
                }
            }


        }
    }


    /**
     * The handle becomes Cursor when the updated selection collapses to one offset, and Selection
     * otherwise. target must be a SelectionManager.
     */
    fun updateHandleState(value: QrState, position: Long, isStartHandle: Boolean, adjustment: SelectionAdjustment) {
        val handleState = if (TextRanges.isCollapsed(
                SelectionManager.updateSelection(
                    target as SelectionManager, value, position, isStartHandle, false, adjustment, false
                )
            )
        ) HandleState.Cursor else HandleState.Selection
        (target as SelectionManager).setHandleState(handleState)
    }


    /**
     * With zero core threads and a SynchronousQueue, each task goes straight to an idle thread or
     * a new one. Threads idle for 60 seconds exit, and the pool size has no practical limit.
     */
    constructor(threadFactory: WorkerThreadFactory) : this(
        18,
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue<Runnable>(), threadFactory)
    )

    /**
     * Locks the deque itself, so pollPooled and recycle can be called from several threads. An
     * empty pool yields a new entry.
     */
    fun pollPooled(): PoolEntry {
        @Suppress("UNCHECKED_CAST")
        val queue = target as ArrayDeque<PoolEntry>

        synchronized(queue) {
            return queue.poll() ?: PoolEntry()

        }
    }

    fun recycle(entry: PoolEntry) {
        @Suppress("UNCHECKED_CAST")
        val queue = target as ArrayDeque<PoolEntry>
        synchronized(queue) {
            // At most 10 entries are kept; once 10 are pooled, further recycled entries are
            // dropped.
            if (queue.size < 10) queue.offer(entry)
        }
    }


    /**
     * kind alone picks the target. Any kind not listed falls to the SmallDisplaySizeQuirk lookup,
     * and the quirk lookups may yield null.
     */
    constructor(kind: Int) : this(
        kind, when (kind) {
            1 -> DeviceQuirks.quirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
            2 -> DeviceQuirks.quirks.get(ExtraCroppingQuirk::class.java)
            4 -> AtomicInteger(0)
            5 -> ArrayDeque<Any>()
            8 -> AtomicBoolean(false)
            13 -> BufferConverter(9)
            14 -> ConnectionPool(TaskScheduler.INSTANCE, TimeUnit.MINUTES)
            16 -> TreeMap<Any, Any>()
            23 -> LinkedHashSet<Any>()
            // Chosen by the running API level: 28 and above gets ModernSupport.
            26 -> if (Build.VERSION.SDK_INT >= 28) ModernSupport(9) else LegacySupport(9)
            else -> DeviceQuirks.quirks.get(SmallDisplaySizeQuirk::class.java)
        }
    )

    fun dispose() {
    }


    constructor(context: Context) : this(6, ContextHelper(context, false))


    /**
     * Folds a new change into the entry already held for the same document key, so the TreeMap
     * keeps one net change per document, ordered by key. The first change for a key is stored
     * unchanged.
     */
    fun mergeChange(change: DocumentChange) {
        val document = change.document
        val documentKey = document.key
        @Suppress("UNCHECKED_CAST")
        val changes = target as TreeMap<Any?, Any?>
        val existing = changes.get(documentKey)
        if (existing == null) {
            changes.put(documentKey, change)
            return;
        }
        val existingType = (existing as DocumentChange).type
        val newType = change.type
        // A metadata-only entry is replaced by any later change except ADDED.
        if (newType != ChangeType.ADDED && existingType == ChangeType.METADATA) {
            changes.put(documentKey, change)
        } else if (newType == ChangeType.METADATA && existingType != ChangeType.REMOVED) {
            changes.put(documentKey, DocumentChange(existingType, document))
        } else if (newType == ChangeType.MODIFIED && existingType == ChangeType.MODIFIED) {
            changes.put(documentKey, DocumentChange(ChangeType.MODIFIED, document))
        } else if (newType == ChangeType.MODIFIED && existingType == ChangeType.ADDED) {
            changes.put(documentKey, DocumentChange(ChangeType.ADDED, document))
        } else if (newType == ChangeType.REMOVED && existingType == ChangeType.ADDED) {
            changes.remove(documentKey)
        } else if (newType == ChangeType.REMOVED && existingType == ChangeType.MODIFIED) {
            changes.put(documentKey, DocumentChange(ChangeType.REMOVED, existing.document))
        } else if (newType == ChangeType.ADDED && existingType == ChangeType.REMOVED) {
            changes.put(documentKey, DocumentChange(ChangeType.MODIFIED, document))
        } else {
            Assert.fail("Unsupported combination of changes %s after %s", newType, existingType);
            throw NullPointerException();
        }

    }

    /**
     * Java arrays are rejected first. Other objects are converted to maps, lists and primitives,
     * and the parsed result must be a map at the top level.
     */
    fun parseObject(
        data: Serializable,
        usage: ParseContext
    ): ObjectValue {
        if (data.javaClass.isArray) {
            throw IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was an array")
        }
        val converted = util.ClassMapper.toPlainTypes(data, util.MapperOptions.DEFAULT)
        val parsed = parseUserData(converted, usage)!!
        if (parsed.getValueTypeCase() != ValueTypeCase.MAP_VALUE) {
            throw IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: " + data.javaClass.name)
        }
        return ObjectValue(parsed)

    }

    /**
     * Locks this holder, not the set, so other code that touches the same set has to lock the
     * holder as well.
     */
    @Synchronized
    fun removeRoute(route: Route) {

        @Suppress("UNCHECKED_CAST") val pending: LinkedHashSet<Route> = target as LinkedHashSet<Route>
        pending.remove(route)
    }

    override fun toString(): String {
        when (kind) {
            // Only kind 29 adds the fragment to the default text.
            29 -> {
                val fragment = target as NodeFragment?
                return super.toString() + "{fragment=" + fragment + "}"
            }
            else -> return super.toString()
        }
    }

    override fun onSuccess(result: Any?) {

    }

    /**
     * On failure the image in target is closed; onSuccess leaves it open.
     */
    override fun onFailure(error: Throwable) {
        (target as ClosableImage).close()
    }

    /**
     * A second attach fails the state check, so a ListFuture can take only one completer. The
     * returned string only describes the future.
     */
    override fun attachCompleter(completer: Completer): Any {
        val listFuture = target as ListFuture<*>
        StateChecks.checkState(
            "The result can only set once!",
            listFuture.completer == null
        )
        listFuture.completer = completer
        return "ListFuture[" + this + "]"

    }

    /**
     * Applies the UnaryFunction held in target to the argument and returns its result.
     */
    override fun map(argument: MapperArgument): Any? {
        return (target as UnaryFunction).invoke(argument)
    }

    /**
     * These members forward to target cast as ParseContext. q and f pass their frames through
     * wrapImageProxy.
     */
    override fun close() {
        val image = target as ParseContext
        image.close()
    }

    override fun a(): Int {
        val image = target as ParseContext
        return image.a()
    }

    override fun d(): Surface {
        val image = target as ParseContext
        return image.d()
    }

    override fun q(): ImageFrame? {
        val image = target as ParseContext
        return wrapImageProxy(image.q())
    }

    override fun i(): Int {
        val image = target as ParseContext
        return image.i()
    }

    override fun f(): ImageFrame? {
        val image = target as ParseContext
        return wrapImageProxy(image.f())
    }

    override fun j() {
        val image = target as ParseContext
        image.j()
    }

    override fun o(): Int {
        val image = target as ParseContext
        return image.o()
    }

    /**
     * The callback is wrapped in a ReaderListenerAdapter that refers back to this holder before it
     * reaches the wrapped object.
     */
    override fun r(callback: androidx.camera.core.impl.X_2, executor: Executor) {
        val callbackConv = ReaderListenerAdapter(this, 10, callback)
        val image = target as ParseContext
        image.r(callbackConv, executor)
    }

    override fun b(): Int {
        val image = target as ParseContext
        return image.b()
    }

    /**
     * These three accessors need target to be an Image.Plane.
     */
    fun getPlaneBuffer(): ByteBuffer {
        val plane = target as Image.Plane
        return plane.buffer
    }

    fun getPixelStride2(): Int {
        val plane = target as Image.Plane
        return plane.pixelStride

    }

    fun getRowStride2(): Int {
        val plane = target as Image.Plane
        return plane.rowStride

    }

    /**
     * The function runs on the calling thread and its result is wrapped in a future that is
     * already complete. An exception from apply is thrown here and does not fail the future.
     */
    override fun apply(input: Any?): FutureResult {
        @Suppress("UNCHECKED_CAST")
        val functionPrototype = target as ValueFunction<Any?, Any?>
        val result = functionPrototype.apply(input)
        return FutureUtils.immediate(result)

    }

    /**
     * InputStream.skip may skip nothing before the end of the stream. When it does, one byte is
     * read instead: -1 stops the loop, anything else counts as one skipped byte. E.g. total 5,
     * skip returns 3 then 0, and two single-byte reads succeed, so 5 is returned. A negative total
     * returns 0.
     */
    @Throws(IOException::class)
    override fun skip(total: Long): Long {
        if (total < 0) return 0
        var remaining = total
        while (remaining > 0) {
            val inputStream = target as InputStream
            val skipped = inputStream.skip(remaining)
            if (skipped > 0) {
                remaining -= skipped
            } else if (inputStream.read() == -1) {
                break
            } else {
                remaining -= 1
            }
        }
        return total - remaining
    }

    /**
     * Returns 0..255 and throws EndOfStreamException at the end of the stream, so callers never
     * see -1.
     */
    @Throws(IOException::class)
    override fun getUInt8(): Short {
        val inputStream = target as InputStream
        val read = inputStream.read()
        if (read == -1) throw EndOfStreamException()
        return read.toShort()

    }

    /**
     * Big-endian: the first byte is the high one, so bytes 0x01 0x02 give 258.
     */
    @Throws(IOException::class)
    override fun getUInt16(): Int {
        return (getUInt8().toInt() shl 8) + getUInt8()
    }

    /**
     * Inverse of toTransformed. With firstOffset 3, secondOffset 6 and textLength 10: 2 stays 2, 5
     * becomes 4, 9 becomes 7, and anything above 11 becomes 10.
     */
    override fun toOriginal(offset: Int): Int {
        val range = target as InsertionRange
        return if (offset > range.firstOffset - 1) {
            if (offset <= range.secondOffset) {
                offset - 1
            } else if (offset <= range.textLength + 1) {
                offset - 2
            } else {
                range.textLength
            }
        } else {
            offset
        }
    }

    /**
     * Builds an AssetPathFetcher from the given manager and path, always with 1; kind and target
     * are not used.
     */
    override fun buildFetcher(manager: AssetManager, path: String): DataFetcher {
        val size = 1
        return AssetPathFetcher(manager, path, size)
    }

    /**
     * Shifts offsets past the two inserted characters. With firstOffset 3, secondOffset 6 and
     * textLength 10: 2 stays 2, 4 becomes 5, 7 becomes 9, and 12 clamps to 12.
     */
    override fun toTransformed(offset: Int): Int {
        val range = target as InsertionRange
        return if (offset >= range.firstOffset) {
            if (offset < range.secondOffset) {
                offset + 1
            } else if (offset <= range.textLength) {
                offset + 2
            } else {
                range.textLength + 2
            }
        } else {
            offset
        }

    }

    /**
     * Kind 9 needs an AssetManager in target; every other kind needs a BufferConverter.
     */
    override fun build(factory: MultiLoaderFactory): ModelLoader {

        when (kind) {
            9 -> {
                return AssetLoader(target as AssetManager, 0, this)
            }
            else -> {
                val converter = target as BufferConverter
                return ArrayModelLoader(converter)
            }

        }
    }

    /**
     * An active "pro" entitlement launches the enable coroutine. A missing or inactive one
     * launches the disable coroutine.
     */
    override fun onReceived(customerInfo: CustomerInfo) {
        val newValue: EntitlementInfo? = customerInfo.entitlements.get("pro")
        val coroutineScope = target as CoroutineScope
        if (newValue != null && newValue.isActive) {

            Coroutines.launch(coroutineScope, null, null, EnableSyncCoroutine(2, null), 3)
        } else {
            Coroutines.launch(coroutineScope, null, null, DisableSyncCoroutine(2, null), 3)
        }

    }

    override fun onError(error: PurchasesError) {}


    /**
     * The transport runtime is fetched from the lazy provider on each call. The session is sent as
     * a DEFAULT-priority event with JSON encoding through a transformer built around this holder.
     */
    fun logAppQualitySession(session: SessionEvent) {
        val subscriber = target as LazyProvider<*>
        val concreteSubscriber = subscriber.get() as TransportRuntimeFactory
        val transport = Encoding("json")
        var transformer = PayloadTransformer(12, this)
        val transportFactory = concreteSubscriber.getTransport(
            "FIREBASE_APPQUALITY_SESSION",
            transport,
            transformer
        )
        val event = Event(
            session,
            Priority.DEFAULT
        )
        var config = ScheduleCallback(13)
        transportFactory.schedule(
            event,
            config
        )

    }


    companion object {
        /**
         * Nanoseconds are truncated to whole microseconds, so 123456789 becomes 123456000; seconds
         * are copied unchanged.
         */
        @JvmStatic
        fun toProtoTimestamp(timestamp: Timestamp): Value {
            val remainder = timestamp.nanoseconds / 1000 * 1000
            val builder = Value.newBuilder()
            val timestampBuilder = app.messaging.Timestamp.H()
            timestampBuilder.j()
            app.messaging.Timestamp.C(timestampBuilder.B as app.messaging.Timestamp, timestamp.seconds)
            timestampBuilder.j()
            app.messaging.Timestamp.D(timestampBuilder.B as app.messaging.Timestamp, remainder)
            builder.j()
            Value.setTimestampValue(builder.B as Value, timestampBuilder.h() as app.messaging.Timestamp)
            return builder.h() as Value
        }

        @JvmStatic
        fun wrapImageProxy(image: ImageFrame?): SizedImageFrame? {
            return if (image == null) {
                null
            } else SizedImageFrame(
                image,
                Size(image.getWidth(), image.getHeight()),
                ImageInfoWrapper(
                    ImageInfoSnapshot(
                        null,
                        I0_2.b, image.getImageInfo().getTimestamp()
                    )
                )
            )
        }
    }
}
