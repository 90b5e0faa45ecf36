package im.fdx.qrcode.glance

/**
 * Has no members or constructor parameters, so any use rests on its type alone.
 */
class RefreshAction
