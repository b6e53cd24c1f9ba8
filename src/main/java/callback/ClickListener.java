package callback;

import android.view.View;

/**
 * Routes a view click to its binding by the numeric id the binding gave it.
 */
public final class ClickListener implements View.OnClickListener {

    public interface Listener {
        void handleClick(int id, View view);
    }

    private final Listener listener;
    private final int id;

    public ClickListener(Listener listener, int id) {
        this.listener = listener;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        // The id lets one binding tell apart the views sharing this listener; the clicked view is
        // passed along as well.
        listener.handleClick(id, view);
    }
}
