/*
 * A checked exception that wraps a StaticLayout failure. Its message appends the cause's message,
 * or the text "null" when the cause has none.
 */
package app.text;

/**
 * Thrown by StaticLayoutBuilder.build when the layout cannot be made; wraps the cause.
 */
public final class LayoutBuildException extends Exception {

    public LayoutBuildException(Throwable cause) {
        super("Error thrown initializing StaticLayout " + cause.getMessage(), cause);
    }
}
