package app.main;

import I0.A6_2;
import I0.C6_2;
import I0.Q5_2;
import I0.s2_2;

import L5.G0;
import L5.W_2;

public final class TitleContent implements Sa.n_2 {
    /**
     * Shared instances: kind 0 draws s2_2 with G0.a(), and any other kind draws a text label in
     * style g.
     */
    public static final TitleContent emptyInstance = new TitleContent(0);
    public static final TitleContent alternateInstance = new TitleContent(1);

    public final int kind;

    public TitleContent(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object i) {
        Fa.D_2 unit = Fa.D_2.a;
        L0.q_2 composer = (L0.q_2) obj;
        switch (kind) {
            case 0:
                if ((((Number) i).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                s2_2.b(G0.a(), null, null, 0L, composer, 48, 12);
                return unit;
            default:
                if ((((Number) i).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // Same string resource that TabLabelContent's non-zero kind shows for any index
                // other than 0.
                Q5_2.b(W_2.b(2131886193, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((A6_2) composer.k(C6_2.a)).g, composer, 0, 0, 65534);
                return unit;
        }
    }
}
