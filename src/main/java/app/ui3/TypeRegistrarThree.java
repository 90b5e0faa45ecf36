/*
 * Singleton whose class initialization passes six L_2 values, numbered 1 to 6 with N_2.DEFAULT,
 * through B0.g_2.q and B0.g_2.w for O_2.class; a always throws.
 */
package app.ui3;

public final class TypeRegistrarThree implements x7.d_2 {
    public static final TypeRegistrarThree INSTANCE = new TypeRegistrarThree();

    static {
        B0.g_2.w(B0.g_2.q(O_2.class, new L_2(1, N_2.DEFAULT)));
        B0.g_2.w(B0.g_2.q(O_2.class, new L_2(2, N_2.DEFAULT)));
        B0.g_2.w(B0.g_2.q(O_2.class, new L_2(3, N_2.DEFAULT)));
        B0.g_2.w(B0.g_2.q(O_2.class, new L_2(4, N_2.DEFAULT)));
        B0.g_2.w(B0.g_2.q(O_2.class, new L_2(5, N_2.DEFAULT)));
        B0.g_2.w(B0.g_2.q(O_2.class, new L_2(6, N_2.DEFAULT)));
    }

    @Override // x7.d_2
    public final void a(Object value, Object target) {
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0.x(value);
    }
}
