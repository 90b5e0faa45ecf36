package app.qrcode.template

import im.fdx.qrcode.ui.custom.QRTemplate

/** Receives the edited template whenever an editor control changes it. */
typealias TemplateLambda = (QRTemplate) -> Unit
