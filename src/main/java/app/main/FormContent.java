/*
 * Draws one of two composable bodies chosen by id, and reads its five constructor objects as
 * different types in each branch. Id 0 keeps a LaunchFormAction in the composer's slot table and
 * passes it, together with ScreenComposables.dialogContent, as the first argument of V3_2.p. Any
 * other id builds a modifier from the state object, wraps SurfaceContent as composable content,
 * and hands both to U_2.a together with formState.
 */
package app.main;

import I0.V3_2;
import I0.c2_2;

import L0.d0_2;

import e1.Z_2;

import n0.n0_2;

import L5.U_2;

public final class FormContent implements Sa.n_2 {
    public final int id;
    public final Object state;
    public final Object formState;
    public final Object onChange;
    public final Object viewModel;
    public final Object onSubmit;

    public FormContent(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.id = i;
        this.state = obj;
        this.formState = obj2;
        this.onChange = obj3;
        this.viewModel = obj4;
        this.onSubmit = obj5;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Fa.D_2 unit = Fa.D_2.a;

        L0.q_2 composer = (L0.q_2) obj;

        switch (id) {
            case 0:
                // The flags are masked with 11 and compared with 2; if that holds and composer.z()
                // is true, N() skips this group's content instead of drawing it.
                if ((((Number) i).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                } else {
                    var arg1 = (Object) state;
                    var arg2 = (Object) formState;
                    var arg3 = (Object) onChange;
                    var arg4 = (Object) viewModel;
                    var arg5 = (Object) onSubmit;

                    // The group opened with U here is closed by composer.p(false) below, so the
                    // two calls must stay paired on this path.
                    composer.U(-1630743051);

                    Object next;

                    // Only the first two objects are tracked. A change in onChange, viewModel or
                    // onSubmit alone does not rebuild the action.
                    boolean changed = composer.f((c2_2) arg1) | composer.f((d0_2) arg2);
                    next = composer.I();
                    // The action is rebuilt when a tracked input changed or the slot still holds
                    // L0.m_2.a. It is then stored with e0 so later compositions reuse it.
                    if (changed || next == L0.m_2.a) {
                        // The argument order differs from the field order: formState goes last,
                        // after onChange, viewModel and onSubmit.
                        next = new LaunchFormAction(
                                (c2_2) arg1, (d0_2) arg3, (d0_2) arg4, (d0_2) arg5, (d0_2) arg2, 1
                        );
                        composer.e0(next);
                    }

                    Sa.a function0 = (Sa.a) next;
                    composer.p(false);

                    V3_2.p(function0, null, false, null, null, null, null, null, null, ScreenComposables.dialogContent, composer, 805306368, 510);
                }
                return unit;

            default:
                if ((((Number) i).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                } else {

                    var arg1 = (n0_2) state;
                    var arg2 = (u9.i_2) viewModel;
                    var arg3 = (Sa.o_2) onChange;
                    var arg4 = (Sa.p_2) onSubmit;

                    // The modifier starts from X0.n_2.A and takes the state object, cast here to
                    // n0_2.
                    X0.q_2 modifier = androidx.compose.foundation.layout.a.i(X0.n_2.A, (n0_2) arg1);

                    final Sa.o_2 capturedArg3 = arg3;
                    final u9.i_2 capturedArg2 = arg2;
                    final Sa.p_2 capturedArg4 = arg4;

                    // SurfaceContent receives onChange, viewModel and onSubmit with kind 4.
                    // formState is not passed to it; it goes to U_2.a instead.
                    Sa.n_2 lambdaBlock = new SurfaceContent(capturedArg3, capturedArg2, capturedArg4, 4);

                    T0.a composableContent = T0.b_2.c(-85775566, lambdaBlock, composer);

                    final Z_2 capturedFormState = (Z_2) formState;

                    U_2.a(modifier, capturedFormState, 0L, 0L, null, 0.0f, composableContent, composer, 1572864, 60);
                }
                return unit;
        }
    }
}
