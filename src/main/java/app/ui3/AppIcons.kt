/*
 * Reads class header data from a class's declared annotations and wraps it, together with the
 * class, in a ReflectedClass; it also supplies a lazily built vector icon. readReflectedClass
 * fills one HeaderReader through a visitor chosen for each annotation, then checks the kind,
 * version and data before it builds a ClassHeader, and null means the class has no usable header.
 * createOpenInBrowserIcon stores its result in cachedIcon, so the path is built once and then
 * reused.
 */
package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import binary.AnnotationArgumentVisitor
import header.HeaderArgumentVisitor
import header.HeaderKind
import header.HeaderReader
import metadata.MetadataVersion
import metadata.StringEncoding
import model.ClassHeader
import names.AnnotationNames
import reflect.classIdOf
import runtime.ReflectedClass
import visitors.IrArgumentVisitor

/**
 * Holds the icon once it has been built; it is null until createOpenInBrowserIcon first runs.
 */
private var cachedIcon: ImageVector? = null

/**
 * Returns null when no annotation set both a kind and a metadata version, or when a CLASS,
 * FILE_FACADE or MULTIFILE_CLASS_PART header with a compatible version has no data; otherwise
 * returns the class paired with its ClassHeader.
 */
fun readReflectedClass(klass: Class<*>): ReflectedClass? {
    // Every field starts unset, so only values written by the visitors below reach the header.
    val headerReader = HeaderReader()
    headerReader.metadataVersion = null
    headerReader.extraString = null
    headerReader.extraInt = 0
    headerReader.data = null
    headerReader.strings = null
    headerReader.incompatibleData = null
    headerReader.kind = null
    headerReader.serializedIr = null
    // Annotations are visited in declaration order and all share one reader, so a later annotation
    // can overwrite fields that an earlier one set.
    for (annotation in klass.declaredAnnotations) {
        val annotationClass = annotation.annotationClass.java
        val classId = classIdOf(annotationClass)
        val fqName = classId.asFqName()
        val visitor: AnnotationArgumentVisitor? =
            if (fqName == AnnotationNames.METADATA) {
                HeaderArgumentVisitor(headerReader, 0)
            } else if (fqName == AnnotationNames.SERIALIZED_IR) {
                IrArgumentVisitor(20, headerReader)
            } else if (!HeaderReader.ignoreOldMetadata && headerReader.kind == null) {
                val kind = HeaderReader.headerKinds[classId]
                if (kind != null) {
                    headerReader.kind = kind
                    HeaderArgumentVisitor(headerReader, 1)
                } else {
                    null
                }
            } else {
                null
            }
        // Annotations that match none of the branches are skipped without their arguments being
        // read.
        if (visitor != null) {
            processAnnotationArguments(visitor, annotation, annotationClass)
        }
    }
    val currentVersion = MetadataVersion.CURRENT
    val header: ClassHeader? = run {
        val versionArray = headerReader.metadataVersion
        if (headerReader.kind == null || versionArray == null) {
            return@run null
        }
        // The version is built from the collected array and from whether the bit with value 8 is
        // set in extraInt.
        val version = MetadataVersion(versionArray, (headerReader.extraInt and 8) != 0)
        // For an incompatible version the data is moved to incompatibleData, so the header is
        // still built but with null data; the missing-data check below applies only to compatible
        // versions.
        if (!version.isCompatible(currentVersion)) {
            // incompatible metadata is kept aside instead of being read
            headerReader.incompatibleData = headerReader.data
            headerReader.data = null
        } else {
            val kind = headerReader.kind
            if ((kind == HeaderKind.CLASS || kind == HeaderKind.FILE_FACADE || kind == HeaderKind.MULTIFILE_CLASS_PART) &&
                headerReader.data == null
            ) {
                return@run null
            }
        }
        ClassHeader(
            headerReader.kind,
            version,
            headerReader.data,
            headerReader.incompatibleData,
            headerReader.strings,
            headerReader.extraString,
            headerReader.extraInt,
            headerReader.serializedIr?.let { StringEncoding.decode(it) }
        )
    }
    if (header == null) {
        return null
    }
    return ReflectedClass(klass, header)
}

fun createOpenInBrowserIcon(): ImageVector {
    // Later calls return the instance built on the first call and do not rebuild the path.
    if (cachedIcon != null) return cachedIcon!!

    cachedIcon = ImageVector.Builder(
        name = "Rounded.OpenInBrowser",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f,
        autoMirror = false
    ).path(fill = SolidColor(Color.Black)) {
        // The first subpath traces the rounded window frame on the 24 by 24 viewport, with an
        // inner area from y = 8 to y = 18 below the top band.
        moveTo(19f, 4f)
        lineTo(5f, 4f)
        curveToRelative(-1.11f, 0f, -2f, 0.9f, -2f, 2f)
        verticalLineToRelative(12f)
        curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
        horizontalLineToRelative(3f)
        curveToRelative(0.55f, 0f, 1f, -0.45f, 1f, -1f)
        reflectiveCurveToRelative(-0.45f, -1f, -1f, -1f)
        lineTo(5f, 18f)
        lineTo(5f, 8f)
        horizontalLineToRelative(14f)
        verticalLineToRelative(10f)
        horizontalLineToRelative(-3f)
        curveToRelative(-0.55f, 0f, -1f, 0.45f, -1f, 1f)
        reflectiveCurveToRelative(0.45f, 1f, 1f, 1f)
        horizontalLineToRelative(3f)
        curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
        lineTo(21f, 6f)
        curveToRelative(0f, -1.1f, -0.89f, -2f, -2f, -2f)
        close()
        // The second subpath is the upward arrow, with its tip near (12, 10) and its stem running
        // from y = 14 to y = 20.
        moveTo(11.65f, 10.35f)
        lineToRelative(-2.79f, 2.79f)
        curveToRelative(-0.32f, 0.32f, -0.1f, 0.86f, 0.35f, 0.86f)
        lineTo(11f, 14f)
        verticalLineToRelative(5f)
        curveToRelative(0f, 0.55f, 0.45f, 1f, 1f, 1f)
        reflectiveCurveToRelative(1f, -0.45f, 1f, -1f)
        verticalLineToRelative(-5f)
        horizontalLineToRelative(1.79f)
        curveToRelative(0.45f, 0f, 0.67f, -0.54f, 0.35f, -0.85f)
        lineToRelative(-2.79f, -2.79f)
        curveToRelative(-0.19f, -0.2f, -0.51f, -0.2f, -0.7f, -0.01f)
        close()
    }.build()

    return cachedIcon!!
}
