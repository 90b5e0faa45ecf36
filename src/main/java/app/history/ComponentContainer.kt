package app.history

/** Where loading the remote settings stands (SettingsLoader.loadingFlow). */
enum class ComponentContainer { LOADING, SUCCESSFUL, ERROR }
