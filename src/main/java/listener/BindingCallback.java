package listener;

/**
 * A parameterless action that a binding hands to a view (see adapter.BindingAdapters.setClickCallback).
 */
public interface BindingCallback {
    /**
     * A Java interface, so Kotlin callers can pass a lambda by SAM conversion.
     */
    void call();
}
