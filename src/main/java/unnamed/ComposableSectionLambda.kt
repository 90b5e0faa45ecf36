/*
 * Holds one of eight small composable bodies chosen by kind, each casting p1 to q_2 and p2 to an
 * int of change bits. Every branch uses the same guard: when the bits masked with 0xB equal 2 and
 * composer.z() is true, only composer.N() runs. Otherwise the branch renders from payload, whose
 * expected type differs per kind: Int?, k1.f_2, z_2, InvitationItem, ScanState, w6_2, SizeScale or
 * X4.q_2. A mismatched payload fails at its cast.
 */
package unnamed

import I0.A6_2
import I0.C6_2
import I0.Q5_2
import I0.V3_2
import I0.s2_2
import I0.t6_2
import I0.w6_2
import L0.q_2
import L5.V_2
import L5.W_2
import X0.n_2
import androidx.compose.foundation.layout.c_2
import cropper.CropStateAction
import crop.CropStateIcons
import e3.z_2
import home.ChannelItems
import n0.m_2
import n0.w_2
import navigation.InvitationItem
import dalvelor.SizeScale
import scanner.ScanState

class ComposableSectionLambda(@JvmField val kind: Int, @JvmField val payload: Any?) : Function2<Any?, Any?, Any?> {

        override fun invoke(p1: Any?, p2: Any?): Any? {
            when (kind) {
                0 -> {
                    val composer = p1 as q_2
                    val bits = (p2 as Number).toInt()
                    // 0xB keeps bits 0, 1 and 3. For example, bits 2 or 6 mask to 2 and may skip,
                    // while 3 masks to 3 and always renders.
                    if ((bits and 0xB) != 2 || !composer.z()) {
                        val iconResId = payload as Int?
                        if (iconResId != null) {
                            s2_2.a(
                                V_2.a(iconResId.toInt(), composer, 0), null,
                                c_2.l(n_2.A, 24f),
                                0L, composer, 440, 8
                            )
                        }
                    } else {
                        composer.N()
                    }
                    return Unit
                }
                1 -> {
                    val composer = p1 as q_2
                    val bits = (p2 as Number).toInt()
                    if ((bits and 0xB) != 2 || !composer.z()) {
                        val iconModifier = c_2.l(n_2.A, 24f)
                        s2_2.b(
                            payload as k1.f_2, null,
                            iconModifier,
                            0L, composer, 432, 8
                        )
                    } else {
                        composer.N()
                    }
                    return Unit
                }
                2 -> {
                    val composer = p1 as q_2
                    val bits = (p2 as Number).toInt()
                    if ((bits and 0xB) != 2 || !composer.z()) {
                        val livedata = ChannelItems.list
                        // The list is presized to the source's size when it is a Collection,
                        // otherwise to 10; this only affects the initial capacity.
                        val titles = ArrayList<String>(if (livedata is Collection<*>) livedata.size else 10)
                        for (item in livedata) {
                            titles.add(item.name)
                        }
                        val navController = payload as z_2
                        val userState = L0.e.w(navController.D, null, null, composer, 48, 2).value as e3.h_2?
                        val userName = if (userState == null) null else if (userState.B == null) null else userState.B.Q
                        // The column and ChannelItems.show are emitted only when the current name
                        // appears among the channel titles; otherwise this branch emits nothing at
                        // all.
                        if (titles.contains(userName)) {
                            val fill = n_2.A
                            val columnPolicy = w_2.a(m_2.c, X0.b_2.n0, composer, 0)
                            val tempKey = composer.P
                            val currentSave = composer.m()
                            val fillColumn = X0.a.d(composer, fill)
                            // Column node: create or reuse, then apply measure policy, locals, key hash and modifier
                            val constructor = w1.j.b
                            composer.Y()
                            if (composer.O) {
                                composer.l(constructor)
                            } else {
                                composer.h0()
                            }
                            L0.e.W(composer, w1.j.f, columnPolicy)
                            L0.e.W(composer, w1.j.e, currentSave)
                            val setKeyGroup = w1.j.g
                            if (composer.O || composer.I() != tempKey) {
                                B0.g_2.t(tempKey, composer, tempKey, setKeyGroup)
                            }
                            L0.e.W(composer, w1.j.d, fillColumn)
                            ChannelItems.show(navController, composer, 8)
                            // This p(true) lives inside the if so that it closes exactly the
                            // column opened by Y above.
                            composer.p(true)
                        }
                    } else {
                        composer.N()
                    }
                    return Unit
                }
                3 -> {
                    val composer = p1 as q_2
                    val bits = (p2 as Number).toInt()
                    if ((bits and 0xB) != 2 || !composer.z()) {
                        val item = payload as InvitationItem
                        // The label is resolved through W_2.b from item.label on every pass and
                        // styled with field o of the A6_2 from composer.k(C6_2.a).
                        Q5_2.b(
                            W_2.b(item.label, composer), null, 0L, 0L, null, null, null, 0L,
                            null, null, 0L, 0, false, 1, 0, null,
                            (composer.k(C6_2.a) as A6_2).o, composer, 0, 3072, 57342
                        )
                    } else {
                        composer.N()
                    }
                    return Unit
                }
                4 -> {
                    val composer = p1 as q_2
                    val bits = (p2 as Number).toInt()
                    if ((bits and 0xB) != 2 || !composer.z()) {
                        // U(-2021456320) and the p(false) after the cast bracket the remembered
                        // action and must stay paired.
                        composer.U(-2021456320)
                        val scanStateVM = payload as ScanState
                        val key = composer.f(scanStateVM)
                        var lambdaVal = composer.I()
                        // A new CropStateAction is built when composer.f reports a change for
                        // scanStateVM or the slot still holds L0.m_2.a. Otherwise the stored
                        // instance is reused, so the button keeps the same action across passes
                        // with the same ScanState.
                        if (key || lambdaVal == L0.m_2.a) {
                            lambdaVal = CropStateAction(scanStateVM, 0)
                            composer.e0(lambdaVal)
                        }
                        val captured = lambdaVal as Function0<Unit>
                        composer.p(false)
                        V3_2.k(
                            captured, null, false, null, null, CropStateIcons.icon,
                            composer, 196608, 30
                        )
                    } else {
                        composer.N()
                    }
                    return Unit
                }
                5 -> {
                    val composer = p1 as q_2
                    val bits = (p2 as Number).toInt()
                    if ((bits and 0xB) != 2 || !composer.z()) {
                        val progressState = payload as w6_2
                        // payload must be a w6_2, which is handed to t6_2.g together with flag 8.
                        t6_2.g(progressState, null, null, 0, composer, 8)
                    } else {
                        composer.N()
                    }
                    return Unit
                }
                6 -> {
                    val composer = p1 as q_2
                    val bits = (p2 as Number).toInt()
                    if ((bits and 0xB) != 2 || !composer.z()) {
                        val item = payload as SizeScale
                        // Only item.name is shown, and no style is passed, unlike the other text
                        // branches here.
                        Q5_2.b(
                            item.name, null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                        )
                    } else {
                        composer.N()
                    }
                    return Unit
                }
                else -> {
                    val composer = p1 as q_2
                    val bits = (p2 as Number).toInt()
                    if ((bits and 0xB) != 2 || !composer.z()) {
                        val obs = payload as X4.q_2
                        var text = obs.d.value as String?
                        if (text == null) text = ""
                        Q5_2.b(
                            text, null, 0L, 0L, null, null, null, 0L, null, null,
                            0L, 0, false, 0, 0, null,
                            (composer.k(C6_2.a) as A6_2).g, composer, 0, 0, 65534
                        )
                    } else {
                        composer.N()
                    }
                    return Unit
                }
            }
        }
    }
