/*
 * Renders a "Hello" sample per template into filesDir unless the file is already present, stores
 * each file's path on its template, then publishes the template list to Compose state.
 */
package app.qrcode.template

import android.content.Context
import androidx.compose.runtime.MutableState
import app.qrcode.LibQrView
import app.qrcode.ShareUtils
import im.fdx.qrcode.ui.custom.QRTemplate
import dalvelor.QRTemplates

/**
 * 为 QRTemplates 中的每个模板生成 "hello" 示例图片（文件已存在则跳过），记录其路径，并更新模板列表状态。
 */
suspend fun copyHelloImages(
    context: Context,
    allTemplates: MutableState<List<QRTemplate>>
) {
    for (template in QRTemplates.TEMPLATES) {
        val fileName = template.name + "_hello.png"
        val targetFile = context.filesDir.resolve(fileName)
        if (!targetFile.exists()) {
            val bmp = LibQrView.label("Hello", template)
            ShareUtils.saveBitmapToFile(bmp, context, fileName, ignoreIfExists = true)
        }
        // This runs whether or not the image was just made, so files left from earlier runs also
        // get their path.
        template.helloImagePath = targetFile.absolutePath
    }
    allTemplates.value = QRTemplates.TEMPLATES
}
