/*
 * Adds TypeTable extensions turning an index into a ClassName or a TypeAlias.
 */
package app.qrcode

import metadata.TypeTable
import naming.ClassName
import naming.TypeAlias

fun TypeTable.toClassId(index: Int): ClassName {
    // Both names come from the same index, so the qualified name and the class name describe one
    // entry.
    return ClassName.of(
        getQualifiedName(index),
        getClassName(index)
    )
}

fun TypeTable.toTypeAlias(index: Int): TypeAlias {
    return TypeAlias.of(
        getString(index)
    )
}
