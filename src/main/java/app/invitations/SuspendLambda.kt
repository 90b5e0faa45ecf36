package app.invitations

/** Base of the settings writers: a suspend body that [invoke] runs once. */
internal abstract class SuspendLambda(val arity: Int) {
    abstract suspend fun invoke()
}
