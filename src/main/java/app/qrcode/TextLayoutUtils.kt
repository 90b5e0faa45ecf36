/*
 * Helpers for text selection and code-point checks. jvmMemberName joins an internal name and a
 * member name. getTextRange calls getLineCharRange for both endpoints and merges the results into
 * one packed range. If either lookup yields the no-layout value, that value is passed on
 * unchanged. getLineAtPoint turns a point into a line index, or -1 when the point is out of
 * bounds.
 */
package app.qrcode

import app.history.HistoryItem
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min
import qrcode.actions.ContentType

fun jvmMemberName(classDescriptor: hb.f_2, name: String): String {
    val classId = gb.d_2.f(Mb.e.g(classDescriptor).i())
    val internalName = if (classId != null) {
        Nb.b_2.b(classId).e()
    } else {
        TypeMapper.mapInternalName(classDescriptor, yb.h_2.d)
    }
    // For example, an internal name a/B and the name foo give a/B.foo.
    return "$internalName.$name"
}

fun getTextRange(
    layout: w0.X_2,
    start: d1.d_2,
    end: d1.d_2,
    cursorOffset: Int,
): Long {
    val startLine = getLineCharRange(layout, start, cursorOffset)
    // Returning early here means the packing below only ever combines two real ranges.
    if (F1.N_2.b(startLine)) return F1.N_2.b

    val endLine = getLineCharRange(layout, end, cursorOffset)
    // If the start's range is 5..9 and the end's is 2..7, the result spans 2..9, taking the
    // smaller start and the larger end.
    if (F1.N_2.b(endLine)) return F1.N_2.b

    // The range is packed into a long: start in the high 32 bits, end in the low 32 bits.
    return L5.l5_2.c(
        min((startLine shr 32).toInt(), (endLine shr 32).toInt()),
        max((startLine and 0xFFFFFFFFL).toInt(), (endLine and 0xFFFFFFFFL).toInt()),
    )
}

/**
 * The else branch reads offset - 1, so an offset of 0 reaches it only if neither line check
 * matches.
 */
fun isCursorAtBoundary(layout: F1.L_2, offset: Int): Boolean {
    val line = layout.e(offset)
    return if (offset == layout.h(line) || offset == layout.d(line, false)) {
        layout.i(offset) != layout.a(offset)
    } else {
        layout.a(offset) != layout.a(offset - 1)
    }
}

fun getLineAtPoint(layout: F1.p_2, point: Long, bounds: x1.V0_2?): Int {
    // A null bounds gives a threshold of 0, so there is no tolerance outside the line.
    val threshold = bounds?.f() ?: 0f
    val line = layout.c(d1.c_2.g(point))

    // A coordinate exactly on a limit still counts as inside, because the comparisons are strict.
    return if (
        d1.c_2.g(point) < layout.d(line) - threshold ||
        d1.c_2.g(point) > layout.b(line) + threshold ||
        d1.c_2.f(point) < -threshold ||
        d1.c_2.f(point) > layout.d + threshold
    ) -1 else line
}

fun getLineCharRange(
    textLayout: w0.X_2,
    offset: d1.d_2,
    cursorOffset: Int,
): Long {
    val hit = textLayout.d()
    val layout = if (hit != null) hit.a.b else null

    val coordinates = textLayout.c()

    val direction = F1.J_2.b
    // Without both a layout and coordinates, this returns the value getTextRange treats as
    // failure.
    return if (layout != null && coordinates != null) {
        layout.f(offset.k(coordinates.z(0L)), cursorOffset, direction)
    } else {
        F1.N_2.b
    }
}

/**
 * Symbols such as $ or + give false, since their types are not punctuation.
 */
fun isPunctuationCodePoint(codePoint: Int): Boolean =
    when (Character.getType(codePoint)) {
        Character.DASH_PUNCTUATION.toInt(),
        Character.START_PUNCTUATION.toInt(),
        Character.END_PUNCTUATION.toInt(),
        Character.CONNECTOR_PUNCTUATION.toInt(),
        Character.OTHER_PUNCTUATION.toInt(),
        Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
        Character.FINAL_QUOTE_PUNCTUATION.toInt(),
        -> true
        else -> false
    }

/**
 * Character.isWhitespace excludes the no-break space, so it is added here.
 */
fun isWhitespaceOrNbsp(codePoint: Int): Boolean =
    Character.isWhitespace(codePoint) || codePoint == 160 // '\u00A0'

/**
 * Tabs and spaces give true, but U+2028 and newline give false.
 */
fun isVisibleSpace(codePoint: Int): Boolean =
    isWhitespaceOrNbsp(codePoint) &&
        Character.getType(codePoint).let { type ->
            type != Character.PARAGRAPH_SEPARATOR.toInt() &&
                type != Character.LINE_SEPARATOR.toInt() &&
                codePoint != 10 // '\n'
        }

