package app.history;

/**
 * Migration step with no SQL, so the schema is left exactly as it was.
 */
public final class EmptyMigration extends p3.t_2 {
    @Override
    public final void a(u3.a connection) {
        // Nothing to do for this step.
    }
}
