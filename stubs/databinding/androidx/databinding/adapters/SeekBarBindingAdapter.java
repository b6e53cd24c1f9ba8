// Stand-in for androidx.databinding's runtime, which no registry serves: the android:progress
// adapter for SeekBar.
package androidx.databinding.adapters;

import android.widget.SeekBar;

/**
 * Sets a SeekBar's progress for bindings.
 */
public class SeekBarBindingAdapter {

    private SeekBarBindingAdapter() {
    }

    /**
     * Sets the progress unless it already has that value, so no change callback fires for nothing.
     */
    public static void setProgress(SeekBar view, int progress) {
        if (view.getProgress() != progress) {
            view.setProgress(progress);
        }
    }
}
