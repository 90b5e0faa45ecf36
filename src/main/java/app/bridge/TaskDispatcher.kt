/*
 * TaskDispatcher is one adapter that implements many unrelated callback interfaces, and the
 * integer kind set at construction decides which branch each callback takes and what type the
 * target is cast to. Its methods share no state beyond kind and target, and none depends on
 * another having run first. Callers must pair each kind with a target of the matching type, or the
 * casts throw ClassCastException. Most entry points just forward to the target. The large get()
 * method instead runs a full index backfill pass: it reads remote documents and overlays per
 * collection group, updates index entries and persists a new index offset.
 */
package app.bridge

import android.content.Context
import android.util.Log
import androidx.camera.core.impl.X_2
import androidx.camera.core.impl.Y_2
import app.activity.HostActivity
import app.appcheck.TokenProviderImpl
import app.appcheck.TokenRequest
import app.appcheckapi.TokenProvider
import app.arch.MapFunction
import app.async.CoroutineLauncher
import app.cache.CacheHolder
import app.cache.ClientInfo
import app.callbacks.DisplayCallbacks
import app.camera.ImageCounterNode
import app.camerastart.StartCallback
import app.camerastart.StartLambda
import app.client.ChannelProvider
import app.client.ClientResult
import app.client.EntryComparator
import app.client.StoreClient
import app.collections.ListUtils
import app.components.ComponentFactory
import app.consumer.ValueConsumer
import app.container.DependencyContainer
import app.credentials.AuthHolder
import app.credentials.TokenProviderHolder
import app.database.DatabaseCallback
import app.datastore.SwitchLambda
import app.deferred.DeferredHandler
import app.deferred.DeferredProvider
import app.display.TaskCombiner
import app.docs.DocumentResult
import app.effects.ImageProcessorBridge
import app.functions.Callback
import app.futures.FutureCompleter
import app.futures.FutureResolver
import app.inappdisplay.MessageDispatcher
import app.inappmodel.TriggeredMessage
import app.launch.LaunchBlock
import app.local.IndexBackfiller
import app.local.IndexManager
import app.local.LocalDocumentsResult
import app.local.OverlayRowHandler
import app.local.SqlDatabase
import app.mapper.ResultMapper
import app.model.FieldIndex
import app.model.IndexOffset
import app.model.IndexState
import app.model.MutableDocument
import app.model.ResourcePath
import app.mutation.Overlay
import app.mutation.PatchMutation
import app.ordering.Ordering
import app.output.OutputValue
import app.preview.TextureViewSurface
import app.provider.ValueProvider
import app.qrcode.Assert
import app.qrcode.TaskUtils
import app.result.MappedResult
import app.sessions.SessionEvent
import app.sessions.SessionEvents
import app.snapshot.SnapshotState
import app.sqlite.HelperConfiguration
import app.sqlite.HelperFactory
import app.sqlite.OpenHelper
import app.sqliteimpl.OpenHelperImpl
import app.store.StoreComponent
import app.store.StoreQuery
import app.store.StoreReference
import app.surface.ResultFuture
import app.surface.SurfaceOutput
import app.tasks.CompleteListener
import app.tasks.FailureListener
import app.tasks.SuccessContinuation
import app.tasks.SuccessListener
import app.tasks.Task
import app.tasks.TaskContinuation
import app.text.TextCharsets
import app.token.TokenContinuation
import app.token.TokenOptions
import app.token.TokenSource
import app.ui.DispatchLambda
import app.ui3.CameraLog
import app.ui3.PathCodec
import app.ui3.ThreadChecks
import app.util.Logger
import app.util.PendingWork
import app.util.Randoms
import app.util.ValueFunction
import app.util.WorkerQueue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import java.security.SecureRandom
import java.util.Collections
import unnamed.Action

