/*
 * Runs one of sixteen numbered bodies, or a fallback for any other kind, reading inputs from the
 * untyped receiver, argument and extra slots and casting them to what that case needs. A caller
 * must pair each kind with slot objects of matching types, because a mismatch surfaces only as a
 * ClassCastException on invoke. Bodies range from zoom settling, certificate lists and sheet show
 * or hide to reflection, outlines, bring-into-view requests, link opening, child placement
 * bookkeeping, canvas forwarding and listener removal.
 */
package zoomable

import I0.b3_2
import I0.c3_2
import I0.i3_2
import I0.r4
import I0.s4
import L0.G_2
import L0.d0_2
import M5.d3_2
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import bb.B0_2
import e1.O_2
import e1.Z_2
import java.io.ByteArrayInputStream
import java.lang.reflect.Type
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.NoSuchElementException
import k0.y1
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import w1.F_2
import w1.H_2
import w1.L_2
import w1.S_2
import w1.e0_2
import x1.T0_2
import x1.b0_2
import zoomable.internal.HapticState

/**
 * Several argument-less function bodies sharing one class; [kind] selects the body.
 */
class ZoomableDispatchLambda(
    private val receiver: Any?,
    private val argument: Any?,
    private val extra: Any?,
    private val kind: Int,
) : Function0<Any?> {

    /**
     * Always yields kind 11, the bring-into-view bounds body, with slots filled in node,
     * coordinator, provider order.
     */
    constructor(node: t0.i_2, coordinator: e0_2, rectProvider: Function0<*>) :
        this(node, coordinator, rectProvider, 11)

    /**
     * Casts to generic function and List types cannot be checked at runtime, hence the
     * suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val zoomState = receiver as ZoomState
                // Launches the haptic and settle body only when needsSettling is true; either way
                // the result is Unit.
                if (zoomState.needsSettling()) {
                    (argument as CoroutineScope).launch(
                        block = HapticFeedbackSuspendLambda(extra as HapticState, zoomState),
                    )
                }
                Unit
            }

            1 -> {
                // When the receiver's b is null the chain is used unchanged; otherwise b.a gets
                // the extra string and the chain. Any element that is not an X509Certificate
                // throws ClassCastException.
                val cleaner: d3_2? = (receiver as Dc.g_2).b
                val chain = argument as List<Certificate>
                val certificates =
                    (if (cleaner != null) cleaner.a(extra as String, chain) else chain) as Iterable<Certificate>
                certificates.map { it as X509Certificate }
            }

            2 -> {
                // Unlike kind 1, b is required here; a null b fails at the !! operator.
                val cleaner: d3_2 = (receiver as Dc.g_2).b!!
                val certificates = (argument as Dc.o_2).a()
                cleaner.a((extra as Dc.a).h.d, certificates)
            }

            3 -> {
                val sheetState = receiver as r4
                // Hiding starts only when the sheet's d check accepts Hidden; extra goes to the
                // completion handler built together with the sheet state.
                if ((sheetState.c.d as (s4) -> Boolean).invoke(s4.Hidden)) {
                    (argument as CoroutineScope).launch(
                        block = b3_2(sheetState, null) as suspend CoroutineScope.() -> Unit,
                    ).invokeOnCompletion(
                        c3_2(sheetState, extra as Function0<*>, 0) as (Throwable?) -> Unit,
                    )
                }
                Unit
            }

            4 -> {
                if (((receiver as r4).c.d as (s4) -> Boolean).invoke(s4.Expanded)) {
                    (argument as CoroutineScope).launch(
                        block = i3_2(extra as r4, null) as suspend CoroutineScope.() -> Unit,
                    )
                }
                // Returns true whether or not the Expanded check let the launch happen.
                true
            }

            5 -> {
                // The registry comes from extra's nested fields; it and the byte stream go to the
                // receiver's b, whose result is returned.
                val extensionRegistry = ((extra as Ub.q_2).b.a as Sb.k_2).p
                val stream = argument as ByteArrayInputStream
                (receiver as Gb.c_2).b(stream, extensionRegistry)
            }

            6 -> {
                val classifier = (receiver as Wb.w_2).y().p()
                // Classifiers that are not hb.f_2, or that B0_2.j maps to null, throw Fa.l_2
                // naming the type and classifier.
                if (classifier !is hb.f_2) {
                    throw Fa.l_2("Supertype not a class: " + classifier, 2)
                }
                val superClass = B0_2.j(classifier)
                val kClass = argument as bb.v_2
                if (superClass == null) {
                    throw Fa.l_2("Unsupported superclass of " + kClass + ": " + classifier, 2)
                }
                val impl = extra as bb.y_2
                val isSuperclass = impl.B.superclass == superClass
                val jClass = impl.B
                val genericSuperclass: Type
                // A direct superclass yields genericSuperclass; otherwise it must appear in
                // jClass.interfaces, and genericInterfaces at the same index is used, since Java
                // reflection lists both arrays in the same order. E.g. a match at index 1 returns
                // genericInterfaces[1].
                if (isSuperclass) {
                    genericSuperclass = jClass.genericSuperclass
                } else {
                    val interfaces = jClass.interfaces
                    val index = interfaces.indexOf(superClass)
                    if (index < 0) {
                        throw Fa.l_2("No superclass of " + kClass + " in Java reflection for " + classifier, 2)
                    }
                    genericSuperclass = jClass.genericInterfaces[index]
                }
                genericSuperclass
            }

            7 -> {
                val shape: Z_2 = (argument as i0.p_2).r0
                val node = extra as H_2
                // The outline comes from the shape with a value read via node.A.B, the layout
                // direction and the node, and is stored in the shared ObjectRef for the caller to
                // read.
                val outline: O_2 = shape.l(node.A.B.n(), node.layoutDirection, node)
                (receiver as Ref.ObjectRef<O_2>).element = outline
                Unit
            }

            8 -> {
                val node = receiver as k0.m_2
                val requests = node.s0
                // Works from the last request backwards: one with a null rect, or one that y0
                // accepts, is removed and its b gets h(Unit); the first non-null rect that y0
                // rejects stops the loop, leaving it and older requests queued.
                while (requests.a.n()) {
                    val vector = requests.a
                    if (vector.m()) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    val last = vector.C - 1
                    val rect = (vector.A[last] as k0.i_2).a.invoke() as d1.d_2?
                    if (if (rect == null) false else !node.y0(rect, node.w0)) {
                        break
                    }
                    (vector.q(vector.C - 1) as k0.i_2).b.h(Unit)
                }
                if (node.v0) {
                    val rect = node.x0()
                    if (rect != null && node.y0(rect, node.w0)) {
                        node.v0 = false
                    }
                }
                // The computed scroll is delivered only by writing it into the y1 argument's e_2.
                val scroll = k0.m_2.w0(node, extra as k0.e)
                (argument as y1).e_2 = scroll
                Unit
            }

            9 -> {
                val value = (receiver as G_2).value as o0.g_2
                val owner = argument as o0.w_2
                // The lookup uses the owner's current Xa.d_2 value and the receiver's o0.g_2; the
                // returned o0.h_2 also holds extra.
                val lookup = A0.l_2(owner.d.f.value as Xa.d_2, value)
                o0.h_2(owner, value, extra as o0.b_2, lookup)
            }

            // extra is called on every invoke and must return a Number, which toInt truncates.
            10 -> s0.t_2(
                (receiver as d0_2).value as Function4<*, *, *, *, *>,
                (argument as d0_2).value as Function1<*, *>,
                ((extra as Function0<*>).invoke() as Number).toInt(),
            )

            11 -> {
                val coordinator = argument as e0_2
                val rectProvider = extra as Function0<*>
                val node = receiver as t0.i_2
                var bounds: d1.d_2? = null
                val rect = t0.i_2.w0(node, coordinator, rectProvider)
                // Yields null when w0 finds no rect. Otherwise it throws while contentNode.w0
                // equals 0L per R1.j.a, and passes the inverted A0 result to rect.k; e.g. a packed
                // (3f, 5f) becomes (-3f, -5f).
                if (rect != null) {
                    val contentNode = node.o0
                    if (R1.j.a(contentNode.w0, 0L)) {
                        throw IllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping both sign bits negates the packed offset
                    bounds = rect.k(contentNode.A0(rect, contentNode.w0) xor -0x7fffffff80000000L)
                }
                bounds
            }

            12 -> {
                val typeDeserializer = receiver as ub.z_2
                val storageManager = (typeDeserializer.b.B as tb.a).a
                val compute = ub.x_2(typeDeserializer, argument as nb.t_2, extra as sb.g_2)
                Vb.h_2(storageManager, compute)
            }

            13 -> {
                val annotation = (argument as F1.f_2).a as F1.n_2
                val uriHandler = extra as b0_2
                // Only F1.m_2 annotations act: their string is opened with an ACTION_VIEW intent
                // started on uriHandler.a; any other annotation does nothing.
                if (annotation is F1.m_2) {
                    try {
                        val url = annotation.a
                        try {
                            uriHandler.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            // This rethrow is caught by the outer catch, so a link no activity can
                            // handle is dropped silently and the body still returns Unit.
                            throw IllegalArgumentException("Can't open $url.", e)
                        }
                    } catch (e: IllegalArgumentException) {
                    }
                }
                Unit
            }

            14 -> {
                // Brackets the call on argument's q0().d(): every child is marked before the call
                // and checked afterwards to find children that were not given a new S value.
                val delegate = receiver as L_2
                val layoutDelegate = delegate.z0
                layoutDelegate.j = 0
                val children = layoutDelegate.a.w()
                val childCount = children.C
                if (childCount > 0) {
                    val content = children.A
                    var index = 0
                    do {
                        val child: L_2 = (content[index] as F_2).A0.s!!
                        // Each child's old S is saved in Q and S is reset to the Int.MAX_VALUE
                        // sentinel; an InLayoutBlock X becomes NotUsed.
                        child.Q = child.S
                        child.S = Int.MAX_VALUE
                        if (child.X == w1.D_2.InLayoutBlock) {
                            child.X = w1.D_2.NotUsed
                        }
                    } while (++index < childCount)
                }
                val layoutDelegate2 = delegate.z0
                val children2 = layoutDelegate2.a.w()
                val childCount2 = children2.C
                if (childCount2 > 0) {
                    val content = children2.A
                    var index = 0
                    do {
                        val child: L_2 = (content[index] as F_2).A0.s!!
                        child.s0.d = false
                    } while (++index < childCount2)
                }
                val lookahead: S_2? = delegate.j().M0
                val parentDelegate = extra as w1.O_2
                if (lookahead != null) {
                    // Only while d() runs does every child's lookahead S copy the parent
                    // lookahead's S; afterwards all are set back to false.
                    val placingForAlignment = lookahead.S
                    val nodes = parentDelegate.a.n() as N0.a
                    val size = nodes.A.C
                    for (i in 0 until size) {
                        val childLookahead = ((nodes.get(i) as F_2).z0.d as e0_2).F0()
                        if (childLookahead != null) {
                            childLookahead.S = placingForAlignment
                        }
                    }
                }
                (argument as w1.s_2).q0().d()
                if (delegate.j().M0 != null) {
                    val nodes = parentDelegate.a.n() as N0.a
                    val size = nodes.A.C
                    for (i in 0 until size) {
                        val childLookahead = ((nodes.get(i) as F_2).z0.d as e0_2).F0()
                        if (childLookahead != null) {
                            childLookahead.S = false
                        }
                    }
                }
                val layoutNode: F_2 = layoutDelegate2.a
                val children3 = layoutNode.w()
                val childCount3 = children3.C
                if (childCount3 > 0) {
                    val content = children3.A
                    var index = 0
                    do {
                        val child: L_2 = (content[index] as F_2).A0.s!!
                        val previous = child.Q
                        val placeOrder = child.S
                        // A child with Q 2 whose S is still Int.MAX_VALUE after the call gets
                        // l0(); one with both at Int.MAX_VALUE, or with a new S, is skipped.
                        if (previous != placeOrder && placeOrder == Int.MAX_VALUE) {
                            child.l0()
                        }
                    } while (++index < childCount3)
                }
                val children4 = layoutNode.w()
                val childCount4 = children4.C
                if (childCount4 > 0) {
                    val content = children4.A
                    var index = 0
                    do {
                        val child: L_2 = (content[index] as F_2).A0.s!!
                        val alignmentLines: w1.G_2 = child.s0
                        // Since every s0.d was cleared before the call, e ends up holding only
                        // what the call set on d.
                        alignmentLines.e = alignmentLines.d
                    } while (++index < childCount4)
                }
                Unit
            }

            15 -> {
                // Forwards canvas and layer to the receiver's B0.
                val canvas = argument as e1.s_2
                val layer = extra as h1.b_2
                (receiver as e0_2).B0(canvas, layer)
                Unit
            }

            else -> {
                // Any kind other than 0 to 15: the argument listener is removed from the view, and
                // extra from the collection reached via M5.w_2.b(view).
                val view: View = receiver as x1.a
                view.removeOnAttachStateChangeListener(argument as com.google.firebase.perf.util.d_2)
                val listener = extra as T0_2
                M5.w_2.b(view).a.remove(listener)
                Unit
            }
        }
    }
}
