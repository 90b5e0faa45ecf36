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
    return "$internalName.$name"
}

fun getTextRange(
    layout: w0.X_2,
    start: d1.d_2,
    end: d1.d_2,
    cursorOffset: Int,
): Long {
    val startLine = getLineCharRange(layout, start, cursorOffset)
    // Either lookup failing returns that same failure value, so the end lookup is skipped when the
    // start fails.
    if (F1.N_2.b(startLine)) return F1.N_2.b

    val endLine = getLineCharRange(layout, end, cursorOffset)
    if (F1.N_2.b(endLine)) return F1.N_2.b

    // The range is packed into a long: start in the high 32 bits, end in the low 32 bits.
    return L5.l5_2.c(
        min((startLine shr 32).toInt(), (startLine shr 32).toInt()),
        max((endLine and 0xFFFFFFFFL).toInt(), (endLine and 0xFFFFFFFFL).toInt()),
    )
}

fun isCursorAtBoundary(layout: F1.L_2, offset: Int): Boolean {
    val line = layout.e(offset)
    return if (offset == layout.h(line) || offset == layout.d(line, false)) {
        layout.i(offset) != layout.a(offset)
    } else {
        layout.a(offset) != layout.a(offset - 1)
    }
}

fun getLineAtPoint(layout: F1.p_2, point: Long, bounds: x1.V0_2?): Int {
    val threshold = bounds?.f() ?: 0f
    val line = layout.c(d1.c_2.g(point))

    // Points further than threshold outside the laid-out text give -1. With no bounds the
    // threshold is 0.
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
    return if (layout != null && coordinates != null) {
        layout.f(offset.k(coordinates.z(0L)), cursorOffset, direction)
    } else {
        F1.N_2.b
    }
}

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

fun isWhitespaceOrNbsp(codePoint: Int): Boolean =
    Character.isWhitespace(codePoint) || codePoint == 160 // '\u00A0'

fun isVisibleSpace(codePoint: Int): Boolean =
    isWhitespaceOrNbsp(codePoint) &&
        Character.getType(codePoint).let { type ->
            type != Character.PARAGRAPH_SEPARATOR.toInt() &&
                type != Character.LINE_SEPARATOR.toInt() &&
                codePoint != 10 // '\n'
        }

fun createBarcodeResult(format: Int, result: String): HistoryItem {
    // IGNORE_CASE alone folds only ASCII; UNICODE_CASE is added so the flagged patterns below fold
    // case fully.
    val unicodeMode = RegexOption.IGNORE_CASE.value.let { flags ->
        if (flags and 2 != 0) flags or Pattern.UNICODE_CASE else flags
    }
    var type = ContentType.TEXT

    // Formats are single bit values. Any other value, including combined bits, stays TEXT.
    when (format) {
        1 -> type = ContentType.CODE_128
        2 -> type = ContentType.CODE_39
        4 -> type = ContentType.CODE_93
        8 -> type = ContentType.CODABAR
        16 -> type = ContentType.DATA_MATRIX
        32 -> type = ContentType.EAN_13
        64 -> type = ContentType.EAN_8
        128 -> type = ContentType.ITF
        256 -> {
            // Order matters: the named hosts must come before the generic http check, or they
            // would all become WEBSITE.
            type = when {
                Pattern.compile("^https://(www\\.|)x\\.com").matcher(result).find() -> ContentType.X
                Pattern.compile("^https://(www\\.|)facebook\\.com").matcher(result).find() -> ContentType.FACEBOOK
                Pattern.compile("^https://(www\\.|)instagram\\.com/").matcher(result).find() -> ContentType.INSTAGRAM
                Pattern.compile("^https://(www\\.|)youtube\\.com/").matcher(result).find() ||
                    Pattern.compile("^https://youtu\\.be/").matcher(result).find() -> ContentType.YOUTUBE
                Pattern.compile("^https://(www\\.|)discord\\.gg/").matcher(result).find() -> ContentType.DISCORD
                // "https*" matches both http and https.
                Pattern.compile("^https*://").matcher(result).find() -> ContentType.WEBSITE
                // SSID and type must be non-empty word characters; the password may be empty.
                Pattern.compile("^WIFI:S:\\w+;T:\\w+;P:\\w*;;").matcher(result).find() -> ContentType.WIFI
                // Case-insensitive, so lowercase addresses match [A-Z].
                Pattern.compile("^mailto:[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}", unicodeMode).matcher(result).find() -> ContentType.EMAIL
                Pattern.compile("^smsto:.+", unicodeMode).matcher(result).find() -> ContentType.SMS
                Pattern.compile("^BEGIN:VCARD").matcher(result).find() -> ContentType.CONTACT
                Pattern.compile("^tel:", unicodeMode).matcher(result).find() -> ContentType.PHONE
                else -> ContentType.TEXT
            }
        }
        512 -> type = ContentType.UPC_A
        1024 -> type = ContentType.UPC_E
        2048 -> type = ContentType.PDF_417
        4096 -> type = ContentType.AZTEC
    }

    // The item's type is always "SCAN"; the detected content type goes into codeType by name.
    return HistoryItem(result, "SCAN", type.name)
}