// Each kind wraps a different target; the callbacks dispatch on kind.
class TaskDispatcher(val kind: Int, val target: Any?) :
    FutureResolver,
    HelperFactory,
    TaskContinuation,
    X_2,
    DeferredHandler,
    SuccessContinuation,
    ValueFunction,
    ResultMapper,
    CompleteListener,
    ValueProvider,
    ComponentFactory,
    FailureListener,
    SuccessListener,
    ValueConsumer,
    MapFunction {

    /**
     * Kind 17 reaches the last branch of runTask, which reads this target as a TokenSource; the
     * options argument is not kept.
     */
    constructor(source: TokenSource, options: TokenOptions) : this(17, source)

    /**
     * Kind 29 is not 28, so runCallbacks treats this target as a write observer.
     */
    constructor(callback: StartLambda) : this(29, callback as kotlin.jvm.internal.n_2)

    /**
     * The target must be a MessageDispatcher. When it has no display, the triggered message is
     * dropped without error. Otherwise a fresh DisplayCallbacks is built for each message from the
     * dispatcher's dependencies plus the message and its campaign id.
     */
    override fun accept(obj: Any) {
        val triggered = obj as TriggeredMessage
        val dispatcher = this.target as MessageDispatcher
        val display = dispatcher.display
        if (display != null) {
            val message = triggered.message
            val dependencies = dispatcher.dependencies
            display.displayMessage(
                message,
                DisplayCallbacks(
                    dependencies.eventSink,
                    dependencies.clock,
                    dependencies.rateLimiter,
                    dependencies.rateLimit,
                    dependencies.analytics,
                    dependencies.metricsLogger,
                    dependencies.dataCollection,
                    message,
                    triggered.campaignId
                )
            )
        }
    }

    /**
     * Kind 3 assembles a StoreClient from the Firestore target and the given queue. Kind 12
     * encodes a session event to bytes. Every other kind hands the value to the target
     * SwitchLambda and casts its answer to OutputValue.
     */
    override fun applyResult(obj: Any): Any {
        val mode: Int = this.kind
        if (mode == 3) {
            val firestore = this.target as FirebaseFirestore
            val queue = obj as WorkerQueue
            // The client is assembled while holding a lock object taken from the Firestore
            // instance, so concurrent callers locking the same object cannot interleave their
            // reads of its fields.
            synchronized(firestore.i) {
                val info = ClientInfo(firestore.c, 3, firestore.d)
                return StoreClient(
                    firestore.b,
                    info,
                    firestore.e,
                    firestore.f,
                    queue,
                    firestore.j,
                    firestore.a.applyResult(firestore.h) as ChannelProvider
                )
            }
        }
        if (mode == 12) {
            val event = obj as SessionEvent
            // The event is encoded to a string first and then converted with the default charset.
            // Only the event type name is logged, not the payload.
            val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
            Log.d("EventGDTLogger", "Session Event Type: " + event.eventType.name)
            return encoded.toByteArray(TextCharsets.DEFAULT_CHARSET)
        }
        return (this.target as SwitchLambda).invoke(obj) as OutputValue
    }

    /**
     * Kind 28 registers the target as an apply observer and then advances the snapshot state. Any
     * other kind registers it as a write observer and returns without advancing.
     */
    fun runCallbacks() {
        if (this.kind != 28) {
            val callback = this.target as kotlin.jvm.internal.n_2
            synchronized(SnapshotState.lock) {
                // The observer list is read and reassigned under SnapshotState.lock, so two
                // threads registering at once cannot lose each other's entry.
                SnapshotState.writeObservers = ListUtils.plus(SnapshotState.writeObservers, callback)
            }
            return
        }
        val lambda = this.target as DispatchLambda
        synchronized(SnapshotState.lock) {
            SnapshotState.applyObservers = ListUtils.plus(SnapshotState.applyObservers, lambda)
        }
        // This runs after the lock is released, so the new apply observer is already in the list
        // when the snapshot advances.
        SnapshotState.advance()
    }

    /**
     * A result of any other type from the lambda makes this cast throw ClassCastException.
     */
    override fun apply(obj: Any): MappedResult {
        return (this.target as SwitchLambda).invoke(obj) as MappedResult
    }

    /**
     * The target must be the registrar, and the container is passed through unchanged.
     */
    override fun buildInAppMessaging(container: DependencyContainer): Any {
        return FirebaseInAppMessagingRegistrar.a(
            this.target as FirebaseInAppMessagingRegistrar,
            container
        )
    }

    /**
     * The pending count is raised under the node's lock before onImage runs, so the image is
     * already counted while it is being handled.
     */
    private fun countAndHandleImage(reader: Y_2) {
        val node = this.target as ImageCounterNode
        synchronized(node.lock) {
            node.pendingCount++
        }
        node.onImage(reader)
    }

    /**
     * The target must be a Context. A null or empty name is rejected, because the helper is opened
     * in the no-backup directory, which needs a named database.
     */
    override fun createDatabase(configuration: HelperConfiguration): OpenHelper {

        val helper: OpenHelper
        val context = this.target as Context
        val callback = configuration.callback as DatabaseCallback
        val name = configuration.name as String?
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        } else {
            helper = OpenHelperImpl(context, name, callback, true, true)
        }
        return helper

    }

    /**
     * The argument is ignored; the returned task is already complete, with the target as its
     * result.
     */
    override fun createDocument(any: Any): Task {
        val task: Task = TaskUtils.forResult(this.target as DocumentResult)
        return task
    }

    /**
     * Stores the completer on the target and returns a label for the future. Kind 0 goes to
     * RequestCompleteListener, 16 to SurfaceOutput and 15 to ResultFuture, while any other kind
     * treats the target as a TextureViewSurface. For example, kind 15 fails the first test, is not
     * 16 and is not 0, so it lands in the final branch.
     */
    override fun describeFuture(completer: FutureCompleter): Any {
        val mode = this.kind
        if (mode != 0 && mode != 15 && mode != 16) {
            (this.target as TextureViewSurface).nextFrameCompleter.set(completer)
            return "textureViewImpl_waitForNextFrame"
        } else if (mode == 16) {
            val output = this.target as SurfaceOutput
            output.closeCompleter = completer
            return "SurfaceOutputImpl close future complete"
        } else if (mode == 0) {
            val listener = this.target as RequestCompleteListener
            listener.completer = completer
            return "RequestCompleteListener[$listener]"
        } else {
            val future = this.target as ResultFuture
            future.completer = completer
            return "SettableFuture hashCode: ${future.hashCode()}"
        }
    }

    /**
     * Runs one backfill pass under a budget of maxDocuments. Each loop peeks the next index from
     * the manager's queue and processes its collection group. The pass stops when the budget
     * reaches zero, the queue is empty, or the peeked group was already handled in this pass. It
     * returns how many documents were written. For example, with a budget of 50 and groups
     * yielding 20 and then 30 changed documents, remaining ends at 0 and 50 is returned.
     */
    override fun get(): Any {
        val backfiller = this.target as IndexBackfiller
        val holder = backfiller.persistenceHolder
        val indexManager: IndexManager = holder.store.indexManager
        val processedCollections = HashSet<String>()
        val maxDocuments = backfiller.maxDocuments
        var remaining = maxDocuments
        while (true) {
            if (remaining > 0) {
                Assert.check(indexManager.started, "IndexManager not started")
                val nextIndex = indexManager.queue.peek() as FieldIndex?
                val collectionGroup: String? = if (nextIndex != null) nextIndex.collectionGroup else null
                if (collectionGroup != null && !processedCollections.contains(collectionGroup)) {
                    Logger.debug("IndexBackfiller", "Processing collection: %s", collectionGroup)
                    val manager: IndexManager = holder.store.indexManager
                    val localDocuments = backfiller.documentsHolder.store.localDocuments
                    // All indexes of the group share one starting point, the smallest offset among
                    // them, and at least one index must exist.
                    val indexes = manager.getIndexes(collectionGroup)
                    Assert.check(!indexes.isEmpty(), "minOffset was called for collection without indexes")
                    val offset: IndexOffset = IndexManager.minOffset(indexes)
                    val remoteCache = localDocuments.remoteDocumentCache as CacheHolder
                    val parentManager = remoteCache.secondary as IndexManager
                    Assert.check(parentManager.started, "IndexManager not started")
                    val parents = ArrayList<Any?>()
                    // Finds every parent path of the group and appends the group name to each,
                    // which gives the full collection paths to scan.
                    val parentQuery = parentManager.db.query("SELECT parent FROM collection_parents WHERE collection_id = ?")
                    parentQuery.bind(collectionGroup)
                    parentQuery.executeQuery().use { cursor ->
                        while (cursor.moveToNext()) {
                            parents.add(PathCodec.decodePath(cursor.getString(0)))
                        }
                    }
                    val size = parents.size
                    val collectionPaths = ArrayList<ResourcePath>(size)
                    val iterator = parents.iterator()
                    while (iterator.hasNext()) {
                        collectionPaths.add((iterator.next() as ResourcePath).append(collectionGroup) as ResourcePath)
                    }
                    val documents: MutableMap<Any?, Any?>
                    // With no collection paths, nothing is read from the remote cache.
                    if (collectionPaths.isEmpty()) {
                        documents = Collections.emptyMap()
                    } else if (collectionPaths.size * 9 < 900) {
                        documents = remoteCache.getAll(collectionPaths, offset, remaining, null, null)
                    } else {
                        val combined = HashMap<Any?, Any?>()
                        var end: Int
                        var start = 0
                        while (start < collectionPaths.size) {
                            val total = collectionPaths.size
                            end = start + 100
                            combined.putAll(
                                remoteCache.getAll(collectionPaths.subList(start, Math.min(total, end)), offset, remaining, null, null)
                            )
                            start = end
                        }
                        val order: Ordering = IndexOffset.OFFSET_ORDER
                        val random: SecureRandom = Randoms.random
                        // Each slice is given the full remaining limit, so the merged map can
                        // exceed the budget. In that case the entries are sorted by offset order
                        // and only the first remaining entries are kept. For example, 120 merged
                        // entries with a budget of 50 keep the 50 lowest.
                        if (combined.size <= remaining) {
                            documents = combined
                        } else {
                            val entries = ArrayList(combined.entries)
                            Collections.sort(entries, EntryComparator(4, order))
                            val limited = HashMap<Any?, Any?>()
                            documents = limited
                            for (i in 0 until remaining) {
                                limited.put(entries[i].key, entries[i].value)
                            }
                        }
                    }
                    val overlays: HashMap<Any?, Any?>
                    // Overlays are fetched only when the documents left budget unused. For
                    // example, a budget of 30 with 25 documents allows 5 overlays, while 30
                    // documents skip the overlay query.
                    if (remaining - documents.size > 0) {
                        val sinceBatchId = offset.largestBatchId
                        val count = remaining - documents.size
                        val overlayCache = localDocuments.overlayCache as CacheHolder
                        overlays = HashMap()
                        val lastCollectionPath = arrayOfNulls<String>(1)
                        val lastDocumentId = arrayOfNulls<String>(1)
                        val lastBatchId = IntArray(1)
                        val pending = PendingWork()
                        val db = overlayCache.primary as SqlDatabase
                        // Overlays newer than the offset's batch id are read in batch, path and
                        // document order, up to the limit. The row handler records the last row's
                        // batch id, path and document id in the one-element arrays.
                        val overlayQuery = db.query("SELECT overlay_mutation, largest_batch_id, collection_path, document_id  FROM document_overlays WHERE uid = ? AND collection_group = ? AND largest_batch_id > ? ORDER BY largest_batch_id, collection_path, document_id LIMIT ?")
                        overlayQuery.bind(overlayCache.secondary as String, collectionGroup, sinceBatchId, count)
                        overlayQuery.forEachRow(
                            OverlayRowHandler(overlayCache, lastBatchId, lastCollectionPath, lastDocumentId, pending, overlays)
                        )
                        // If any row was read, the second query fetches the rest of the last
                        // batch, which is every row with that same batch id after the last path
                        // and document id. This stops the LIMIT from splitting a batch. The
                        // pending work is then awaited before the overlays are used.
                        if (lastCollectionPath[0] != null) {
                            val nextQuery = db.query("SELECT overlay_mutation, largest_batch_id FROM document_overlays WHERE uid = ? AND collection_group = ? AND (collection_path > ? OR (collection_path = ? AND document_id > ?)) AND largest_batch_id = ?")
                            val collectionPath = lastCollectionPath[0]
                            val documentId = lastDocumentId[0]
                            val batchId = lastBatchId[0]
                            nextQuery.bind(overlayCache.secondary as String, collectionGroup, collectionPath, collectionPath, documentId, batchId)
                            nextQuery.executeQuery().use { cursor ->
                                while (cursor.moveToNext()) {
                                    overlayCache.processOverlay(pending, overlays, cursor)
                                }
                            }
                            pending.awaitAll()
                        }
                    } else {
                        overlays = HashMap()
                    }
                    // Stays -1 when there are no overlays, so the result's batch id comes only
                    // from the overlays read here.
                    var largestBatchId = -1
                    for (overlay in overlays.values as Collection<Overlay>) {
                        // An overlay whose document was not read still needs a base document. A
                        // patch takes its base from the remote cache; any other mutation starts
                        // from a missing document.
                        if (!documents.containsKey(overlay.mutation.key)) {
                            val mutation = overlay.mutation
                            val isPatch = mutation is PatchMutation
                            val key = mutation.key
                            documents.put(
                                key,
                                if (isPatch) (localDocuments.remoteDocumentCache as CacheHolder).get(key) else MutableDocument.missing(key)
                            )
                        }
                        largestBatchId = Math.max(largestBatchId, overlay.largestBatchId)
                    }
                    localDocuments.populateOverlays(documents.keys, overlays)
                    val result = LocalDocumentsResult.of(
                        largestBatchId,
                        localDocuments.computeViews(documents, overlays, Collections.emptySet<Any?>())
                    )
                    val changed = result.documents
                    // After the index entries are updated, the changed documents are scanned for
                    // the largest offset, starting from the old one. This way the offset never
                    // moves backward.
                    manager.updateIndexEntries(changed)
                    val changedIterator = changed.iterator()
                    var latest = offset
                    while (changedIterator.hasNext()) {
                        val candidate = IndexOffset.fromDocument((changedIterator.next() as Map.Entry<*, *>).value as MutableDocument)
                        if (candidate.compareTo(latest) > 0) {
                            latest = candidate
                        }
                    }
                    val readTime = latest.readTime
                    val previousBatchId = offset.largestBatchId
                    // The new offset takes the latest read time and key, together with the larger
                    // of the overlay batch id and the previous batch id.
                    val max = Math.max(result.batchId, previousBatchId)
                    val none = IndexOffset.NONE
                    val documentKey = latest.documentKey
                    val newOffset = IndexOffset(readTime, documentKey, max)
                    Logger.debug("IndexBackfiller", "Updating offset: %s", newOffset)
                    Assert.check(manager.started, "IndexManager not started")
                    // The sequence number is raised once per group, and every index of the group
                    // gets the same state. That state is written as a REPLACE row in index_state
                    // and then applied in memory through updateIndex.
                    manager.sequenceNumber += 1L
                    for (index in manager.getIndexes(collectionGroup) as Collection<FieldIndex>) {
                        val indexId = index.indexId
                        val sequenceNumber = manager.sequenceNumber
                        val state = IndexState(sequenceNumber, newOffset)
                        val initialState = FieldIndex.INITIAL_STATE
                        val segments = index.segments
                        val group = index.collectionGroup
                        val updated = FieldIndex(indexId, group, segments, state)
                        val timestamp = newOffset.readTime.timestamp
                        val args = arrayOf<Any?>(
                            index.indexId,
                            manager.uid,
                            manager.sequenceNumber,
                            timestamp.seconds,
                            timestamp.nanos,
                            PathCodec.encodePath(newOffset.documentKey.path),
                            newOffset.largestBatchId
                        )
                        manager.db.execute(
                            "REPLACE INTO index_state (index_id, uid,  sequence_number, read_time_seconds, read_time_nanos, document_key, largest_batch_id) VALUES(?, ?, ?, ?, ?, ?, ?)",
                            args
                        )
                        manager.updateIndex(updated)
                    }
                    // The budget shrinks by the number of changed documents, and the group is
                    // marked as done so that peeking it again ends the pass.
                    remaining -= changed.size()
                    processedCollections.add(collectionGroup)
                    continue
                }
            }
            // Reached when the budget is used up or no unprocessed group is peeked; returns the
            // number of documents written in this pass.
            return maxDocuments - remaining
        }
    }

    override fun onCacheResult(handle: DeferredProvider) {
        val mode = this.kind
        // Under the holder's lock, the provider from the handle is stored, which may be null. A
        // listener is attached only when a provider is present.
        if (mode == 7) {
            val holder = this.target as TokenProviderHolder
            synchronized(holder) {
                val provider = handle.get() as TokenProvider?
                holder.provider = provider
                if (provider != null) {
                    (provider as TokenProviderImpl).addListener(holder.listener)
                }
                return
            }
        }
        val authHolder = this.target as AuthHolder
        synchronized(authHolder) {
            if (handle.get() == null) {
                authHolder.onMissingProvider()
                throw NullPointerException()
            }
            throw ClassCastException()
        }
    }

    /**
     * The task argument is not read. Kind 13 launches a LaunchBlock in a scope derived from the
     * host activity; every other kind runs the target Action.
     */
    override fun onEventResult(task: Task) {
        if (this.kind != 13) {
            (this.target as Action).invoke()
            return
        }
        val activity = this.target as HostActivity
        CoroutineLauncher.launch(androidx.lifecycle.Y_2.h(activity), null, null, LaunchBlock(2, null), 3)
    }

    /**
     * Kind 6 counts the image and hands it to the counter node. Kind 10 closes any image it
     * obtains from the reader. Every other kind forwards a frame to the image processor.
     */
    override fun a(reader: Y_2) {
        if (this.kind == 6) {
            countAndHandleImage(reader)
            return
        }
        if (this.kind != 10) {
            val processor = this.target as ImageProcessorBridge
            val lock = processor.lock
            synchronized(lock) {
                // A released processor ignores frames. The frame's timestamp is replaced only when
                // overriding is enabled and a timestamp other than -1 is set.
                if (!processor.released) {
                    val frame = reader.q()
                    val image = frame?.let { it.image() }
                    if (image != null) {
                        if (processor.overrideTimestamp && processor.timestamp != -1L) {
                            image.timestamp = processor.timestamp
                        }
                        processor.writer.queueInputImage(image)
                    }
                }
            }
        } else {
            try {
                val image = reader.f()
                if (image != null) {
                    // Requires the main thread. The image is logged and closed here so it is not
                    // left open.
                    ThreadChecks.checkMainThread()
                    CameraLog.log(
                        "CaptureNode",
                        "Discarding ImageProxy which was inadvertently acquired: $image"
                    )
                    image.close()
                    return
                } else {
                    return

                }
            } catch (e: IllegalStateException) {
                return
            }
        }
    }

    /**
     * Kind 2 reads the task's result and returns the target component. Kind 4 wraps the client
     * result in a StoreQuery on a fresh reference. Any other kind builds a token task from the
     * TokenSource target.
     */
    override fun runTask(task: Task): Any? {
        val mode = this.kind
        if (mode != 2) {
            if (mode != 4) {
                val state = (this.target as TokenSource).state
                if (state.current.get() != null) {
                    throw ClassCastException()
                }
                // The first task is already complete with null. The second comes from the provider
                // when one is set and is otherwise also null, so the combination below always has
                // two tasks to wait on.
                val first: Task = TaskUtils.forResult(null)
                val provider = state.providerRef.get() as TokenProvider?
                val executor = state.executor
                val second: Task
                if (provider == null) {
                    second = TaskUtils.forResult(null)
                } else {
                    val impl = provider as TokenProviderImpl
                    val request = TokenRequest(impl, false)
                    // The token request runs on the provider's own executor, and its continuation
                    // moves onto the state's executor.
                    second = impl.scheduler.submit(impl.executor, request).continueOn(executor, TokenContinuation(state))
                }
                // Both tasks are joined and then combined on the state's executor.
                return TaskUtils.whenAll(first, second).continueOn(executor, TaskCombiner(first, state, second, 10))
            } else {
                val reference = this.target as StoreReference
                val firestore = reference.firestore
                return StoreQuery(
                    StoreReference(reference.key, firestore),
                    task.result() as ClientResult,
                    firestore
                )
            }
        } else {
            task.result()
            return this.target as StoreComponent
        }
    }

    /**
     * Every kind invokes the target as a Callback with the given value.
     */
    override fun invokeCallback(any: Any) {
        when (this.kind) {
            21 -> (this.target as Callback).invoke(any)
            else -> (this.target as Callback).invoke(any)
        }
    }

    /**
     * The exception is not passed on; the start callback is invoked with an empty string and -1
     * for both numeric arguments.
     */
    override fun onStartFailure(exc: Exception) {
        val callback = this.target as StartCallback
        callback.invoke("", -1, -1)
    }


}
