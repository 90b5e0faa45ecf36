/*
 * Single-argument callback that picks one of many small, unrelated actions by id, casting the
 * captured obj and the argument p1 to whatever types that action needs. The actions cover
 * DataStore shutdown cleanup, layer transforms for zoom and sheet scaling, size and state updates,
 * self-safe collection text, font and class resolution, camera provider setup and state saving. A
 * mismatched id and obj pairing fails with ClassCastException at the first cast. Any id other than
 * 0 to 28 takes the else branch, which treats obj as a StateRegistryHolder.
 */
package app.datastore

import activity.HostActivity
import android.content.Context
import android.os.CancellationSignal
import animation.AnimatedValue
import buffers.ItemCollector
import builtins.PrimitiveKind
import callbacks.IndexedCallback
import camera.CameraCore
import channels.ChannelScopeImpl
import classes.ReadClass
import classes.ReadScope
import deserial.ClassLookupKey
import deserial.ClassReader
import deserial.ReadContext
import descriptors.ModuleEntity
import descriptors.PackageLookup
import descriptors.SourceRef
import diskcache.JournalCache
import factories.ClassFactory
import fonts.FontRequest
import fonts.FontResolver
import fragments.PackagePart
import geometry.PointValue
import geometry.SizeValue
import graphics.LayerScope
import java.io.IOException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import layout.ScaleValues
import material.PointerJob
import material.PointerNode
import material.SheetBackScale
import metadata.RequirementTable
import metadata.TypeTableView
import naming.ClassIdentity
import naming.QualifiedName
import packages.FragmentProvider
import provider.CameraProviderHolder
import registry.StateRegistryHolder
import runtime.ClockCallback
import runtime.ComposeRunner
import runtime.CompositionCore
import runtime.FrameClock
import runtime.IntState
import runtime.MutableValue
import runtime.RunnerState
import runtime.StateFactory
import saveable.StateSaver
import sizing.SizeConversions
import snapshots.SnapshotState
import suppliers.ValueProvider
import types.TypeRef
import unit.DensityScope
import unit.PixelSize
import util.ContextUtils
import zoom.ZoomState
import zoom.ZoomTransform

/**
 * Both id and obj are fixed at construction, so a given instance always runs the same branch.
 */
