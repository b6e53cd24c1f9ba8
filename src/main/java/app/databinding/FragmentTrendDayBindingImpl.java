/*
 * Binds the day trend fragment's title text to the CalendarViewModel's year label in both
 * directions. setViewModel and the label's change callback set dirty bits and request a rebind.
 * executeBindings clears them under the lock, re-reads the label, re-registers its observer in
 * slot 0 and writes the label into the title. The full-rebind pass also attaches
 * titleChangedCallback, so edits to the title flow back into the label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.ixrivio.massager.R;
import com.ixrivio.massager.widget.MassagerTrendView;
import com.ixrivio.massager.widget.SleepTrendView;
import com.ixrivio.massager.widget.SnoreTrendView;
import com.ixrivio.mvvm.callback.databind.StringObservableField;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.CalendarViewModel;

public class FragmentTrendDayBindingImpl extends FragmentTrendDayBinding  {

    /**
     * No included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Views with ids that have no bindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 2 to 9 are id-only views handed to the base class. Slot 0 (the root) and slot 1
        // (the title) are the only tagged views, which makes up mapBindings' ten slots.
        sViewsWithIds.put(R.id.sleep_duration, 2);
        sViewsWithIds.put(R.id.sleep_duration_view, 3);
        sViewsWithIds.put(R.id.deep, 4);
        sViewsWithIds.put(R.id.light, 5);
        sViewsWithIds.put(R.id.snore_number, 6);
        sViewsWithIds.put(R.id.snore_number_view, 7);
        sViewsWithIds.put(R.id.massager_number, 8);
        sViewsWithIds.put(R.id.massager_number_view, 9);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock keeps a change made during the pass for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CalendarViewModel viewModel = this.viewModel;
        // Bits: 0x1 year label changed, 0x2 view model set, 0x4 full rebind. 0x7 covers all three,
        // so any pending change re-reads the label; for example, setViewModel's 0x2 & 0x7 = 0x2,
        // which is non-zero.
        long yearLabelDirty = 0x7L & dirtyFlags;
        String viewModelYearLabel;
        if (yearLabelDirty != 0L) {
            StringObservableField yearLabelField;
            if (viewModel != null) {
                yearLabelField = viewModel.getYearLabel();
            } else {
                yearLabelField = null;
            }
            // Points observable slot 0 at the current view model's year label so its changes
            // return through onFieldChange.
            updateRegistration(0, yearLabelField);
            if (yearLabelField != null) {
                viewModelYearLabel = yearLabelField.get();
            } else {
                viewModelYearLabel = null;
            }
        } else {
            viewModelYearLabel = null;
        }
        if (yearLabelDirty != 0L) {
            // With no view model or label, null is written to the title.
            TextViewBindingAdapter.setText(this.titleText, viewModelYearLabel);
        }
        // 0x4 comes only from invalidateAll, so the watcher is attached on full rebinds.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.titleText, null, null, null, titleChangedCallback);
        }
    }


    // dirty flag
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Slot 1 is kept here rather than in the base class, and the callback reaches it through
     * getTitleText.
     */
    @NonNull
    public final TextView titleText;

    public FragmentTrendDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public FragmentTrendDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (MassagerTrendView) bindings[9]
                , (TextView) bindings[2]
                , (SleepTrendView) bindings[3]
                , (TextView) bindings[6]
                , (SnoreTrendView) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x4 and schedules the first pass, which sets the title and
        // attaches the watcher.
        invalidateAll();
    }

    public static TextView getTitleText(FragmentTrendDayBindingImpl binding) {
        return binding.titleText;
    }

    // Writes the edited title back into the view model (two-way binding).
    public InverseBindingListener titleChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the edited title and stores it in the year label, doing nothing when the view
            // model or label is null.
            String titleText = TextViewBindingAdapter.getTextString(getTitleText(FragmentTrendDayBindingImpl.this));
            CalendarViewModel viewModel = FragmentTrendDayBindingImpl.this.viewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelYearLabel = viewModel.getYearLabel();
                if (viewModelYearLabel != null) {
                    // The label is observed in slot 0, so this write can return as bit 0x1 and a
                    // rebind.
                    viewModelYearLabel.set(titleText);
                }
            }
        }
    };

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelYearLabel((StringObservableField) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onChangeViewModelYearLabel(StringObservableField object, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only id 2, the view model, is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((CalendarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 falls inside 0x7, so the next pass reads the new view model's label and moves the
     * slot 0 registration to it.
     */
    @Override
    public void setViewModel(@Nullable CalendarViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

}
