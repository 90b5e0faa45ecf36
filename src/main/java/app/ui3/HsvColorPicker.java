/*
 * Three UI functions share one calling pattern. Each packs per-argument flags into three-bit slots
 * of an int. It runs its body unless the masked flags equal a fixed value and composer.z() returns
 * true, then hands the scope from composer.t() a lambda that calls it again. Values survive
 * between runs this way: composer.I() is read, and when it returns the L0.m_2.a sentinel a new
 * value is built and passed to composer.e0. showHsvDebugPanel splits a color into hue, saturation
 * and value states, showColorPickerDialog keeps a color state behind its dismiss action, and
 * showColorSlider hands grid cells and a vertical orientation to W6_2.c.
 */
package app.ui3;

import android.graphics.Color;

import app.ui.spinner.BoxWithConstraintsContent;
import app.ui.spinner.ContentWrapper;
import app.ui.spinner.PointerChangeAction;
import app.ui.spinner.SliderSlotContent;
import app.ui.spinner.TextSlotContent;

public abstract class HsvColorPicker {

    public static final void showHsvDebugPanel(X0.q_2 modifier, long color, boolean useLitePara, Sa.k_2 onLoadImage, L0.q_2 composer, final int i) {
        int i2;
        X0.q_2 modifier2;
        composer.W(895176633);
        // Slot one (bits 1-3) always gets 6, the color slot (bits 4-6) gets 32 or 16 from
        // composer.e, the next slot is fixed at 384 and the onLoadImage slot gets 2048 or 1024; a
        // slot already set in i is kept.
        int i3 = i | 6;
        if ((i & 112) == 0) {
            i2 = i3 | (composer.e(color) ? 32 : 16);
        } else {
            i2 = i3;
        }
        i2 |= 384;
        if ((i & 7168) == 0) {
            i2 |= composer.h(onLoadImage) ? 2048 : 1024;
        }
        // With color at 16, the fixed 384 and onLoadImage at 1024, i2 & 5851 is 2 + 16 + 128 +
        // 1024 = 1170, so the body can be skipped; a color flag of 32 falls outside 5851, gives
        // 1154 and forces the body to run.
        if ((i2 & 5851) != 1170 || !composer.z()) {
            X0.n_2 modifier3 = X0.n_2.A;
            float[] hsv = {0.0f, 0.0f, 0.0f};
            // Color.colorToHSV takes an int color, so the long is first passed through e1.U_2.I;
            // it fills hue in degrees from 0 to 360 and saturation and value from 0 to 1.
            Color.colorToHSV(e1.U_2.I(color), hsv);
            float hue = hsv[0];
            float saturation = hsv[1];
            float value = hsv[2];
            String message = "hsvhsvhsv," + hue + ", " + saturation + ", " + value;
            // Printed every time the body runs.
            System.out.println((Object) message);
            composer.V(-492369756);
            Object stored = composer.I();
            L0.X_2 composables = L0.m_2.a;
            L0.X_2 policy = L0.X_2.M;
            // When composer.I() returns anything but the sentinel, that stored value is used as
            // is, so none of the five states is rebuilt from a new color argument.
            if (stored == composables) {
                // The first state holds e1.v_2.d(color) while the fifth wraps color in a new
                // e1.v_2; both start from the same argument.
                stored = L0.e.O(e1.v_2.d(color), policy);
                composer.e0(stored);
            }
            composer.p(false);
            L0.d0_2 mutableState = (L0.d0_2) stored;
            composer.V(-492369756);
            Object stored2 = composer.I();
            if (stored2 == composables) {
                stored2 = L0.e.O(hue, policy);
                composer.e0(stored2);
            }
            composer.p(false);
            L0.d0_2 mutableState2 = (L0.d0_2) stored2;
            composer.V(-492369756);
            Object stored3 = composer.I();
            if (stored3 == composables) {
                stored3 = L0.e.O(saturation, policy);
                composer.e0(stored3);
            }
            composer.p(false);
            L0.d0_2 mutableState3 = (L0.d0_2) stored3;
            composer.V(-492369756);
            Object stored4 = composer.I();
            if (stored4 == composables) {
                stored4 = L0.e.O(value, policy);
                composer.e0(stored4);
            }
            composer.p(false);
            L0.d0_2 mutableState4 = (L0.d0_2) stored4;
            composer.V(-492369756);
            Object stored5 = composer.I();
            if (stored5 == composables) {
                stored5 = L0.e.O(new e1.v_2(color), policy);
                composer.e0(stored5);
            }
            composer.p(false);
            L0.d0_2 mutableState5 = (L0.d0_2) stored5;
            // BoxWithConstraintsContent gets the plain saturation and value floats of this run
            // next to the hue state and both color states; (i2 & 14) | 3072 passes slot one's
            // flags on.
            n0.f_2.a(modifier3, null, false, T0.b_2.b(composer, 582291599, new BoxWithConstraintsContent(saturation, value, mutableState5, onLoadImage, i2, mutableState2, false, mutableState)), composer, (i2 & 14) | 3072);
            modifier2 = modifier3;
            // The rerun lambda below captures X0.n_2.A and false here, not the caller's modifier
            // and useLitePara.
            useLitePara = false;
        } else {
            composer.N();
            modifier2 = modifier;
        }
        // re-run this function with the same arguments on recomposition
        L0.u0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new ContentWrapper(modifier2, color, useLitePara, onLoadImage, i);
        }
    }

    public static final void showColorPickerDialog(X0.q_2 modifier, long color, e1.Z_2 shape, long dialogColor, Sa.k_2 onColorChange, L0.q_2 composer, int i) {
        int i2;
        int i4;
        X0.q_2 modifier2;
        e1.Z_2 shape2;
        composer.W(2065538209);
        int i3 = i | 6;
        if ((i & 112) == 0) {
            i2 = i3 | (composer.e(color) ? 32 : 16);
        } else {
            i2 = i3;
        }
        // Shape (896) and dialogColor (7168) get the fixed flags 128 and 1024 without any
        // comparison, while color and onColorChange are compared through composer.e and
        // composer.h.
        if ((i & 896) == 0) {
            i2 |= 128;
        }
        if ((i & 7168) == 0) {
            i2 |= 1024;
        }
        if ((57344 & i) == 0) {
            i2 |= composer.h(onColorChange) ? 16384 : 8192;
        }
        // 46811 keeps bit 0 and the lowest and highest bit of each of five slots; the result is
        // 9362 = 2 + 16 + 128 + 1024 + 8192 only when every slot shows its lower choice.
        if ((46811 & i2) != 9362 || !composer.z()) {
            composer.P();
            // With bit 0 of i clear, or composer.y() true, modifier, shape and dialogColor become
            // X0.n_2.A, v0.e.a(5) and the p field read through composer.k(I0.I0_2.a); otherwise
            // the passed values stay.
            if ((i & 1) == 0 || composer.y()) {
                X0.n_2 fillModifier = X0.n_2.A;
                v0.d_2 background = v0.e.a(5);
                dialogColor = ((I0.F0) composer.k(I0.I0_2.a)).p;
                // -8065 is ~8064, and 8064 = 896 + 7168, so this clears the shape and dialogColor
                // slots; the else branch applies the same mask.
                i4 = i2 & -8065;
                modifier2 = fillModifier;
                shape2 = background;
            } else {
                composer.N();
                modifier2 = modifier;
                shape2 = shape;
                i4 = i2 & -8065;
            }
            composer.q();
            composer.V(-492369756);
            Object stored = composer.I();
            L0.X_2 composables = L0.m_2.a;
            if (stored == composables) {
                stored = L0.e.O(new e1.v_2(color), L0.X_2.M);
                composer.e0(stored);
            }
            composer.p(false);
            L0.d0_2 mutableState = (L0.d0_2) stored;
            composer.V(511388516);
            // The non-short-circuit | runs composer.f for both onColorChange and mutableState
            // every time, and either result can rebuild the dismiss action.
            boolean invalid = composer.f(onColorChange) | composer.f(mutableState);
            Object stored2 = composer.I();
            if (invalid || stored2 == composables) {
                stored2 = new PointerChangeAction(onColorChange, mutableState, 0);
                composer.e0(stored2);
            }
            composer.p(false);
            Sa.a onDismissRequest = (Sa.a) stored2;
            // TextSlotContent receives the original color argument as well as the state that was
            // first built from it.
            M5.f4_2.a(onDismissRequest, null, T0.b_2.b(composer, -1157292616, new TextSlotContent(modifier2, shape2, dialogColor, i4, color, mutableState, onColorChange)), composer, 384, 2);
        } else {
            composer.N();
            modifier2 = modifier;
            shape2 = shape;
        }
        // re-run this function with the same arguments on recomposition
        L0.u0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new SliderSlotContent(modifier2, color, shape2, dialogColor, onColorChange, i);
        }
    }

    public static final void showColorSlider(r0.y_2 cells, X0.q_2 modifier, r0.x_2 state, n0.n0_2 layoutScope, boolean reverseLayout, float f, n0.h_2 arrangement, k0.b0_2 flingBehavior, boolean userScrollEnabled, P9.D0 staggeredGridContent, L0.q_2 composer, int i) {
        r0.x_2 state2;
        k0.b0_2 flingBehavior2;
        composer.W(1695323794);
        int changed;
        if ((i & 6) == 0) {
            changed = (composer.f(cells) ? 4 : 2) | i;
        } else {
            changed = i;
        }
        if ((i & 48) == 0) {
            changed |= composer.f(modifier) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            changed |= 128;
        }
        if ((i & 3072) == 0) {
            changed |= composer.f(layoutScope) ? 2048 : 1024;
        }
        // 24576 and 100663296 fix the reverseLayout and userScrollEnabled slots with no
        // comparison, as 128 and 4194304 do for state and flingBehavior.
        changed |= 24576;
        if ((i & 196608) == 0) {
            changed |= composer.c(f) ? 131072 : 65536;
        }
        if ((i & 1572864) == 0) {
            changed |= composer.f(arrangement) ? 1048576 : 524288;
        }
        if ((i & 12582912) == 0) {
            changed |= 4194304;
        }
        changed |= 100663296;
        if ((i & 805306368) == 0) {
            changed |= composer.h(staggeredGridContent) ? 536870912 : 268435456;
        }
        // The mask keeps bit 0 and the lowest bit of each of ten slots; a cells flag of 4 leaves
        // bit 1 clear and forces the body to run.
        if ((changed & 306783379) != 306783378 || !composer.z()) {
            composer.P();
            L0.X_2 composables = L0.m_2.a;
            int masked;
            // Bit 0 of i set, with composer.y() false, keeps the caller's state and flingBehavior;
            // any other case builds both and also forces userScrollEnabled to true and
            // reverseLayout to false.
            if ((i & 1) != 0 && !composer.y()) {
                composer.N();
                // 0xfe3ffc7f clears bits 7-9 and 22-24, the state and flingBehavior slots; the
                // default branch applies the same mask.
                masked = changed & 0xfe3ffc7f;
                state2 = state;
                flingBehavior2 = flingBehavior;
            } else {
                Object[] inputs = new Object[0];
                K3.e saver = r0.x_2.u;
                // Both composer.d(0) calls run because of the plain |; a true result or the
                // sentinel rebuilds the o0.y_2(0, 0, 2) initializer given to M5.Y3_2.b.
                boolean invalid = composer.d(0) | composer.d(0);
                Object stored = composer.I();
                if (invalid || stored == composables) {
                    stored = new o0.y_2(0, 0, 2);
                    composer.e0(stored);
                }
                Sa.a init = (Sa.a) stored;
                state2 = (r0.x_2) M5.Y3_2.b(inputs, saver, null, init, composer, 0, 4);
                e0.x_2 spec = d0.S_2.a(composer);
                // k0.o_2 is rebuilt only when composer.f(spec) is true or the slot holds the
                // sentinel.
                boolean invalid2 = composer.f(spec);
                Object stored2 = composer.I();
                if (invalid2 || stored2 == composables) {
                    stored2 = new k0.o_2(spec);
                    composer.e0(stored2);
                }
                flingBehavior2 = (k0.o_2) stored2;
                masked = changed & 0xfe3ffc7f;
                userScrollEnabled = true;
                reverseLayout = false;
            }
            composer.q();
            k0.g0_2 orientation = k0.g0_2.Vertical;
            float spacing = arrangement.a();
            // keyFlags moves the cells slot (bits 1-3), the layoutScope slot (bits 10-12, shifted
            // right 3) and the arrangement slot (bits 19-21, shifted right 15) into bits 1-3, 7-9
            // and 4-6.
            int shifted = masked >> 3;
            // flags of the three inputs the remembered value depends on
            int keyFlags = masked & 0xe | masked >> 15 & 0x70 | shifted & 0x380;
            // For each input a flag of 4 forces a rebuild; 2 gives 2 ^ 6 = 4, not above 4, so it
            // does not; 0 gives 6 > 4 and lets composer.f decide.
            boolean invalid3 = ((keyFlags & 0xe ^ 6) > 4 && composer.f(cells)) || (keyFlags & 6) == 4;
            invalid3 |= ((keyFlags & 0x70 ^ 0x30) > 32 && composer.f(arrangement)) || (keyFlags & 0x30) == 32;
            invalid3 |= ((keyFlags & 0x380 ^ 0x180) > 256 && composer.f(layoutScope)) || (keyFlags & 0x180) == 256;
            Object stored3 = composer.I();
            if (invalid3 || stored3 == composables) {
                stored3 = new r0.r_2(new I0.c_2(layoutScope, cells, arrangement));
                composer.e0(stored3);
            }
            r0.r_2 r_2Var = (r0.r_2) stored3;
            int shiftedLeft = masked << 3;
            // Flags are rearranged for W6_2.c: masked << 6 & 0x1c00 moves the modifier slot from
            // bits 4-6 to 10-12, and masked >> 27 & 0xe sends the staggeredGridContent slot as the
            // second word.
            W6_2.c(state2, orientation, r_2Var, modifier, layoutScope, reverseLayout, flingBehavior2, userScrollEnabled, f, spacing, staggeredGridContent, composer,
                    shifted & 0x1c00000 | (masked << 6 & 0x1c00 | 0x30 | 0xe000 & shiftedLeft | shiftedLeft & 0x70000) | masked << 9 & 0xe000000,
                    masked >> 27 & 0xe);
        } else {
            composer.N();
            state2 = state;
            flingBehavior2 = flingBehavior;
        }
        // re-run this function with the same arguments on recomposition
        L0.u0_2 scope = composer.t();
        if (scope != null) {
            scope.d = new r0.b_2(cells, modifier, state2, layoutScope, reverseLayout, f, arrangement, flingBehavior2, userScrollEnabled, staggeredGridContent, i);
        }
    }

    public static final long unpackColor(L0.d0_2 mutableState) {
        // Returns the a field of the e1.v_2 the state holds, such as the color state of
        // showColorPickerDialog.
        return ((e1.v_2) mutableState.getValue()).a;
    }
}
