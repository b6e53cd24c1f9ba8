package callback;

import listener.BindingCallback;

/**
 * Routes a view action to its binding by the numeric id the binding gave it.
 */
public final class ActionCallback implements BindingCallback {

    public interface Listener {
        void handleAction(int id);
    }

    private final Listener listener;
    private final int id;

    public ActionCallback(Listener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void call() {
        // The id lets one binding tell apart the several actions routed to the same listener.
        listener.handleAction(id);
    }
}
