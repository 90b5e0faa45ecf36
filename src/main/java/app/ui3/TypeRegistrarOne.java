/*
 * Singleton whose class initialization registers L_2 values 1 to 3 for O_2.class; its a method
 * always throws.
 */
package app.ui3;

public final class TypeRegistrarOne implements x7.d_2 {
    public static final TypeRegistrarOne INSTANCE = new TypeRegistrarOne();

    static {
        B0.g_2.w(B0.g_2.q(O_2.class, new L_2(1, N_2.DEFAULT)));
        B0.g_2.w(B0.g_2.q(O_2.class, new L_2(2, N_2.DEFAULT)));
        B0.g_2.w(B0.g_2.q(O_2.class, new L_2(3, N_2.DEFAULT)));
    }

    @Override // x7.d_2
    public final void a(Object value, Object target) {
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0.x(value);
    }
}
