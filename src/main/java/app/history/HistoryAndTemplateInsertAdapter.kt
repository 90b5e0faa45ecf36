/*
 * Binds one Room entity into an INSERT OR REPLACE statement, and casesEnum, fixed at construction,
 * picks the table: history rows for 0 and qr_template rows for any other value. Room asks
 * createQuery for the SQL and then calls bind for each entity. The value passed to bind must
 * therefore be a HistoryItem when casesEnum is 0 and a QRTemplate otherwise, or the cast throws
 * ClassCastException. For templates, database must be a TemplateDao, because its eye shape
 * converter turns the eye shape into JSON text before it is bound.
 */
package app.history

import converters.BrushConverter
import im.fdx.qrcode.data.AppDatabase_Impl
import im.fdx.qrcode.ui.custom.EyeShapeType
import im.fdx.qrcode.ui.custom.QRTemplate
import java.io.IOException
import dalvelor.ColorItem as BodyShapeType
import dalvelor.LogoShape
import dalvelor.TemplateDao

// casesEnum 0 inserts a HistoryItem, any other value inserts a QRTemplate
public class HistoryAndTemplateInsertAdapter(
    public val database: Any,
    impl: AppDatabase_Impl,
    public val casesEnum: Int
) : androidx.room.EntityInsertionAdapter<Any>(impl) {

    /**
     * Placeholder positions follow the column list, and bind fills them by the same 1-based index,
     * so adding or moving a column means changing both. On a uniqueness conflict, SQLite deletes
     * the old row and inserts the new one.
     */
    override fun createQuery(): String {
        // In the qr_template query, nullif(?, 0) turns a bound id of 0 into NULL, so a template
        // with id 0 is inserted with NULL in the id column; any other id is written as given.
        val query = when (casesEnum) {
            0 -> "INSERT OR REPLACE INTO `history` (`content`,`history_type`,`code_type`,`is_favorite`,`note`,`datetime`,`id`) VALUES (?,?,?,?,?,?,?)"
            else -> "INSERT OR REPLACE INTO `qr_template` (`name`,`is_builtin`,`hello_image_path`,`is_template`,`datetime`,`id`,`option_bg_brush`,`option_fg_brush`,`option_fg_image_path`,`option_bg_image_path`,`option_logo_path`,`option_logo_shape`,`option_logo_size`,`option_body_shape_type`,`option_eye_shape_type`,`option_is_eye_ball_custom_color`,`option_is_eye_frame_custom_color`,`option_eye_frame_brush`,`option_eye_ball_brush`,`option_text_display`,`option_text_display_color`,`option_text_location`,`option_id`) VALUES (?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }
        return query
    }

    public override fun bind(statement: androidx.sqlite.db.SupportSQLiteStatement, value: Any) {
        when (casesEnum) {
            0 -> {
                val history = value as HistoryItem
                statement.bindString(1, history.content)
                statement.bindString(2, history.historyType)
                statement.bindString(3, history.codeType)
                // Booleans are stored as 1 or 0.
                statement.bindLong(4, if (history.isFavorite) 1L else 0L)
                statement.bindString(5, history.note)
                // The Calendar is stored as epoch milliseconds.
                statement.bindLong(6, history.datetime.timeInMillis)
                statement.bindString(7, history.id)
            }
            else -> {
                val template = value as QRTemplate
                statement.bindString(1, template.name)
                statement.bindLong(2, if (template.isBuiltin) 1L else 0L)
                val helloImagePath = template.helloImagePath
                if (helloImagePath == null) {
                    // A null path binds SQL NULL rather than an empty string.
                    statement.bindNull(3)
                } else {
                    statement.bindString(3, helloImagePath)
                }
                statement.bindLong(4, if (template.isTemplate) 1L else 0L)
                // The cast happens before any option is read, so a database that is not a
                // TemplateDao fails the bind here with ClassCastException.
                val templateDao = database as TemplateDao
                statement.bindLong(5, template.dateTime.timeInMillis)
                // An id of 0 bound here becomes NULL through nullif in the query.
                statement.bindLong(6, template.id)
                val options = template.options
                // Brushes are stored as the text that BrushConverter.brushToString returns.
                statement.bindString(7, BrushConverter.brushToString(options.bgBrush))
                statement.bindString(8, BrushConverter.brushToString(options.fgBrush))
                val fgImagePath = options.fgImagePath
                if (fgImagePath == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, fgImagePath)
                }

                val bgImagePath = options.bgImagePath
                if (bgImagePath == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, bgImagePath)
                }

                val logoPath = options.logoPath
                if (logoPath == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindString(11, logoPath)
                }

                val logoShape = options.logoShape
                // Each known shape is written as its constant name, so ROUNDED becomes "ROUNDED";
                // any other value throws IllegalArgumentException, which stops the bind partway
                // through.
                val logoShapeName = when (logoShape) {
                    LogoShape.ORIGINAL -> "ORIGINAL"
                    LogoShape.CIRCLE -> "CIRCLE"
                    LogoShape.ROUNDED -> "ROUNDED"
                    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + logoShape)
                }

                statement.bindString(12, logoShapeName)
                // The logo size is converted to double for the REAL binding.
                statement.bindDouble(13, options.logoSize.toDouble())
                val bodyShapeType = options.bodyShapeType
                // The same name mapping as for the logo shape applies: each listed constant
                // becomes its own name, and anything else throws.
                val bodyShapeName = when (bodyShapeType) {
                    BodyShapeType.NORMAL -> "NORMAL"
                    BodyShapeType.ROTATE_RECT -> "ROTATE_RECT"
                    BodyShapeType.CIRCLE -> "CIRCLE"
                    BodyShapeType.MEDIUM_CIRCLE -> "MEDIUM_CIRCLE"
                    BodyShapeType.SMALL_CIRCLE -> "SMALL_CIRCLE"
                    BodyShapeType.FIVE_STAR -> "FIVE_STAR"
                    BodyShapeType.FOUR_STAR -> "FOUR_STAR"
                    BodyShapeType.TRIANGLE -> "TRIANGLE"
                    BodyShapeType.TEN -> "TEN"
                    BodyShapeType.XXXXX -> "XXXXX"
                    BodyShapeType.SMALL_RECT -> "SMALL_RECT"
                    BodyShapeType.SMALL_RECT_2 -> "SMALL_RECT_2"
                    BodyShapeType.HEXAGRAM -> "HEXAGRAM"
                    BodyShapeType.ROUNDED_CORNER_HORIZONTAL -> "ROUNDED_CORNER_HORIZONTAL"
                    BodyShapeType.ROUNDED_CORNER_VERTICAL -> "ROUNDED_CORNER_VERTICAL"
                    BodyShapeType.PIE -> "PIE"
                    BodyShapeType.NA -> "NA"
                    BodyShapeType.ROUNDED_CORNER_CONNECT -> "ROUNDED_CORNER_CONNECT"
                    BodyShapeType.FLOWER -> "FLOWER"
                    BodyShapeType.DIAMOND -> "DIAMOND"
                    BodyShapeType.THUNDER -> "THUNDER"
                    BodyShapeType.HEART -> "HEART"
                    BodyShapeType.CLOVER -> "CLOVER"
                    BodyShapeType.SNOW -> "SNOW"
                    BodyShapeType.FISH -> "FISH"
                    BodyShapeType.BOX -> "BOX"
                    BodyShapeType.BOOM -> "BOOM"
                    else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: " + bodyShapeType)
                }

                statement.bindString(14, bodyShapeName)
                val eyeShapeType = options.eyeShapeType
                val eyeShapeConverter = templateDao.eyeShapeConverter
                // This stays null when no eye shape is set, which binds NULL at position 15.
                val eyeShapeText: String?
                if (eyeShapeType == null) {
                    eyeShapeText = null
                } else {
                    // the converter's adapter writes the eye shape into a buffer that is then read back as text
                    val adapter = eyeShapeConverter.adapter
                    val buffer = okio.Buffer()

                    try {
                        // Writing to an in-memory okio Buffer does no I/O, so an IOException here
                        // is rethrown unchecked as AssertionError.
                        adapter.toJson(com.squareup.moshi.JsonWriter.of(buffer), eyeShapeType)
                    } catch (e: IOException) {
                        throw AssertionError(e)
                    }
                    // readUtf8 drains the buffer and returns the JSON text the adapter wrote.
                    eyeShapeText = buffer.readUtf8()
                }

                if (eyeShapeText == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindString(15, eyeShapeText)
                }

                statement.bindLong(16, if (options.isEyeBallCustomColor) 1L else 0L)
                statement.bindLong(17, if (options.isEyeFrameCustomColor) 1L else 0L)
                statement.bindString(18, BrushConverter.brushToString(options.eyeFrameBrush))
                statement.bindString(19, BrushConverter.brushToString(options.eyeBallBrush))
                statement.bindString(20, options.textDisplay)
                statement.bindString(21, BrushConverter.brushToString(options.textDisplayColor))
                statement.bindString(22, options.textLocation)
                // The Int option id is widened to Long for the last placeholder, option_id.
                statement.bindLong(23, options.id.toLong())
            }
        }
    }
}
