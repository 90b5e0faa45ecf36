package app.invitations

/** One choice of an option list (SelectorField, OptionListItem): the stored [value] and the [label] shown. */
class OptionItem(val value: String, val label: String)
