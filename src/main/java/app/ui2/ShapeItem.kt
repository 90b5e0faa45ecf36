package app.ui2

import qrcode.actions.ContentType

/** One tile of the create tab: the content type it creates. */
class ShapeItem(val type: ContentType)
