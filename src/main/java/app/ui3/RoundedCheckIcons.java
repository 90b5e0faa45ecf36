/*
 * Builds once and caches a 24 by 24 vector named Rounded.Check from one path filled with e1.v_2.b,
 * and extracts one 32-bit half of a packed value by orientation.
 */
package app.ui3;

public abstract class RoundedCheckIcons {
    public static k1.f_2 _roundedCheck;

    public static final k1.f_2 getRoundedCheck() {
        // Later calls return the object stored in _roundedCheck instead of rebuilding it.
        k1.f_2 cached = _roundedCheck;
        if (cached != null) {
            return cached;
        }
        k1.e builder = new k1.e("Rounded.Check", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        int vectorDefault = k1.L_2.a;
        e1.b0_2 solidColor = new e1.b0_2(e1.v_2.b);
        L0.Y0_2 pathBuilder = new L0.Y0_2(5);
        pathBuilder.i(9.0f, 16.17f);
        pathBuilder.g(5.53f, 12.7f);
        pathBuilder.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
        pathBuilder.d(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f);
        pathBuilder.h(4.18f, 4.18f);
        pathBuilder.d(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f);
        pathBuilder.g(20.29f, 7.71f);
        pathBuilder.d(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f);
        pathBuilder.d(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f);
        pathBuilder.g(9.0f, 16.17f);
        pathBuilder.b();
        k1.e.a(builder, pathBuilder.B, solidColor);
        k1.f_2 built = builder.b();
        _roundedCheck = built;
        return built;
    }

    public static final int getOrientedComponent(p0.r_2 packed, k0.g0_2 orientation) {
        // Vertical takes the low 32 bits, any other orientation the high ones: for v =
        // 0x0000000500000003, Vertical gives 3, otherwise 5.
        return (int) (orientation == k0.g0_2.Vertical ? packed.v & 4294967295L : packed.v >> 32);
    }
}
