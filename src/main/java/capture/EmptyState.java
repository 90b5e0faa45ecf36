/*
 * Single shared ImageResult meaning no frame; FrameCopyState's frame starts here.
 */
package capture;

public final class EmptyState extends ImageResult {
    public static final EmptyState INSTANCE = new EmptyState();
}