class SwitchLambda(
    @JvmField val id: Int,
    @JvmField val obj: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (id) {
            // A non-null cause is stored in the state cache as a FinalState; the connection is
            // closed only if already initialized, so reading the lazy value never creates a
            // connection just to close it.
            0 -> {
                val cause = p1 as Throwable?
                val afterWrite = obj as DataStoreCore
                if (cause != null) {
                    afterWrite.stateCache.tryUpdate(FinalState(cause))
                }
                if (afterWrite.connection.isInitialized()) {
                    (afterWrite.connection.value as StorageConnection).close()
                }
                Unit
            }
            // Copies the zoom transform onto the layer: the scale is split into x and y, the
            // offset into x and y translation, plus rotation and origin.
            1 -> {
                val block = p1 as LayerScope
                val coords = obj as ZoomTransform
                val scale = coords.scale
                block.scaleX = ScaleValues.scaleX(scale)
                block.scaleY = ScaleValues.scaleY(scale)
                block.rotationZ = coords.rotation
                val offset = coords.offset
                block.translationX = PointValue.x(offset)
                block.translationY = PointValue.y(offset)
                block.transformOrigin = coords.origin
                Unit
            }
            2 -> {
                // Unpacks the pixel size into a Size and stores it as the zoom content size.
                val result = SizeConversions.toSize((p1 as PixelSize).packed)
                val content = obj as ZoomState
                content.contentSize.value = SizeValue(result)
                Unit
            }
            3 -> {
                // The signal is cancelled only when the job ended with a cause; normal completion
                // leaves it alone.
                if (p1 as Throwable? != null) {
                    (obj as CancellationSignal).cancel()
                }
                Unit
            }
            4 -> {
                SemanticsProps.setRole(p1 as SemanticsReceiver, (obj as RoleValue).value)
                Unit
            }
            // Appends the provider's Float and returns true, matching what MutableList.add
            // reports.
            5 -> {
                (p1 as MutableList<Any?>).add((obj as ValueProvider).invoke() as Float)
                true
            }
            6 -> {
                // Prints the collection itself as "(this Collection)" so a self-containing
                // collection does not recurse forever; a null element prints as "null".
                if (p1 === (obj as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            }
            7 -> {
                // Builds "key=value" for a map entry, with either side that is the map itself
                // shown as "(this Map)".
                val entry = p1 as Map.Entry<*, *>
                val map = obj as AbstractMap<*, *>
                val key = entry.key
                val keyText = if (key === map) "(this Map)" else key.toString()
                val value = entry.value
                keyText + '=' + (if (value !== map) value.toString() else "(this Map)")
            }
            8 -> {
                // Launches a PointerJob with the packed position and returns without waiting for
                // it.
                val newValue = (p1 as PointValue).packed
                val actions = obj as PointerNode
                actions.coroutineScope.launch(block = PointerJob(actions, newValue, null))
                Unit
            }
            9 -> {
                SemanticsProps.setDescription(p1 as SemanticsReceiver, (obj as Pair<*, *>).first as String)
                Unit
            }
            10 -> {
                val layer = p1 as LayerScope
                val progress = ((obj as AnimatedValue).value as Number).toFloat()
                val scaleX = SheetBackScale.scaleX(layer, progress)
                val scaleY = SheetBackScale.scaleY(layer, progress)
                // A zero scaleY gives the layer 1.0 instead of an infinite or NaN ratio.
                layer.scaleY = if (scaleY == 0.0f) 1.0f else scaleX / scaleY
                layer.transformOrigin = SheetBackScale.childOrigin
                Unit
            }
            // Shifting right by 32 and truncating to Int keeps only the width, e.g. packed
            // 0x0000006400000032 gives 100.
            11 -> {
                // the upper 32 bits of the packed size hold the width
                val width = ((p1 as PixelSize).packed shr 32).toInt()
                (obj as IntState).intValue = width
                Unit
            }
            12 -> {
                (p1 as Number).toFloat()
                (obj as DensityScope).toDp(56)
            }
            13 -> {
                (obj as ItemCollector).add(p1)
                Unit
            }
            14 -> {
                // Rebuilds the request with a null family, keeping weight, style, synthesis and
                // cacheKey, and returns the resolved value for that request.
                val request = p1 as FontRequest
                val weight = request.weight
                val synthesis = request.synthesis
                val cacheKey = request.cacheKey
                val style = request.style
                val withoutFamily = FontRequest(null, weight, style, synthesis, cacheKey)
                (obj as FontResolver).resolve(withoutFamily).value
            }
            15 -> {
                val module = p1 as ModuleEntity
                // Returns the module's built-in type for the captured primitive kind.
                module.builtIns.typeFor(obj as PrimitiveKind)
            }
            16 -> {
                p1 as ModuleEntity
                // Returns the captured TypeRef whatever module is passed.
                obj as TypeRef
            }
            17 -> {
                val frameCallback = obj as ClockCallback
                // Unregisters the captured frame callback from the choreographer.
                FrameClock.choreographer.removeFrameCallback(frameCallback)
                Unit
            }
            18 -> {
                val cause = p1 as Throwable?
                val ex1 = CancellationException("Recomposer effect job completed", cause)
                val job = obj as ComposeRunner
                // All state and job changes happen in one stateLock block: with a live runner job
                // it moves to ShuttingDown, cancels the job and leaves the last step to
                // IndexedCallback 20 on completion; without one it records the cause and goes
                // straight to ShutDown.
                synchronized(job.stateLock) {
                    val runnerJob = job.runnerJob
                    if (runnerJob != null) {
                        job.state.value = RunnerState.ShuttingDown
                        val runningFlow = ComposeRunner.runningFlow
                        runnerJob.cancel(ex1)
                        job.workContinuation = null
                        runnerJob.invokeOnCompletion(IndexedCallback(job, 20, cause))
                    } else {
                        job.closeCause = ex1
                        job.state.value = RunnerState.ShutDown
                    }
                }
                Unit
            }
            19 -> {
                (obj as CompositionCore).recordReadOf(p1)
                Unit
            }
            20 -> {
                p1 as Throwable?
                (obj as ChannelScopeImpl).close(null)
                Unit
            }
            21 -> {
                val index = (p1 as Number).toInt()
                val element = (obj as Array<Any?>)[index]
                null
            }
            22 -> {
                p1 as IOException
                (obj as JournalCache).hasJournalErrors = true
                Unit
            }
            23 -> {
                val fqName = p1 as QualifiedName
                val engine = obj as FragmentProvider
                // A found fragment is initialized with the provider's components before it is
                // returned; a missing one returns null.
                val called = engine.findFragment(fqName)
                if (called != null) {
                    called.initialize(engine.components)
                }
                called
            }
            24 -> {
                // Resolves a class in order: registered factories, then the skip list, then class
                // data from the key or the finder, returning null as soon as a step fails.
                val viewer = p1 as ClassLookupKey
                val optionData = obj as ClassReader
                val components = optionData.components
                val it2 = components.classFactories.iterator()
                // the first factory that builds the class wins
                while (it2.hasNext()) {
                    val complete = (it2.next() as ClassFactory).create(viewer.classId)
                    if (complete != null) return complete
                }
                val name = viewer.classId
                if (name in ClassReader.skippedIds) {
                    return null
                }
                val active = viewer.classData
                    ?: components.dataFinder.find(name)
                    ?: return null
                val network = name.outerClassId()
                val active2 = active.metadataVersion
                val p = active.nameResolver
                val proto = active.classProto
                val fetcher: ReadContext
                // A top-level class takes its context from the first package fragment that is not
                // a PackagePart or whose scope lists the class's short name.
                if (network == null) {
                    val parent = name.packageName()
                    val entry = PackageLookup.fragmentsOf(components.packageProvider, parent)
                        .firstOrNull {
                            it !is PackagePart ||
                                    name.shortName() in (it.memberScope as ReadScope).classNames
                        } ?: return null
                    fetcher = optionData.components.createContext(
                        entry,
                        p,
                        TypeTableView(proto.typeTable),
                        if (proto.requirementTable.requirements.size == 0) {
                            // Zero requirements reuse the shared EMPTY table instead of building a
                            // new one.
                            RequirementTable.EMPTY
                        } else {
                            RequirementTable(proto.requirementTable.requirements)
                        },
                        active2,
                        null
                    )
                } else {
                    // A nested class needs its outer class to deserialize and list the short name,
                    // and then reuses the outer context.
                    val jData = optionData.deserialize(network, null) as? ReadClass ?: return null
                    if (name.shortName() !in jData.innerScope.classNames) {
                        return null
                    }
                    fetcher = jData.context
                }
                ReadClass(fetcher, proto, p, active2, active.source)
            }
            25 -> {
                p1 as ClassIdentity
                obj as PackagePart
                // Returns SourceRef.NONE for any identity.
                SourceRef.NONE
            }
            26 -> {
                val itConfig = p1 as CameraCore
                // Writes the camera core and the activity's application context into
                // CameraProviderHolder.instance and returns that instance; the application context
                // does not tie it to the activity's lifetime.
                val group = CameraProviderHolder.instance
                group.cameraX = itConfig
                val context: Context = ContextUtils.applicationContext(obj as HostActivity)
                group.context = context
                group
            }
            27 -> {
                p1 as Void?
                (obj as CameraCore).initResult
            }
            28 -> {
                val productValue = p1 as MutableValue
                // Only SnapshotState values are accepted; others throw IllegalArgumentException
                // with the same message that require gives.
                if (productValue !is SnapshotState) {
                    throw IllegalArgumentException("Failed requirement.")
                }
                var saved: Any? = null
                // A null value stays null without calling the saver; the new state keeps the
                // original policy.
                if (productValue.value != null) {
                    val valueNumber = productValue.value!!
                    saved = ((obj as StateSaver).save as Function1<Any?, Any?>).invoke(valueNumber)
                }
                StateFactory.create(saved, productValue.policy())
            }
            else -> {
                // Defers to the parent registry; with no parent, any value counts as saveable.
                val parent = (obj as StateRegistryHolder).parent
                if (parent != null) parent.canBeSaved(p1) else true
            }
        }
    }
}
