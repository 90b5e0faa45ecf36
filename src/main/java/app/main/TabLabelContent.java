package app.main;

import I0.A6_2;
import I0.C6_2;
import I0.Q5_2;

import L5.W_2;

public final class TabLabelContent implements Sa.n_2 {
    public final int kind;
    public final int index;

    /**
     * Argument order is (index, kind), the reverse of the field order.
     */
    public TabLabelContent(int i, int i1) {
        this.kind = i1;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Fa.D_2 unit = Fa.D_2.a;
        L0.q_2 composer = (L0.q_2) obj;
        switch (kind) {
            case 0:
                // When the flag bits masked with 11 equal 2 and composer.z() is true, N() is
                // called and no label is emitted.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                } else {
                    // Kind 0 has three labels: index 0, index 1, and any other index shares the
                    // third.
                    int i = index;
                    String str;
                    if (i != 0) {
                        if (i != 1) {
                            // Each branch pairs U with its own key and p(false); keep them
                            // matched.
                            composer.U(1945902518);
                            str = W_2.b(2131886126, composer);
                            composer.p(false);
                        } else {
                            composer.U(1945900085);
                            str = W_2.b(2131886509, composer);
                            composer.p(false);
                        }
                    } else {
                        composer.U(1945897718);
                        str = W_2.b(2131886239, composer);
                        composer.p(false);
                    }
                    Q5_2.b(str, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((A6_2) composer.k(C6_2.a)).h, composer, 0, 0, 65534);
                }
                return unit;
            default:
                if ((((Number) obj2).intValue() & 11) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // Other kinds have two labels: index 0, and every other index.
                int i2 = index;
                if (i2 != 0) {
                    composer.U(1762967629);
                    i2 = 2131886193;
                } else {
                    composer.U(1762966347);
                    i2 = 2131886481;
                }
                String label = W_2.b(i2, composer);
                composer.p(false);
                Q5_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ((A6_2) composer.k(C6_2.a)).h, composer, 0, 0, 65534);
                return unit;
        }
    }
}
