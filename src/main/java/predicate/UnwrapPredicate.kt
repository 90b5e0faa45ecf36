/*
 * Tests whether an unwrapped type's constructor is declared by a type alias or a type parameter,
 * with the mode set by predicateType. DEFAULT_MODE uses 1 and ALT_MODE uses 0, both with arity 1.
 */
package predicate

import types.UnwrappedType

import descriptors.TypeParameterDescriptor

import typealiases.TypeAliasDescriptor

import kotlin.jvm.internal.Lambda

class UnwrapPredicate(
    arity: Int,
    val predicateType: Int
) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    companion object {
        @JvmField
        val DEFAULT_MODE = UnwrapPredicate(1, 1)
        @JvmField
        val ALT_MODE = UnwrapPredicate(1, 0)
    }

    override fun invoke(receiver: Any?): Any? {
        return when (predicateType) {
            // Mode 0 matches only type parameters whose containing declaration is a type alias. A
            // constructor with no descriptor gives false.
            0 -> {
                val expr =
                    (receiver as UnwrappedType).getConstructor()
                val resolved = expr.getDeclarationDescriptor()
                resolved != null && resolved is TypeParameterDescriptor && resolved.getContainingDeclaration() is TypeAliasDescriptor
            }
            else -> {
                val expr =
                    (receiver as UnwrappedType).getConstructor()
                val resolved = expr.getDeclarationDescriptor()
                // Every other mode matches any type alias or any type parameter, wherever it is
                // declared.
                resolved != null && (resolved is TypeAliasDescriptor || resolved is TypeParameterDescriptor)
            }
        }
    }
}
