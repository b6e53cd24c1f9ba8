package adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.ixrivio.massager.widget.MySeekBar;

import listener.BindingCallback;

/**
 * View setters that the bindings call with bound values.
 */
public final class BindingAdapters {

    /**
     * Static helpers only; never instantiated.
     */
    private BindingAdapters() {
    }

    /**
     * true shows the view, false removes it from the layout.
     */
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setClickCallback(View view, BindingCallback callback) {
        // A null callback removes the click listener instead of wrapping null, so later clicks
        // call nothing.
        view.setOnClickListener(callback == null ? null : v -> callback.call());
    }

    /**
     * Shows a drawable resource; 0 leaves the image as it is.
     */
    public static void setImage(ImageView view, int drawableRes) {
        if (drawableRes != 0) {
            view.setImageResource(drawableRes);
        }
    }

    public static void setImageLevel(ImageView view, int level) {
        // The level picks the entry of a level-list drawable; other drawables may ignore it.
        view.setImageLevel(level);
    }

    public static void setSeekBarChangeListener(SeekBar seekBar, SeekBar.OnSeekBarChangeListener listener) {
        // Null removes the listener.
        seekBar.setOnSeekBarChangeListener(listener);
    }

    /**
     * While not active the bar ignores touches, which then reach the view behind it.
     */
    public static void setSeekBarActive(MySeekBar seekBar, boolean active) {
        seekBar.setTouch(active);
    }

    /**
     * Fed the connection state: the bar is enabled only while the device is connected.
     */
    public static void setSeekBarEnabled(MySeekBar seekBar, boolean enabled) {
        seekBar.setEnabled(enabled);
    }

    public static void setOnCheckedChangeListener(RadioGroup group, RadioGroup.OnCheckedChangeListener listener) {
        // Null removes the listener; the group keeps its checked button.
        group.setOnCheckedChangeListener(listener);
    }
}
