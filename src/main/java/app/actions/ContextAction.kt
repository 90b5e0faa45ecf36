package app.actions

/** The settings rows' screen actions are [app.qrcode.template.NavigationAction]'s kinds. */
internal typealias ContextAction = app.qrcode.template.NavigationAction
