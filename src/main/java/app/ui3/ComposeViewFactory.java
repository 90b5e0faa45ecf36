/*
 * Creates a gc.j, sets its H from K7_2.c(result, result, content), and returns it.
 */
package app.ui3;

public abstract class ComposeViewFactory {
    public static k1.f_2 cachedVector;

    public static gc.j createComposeView(Sa.n_2 content) {
        gc.j result = new gc.j();
        result.H = K7_2.c(result, result, content);
        return result;
    }
}
