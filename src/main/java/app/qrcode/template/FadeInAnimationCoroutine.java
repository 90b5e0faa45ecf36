/*
 * Coroutine-style block that sets three shared states when run: scale to 1.0, rotation to 0.0 and
 * offset to a d1.c_2 built from 0L. It then returns Fa.D_2.a without suspending.
 */
package app.qrcode.template;

import L5.A5_2;

public final class FadeInAnimationCoroutine extends La.i_2 implements Sa.n_2 {

    public final L0.d0_2 scale;

    public final L0.d0_2 rotation;

    public final L0.d0_2 offset;

    public FadeInAnimationCoroutine(L0.d0_2 scale, L0.d0_2 rotation, L0.d0_2 offset, Ja.d_2 continuation) {
        super(2, continuation);
        this.scale = scale;
        this.rotation = rotation;
        this.offset = offset;
    }

    @Override
    public final Ja.d_2 a(Ja.d_2 continuation, Object obj) {
        L0.d0_2 rotation = this.rotation;
        L0.d0_2 offset = this.offset;
        return new FadeInAnimationCoroutine(this.scale, rotation, offset, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is only cast and otherwise unused. A new instance is built and k runs on it
        // straight away, so every invoke writes the states again.
        jc.B_2 scope = (jc.B_2) obj;
        FadeInAnimationCoroutine fadeInAnimationCoroutine = (FadeInAnimationCoroutine) a((Ja.d_2) obj2, scope);
        Fa.D_2 unit = Fa.D_2.a;
        fadeInAnimationCoroutine.k(unit);
        return unit;
    }

    @Override
    public final Object k(Object obj) {
        Ka.a suspended = Ka.a.COROUTINE_SUSPENDED;
        A5_2.g(obj);
        // Reset the transform to its initial state
        Float f = 1.0F;
        this.scale.setValue(f);
        Float f7 = 0.0F;
        this.rotation.setValue(f7);
        d1.c_2 origin = new d1.c_2(0L);
        this.offset.setValue(origin);
        return Fa.D_2.a;
    }
}
