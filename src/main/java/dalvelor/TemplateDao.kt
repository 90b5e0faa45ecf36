package dalvelor

import im.fdx.qrcode.data.EyeShapeConverter
import im.fdx.qrcode.ui.custom.QRTemplate
import kotlinx.coroutines.flow.Flow

/** The template DAO; Room's generated implementation is [TemplateDaoHolder]. */
interface TemplateDao {
    val eyeShapeConverter: EyeShapeConverter

    /** Inserts the template (a new id when its id is 0) and returns its id. */
    suspend fun insertQRTemplate(template: QRTemplate): Long

    suspend fun updateQRTemplates(vararg templates: QRTemplate)

    suspend fun deleteQRTemplates(vararg templates: QRTemplate)

    /** The saved templates, newest first, updated on every change. */
    fun getAll(): Flow<List<QRTemplate>>
}
