/*
 * Merges scopes into one, dropping every Pb.m_2.b and splicing in the parts of any Pb.a.
 */
package app.qrcode

object CompositeUtils {
    @JvmStatic
    fun combineNamed(debugName: String, list: Iterable<Pb.n_2>): Pb.n_2 {
        val flattened = fc.f_2<Pb.n_2>()
        for (scope in list) {
            if (scope !== Pb.m_2.b) {
                // nested composites are flattened into their parts
                if (scope is Pb.a) {
                    flattened.addAll(scope.c)
                } else {
                    flattened.add(scope)
                }
            }
        }
        // No parts yields Pb.m_2.b and one part is returned as it is, e.g. [Pb.m_2.b, x] gives x;
        // only two or more parts build a new Pb.a.
        return when (flattened.size) {
            0 -> Pb.m_2.b
            1 -> flattened[0]
            else -> Pb.a(debugName, flattened.toTypedArray())
        }
    }
}
