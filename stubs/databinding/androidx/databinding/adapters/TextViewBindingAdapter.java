// Stand-in for androidx.databinding's runtime, which no registry serves: the text adapters used by
// the app's bindings (android:text, one- and two-way).
package androidx.databinding.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Sets, reads and watches the text of a TextView for bindings. Main thread only.
 */
public class TextViewBindingAdapter {

    /** The watcher each view got from {@link #setTextWatcher}; the view itself keeps it alive. */
    private static final Map<TextView, WeakReference<TextWatcher>> WATCHERS = new WeakHashMap<>();

    private TextViewBindingAdapter() {
    }

    /**
     * Sets the text unless the view already shows the same characters (null counts as ""), so a
     * two-way binding does not feed its own change back forever.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        String oldText = current == null ? "" : current.toString();
        String newText = text == null ? "" : text.toString();
        // Compares characters only, so a change of spans alone is not applied; the library
        // compares Spanned text with equals.
        if (oldText.equals(newText)) {
            return;
        }
        view.setText(text);
    }

    public static String getTextString(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString();
    }

    /**
     * Replaces the watcher an earlier call put on {@code view} with one that calls
     * {@code textAttrChanged} after every text change. The app's bindings pass null for the other
     * callbacks.
     */
    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
            AfterTextChanged after, final InverseBindingListener textAttrChanged) {
        TextWatcher watcher = null;
        // Here before, on and after are ignored; the library's watcher calls each of them.
        if (textAttrChanged != null) {
            watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    textAttrChanged.onChange();
                }
            };
        }
        WeakReference<TextWatcher> previous = watcher != null
                ? WATCHERS.put(view, new WeakReference<>(watcher))
                : WATCHERS.remove(view);
        TextWatcher old = previous != null ? previous.get() : null;
        if (old != null) {
            view.removeTextChangedListener(old);
        }
        if (watcher != null) {
            view.addTextChangedListener(watcher);
        }
    }

    public interface BeforeTextChanged {

        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    public interface OnTextChanged {

        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public interface AfterTextChanged {

        void afterTextChanged(Editable s);
    }
}
