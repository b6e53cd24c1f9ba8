/*
 * Implements two-way text binding between eight string fields of CalendarViewModel and TextViews,
 * plus a click path from the summary text to TrendHourHandler. Field changes, setter calls and
 * invalidateAll set bits in mDirtyFlags under a lock, and requestRebind schedules executeBindings.
 * executeBindings snapshots and clears those bits, re-reads only the affected fields, moves the
 * observer registrations and writes the text. In the other direction, seven
 * InverseBindingListeners copy displayed text back into the matching field, and formattedDate is
 * bound one way only. Text watchers and the click callback are installed only on a full rebind,
 * which the constructor forces through invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.ixrivio.massager.R;
import com.ixrivio.massager.ui.home.trend.TrendHourHandler;
import com.ixrivio.massager.widget.SleepPostureView;
import com.ixrivio.massager.widget.SleepTypeView;
import com.ixrivio.massager.widget.SnoreNumberView;
import com.ixrivio.mvvm.callback.databind.StringObservableField;

import callback.ActionCallback;
import listener.BindingCallback;
import app.viewmodel.CalendarViewModel;

/**
 * The binding is its own ActionCallback.Listener, so summary clicks arrive in handleAction on this
 * object.
 */
public class FragmentTrendHourBindingImpl extends FragmentTrendHourBinding implements ActionCallback.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    static {
        // Null because mapBindings is given no included layouts to bind.
        includedLayouts = null;
        // Maps each view id to its slot in the array that mapBindings fills: slots 9 to 34 come
        // from this table. Slots 0 to 8 hold the root and the eight TextViews that carry
        // expressions. The constructor casts slots by these numbers, so an entry here and its cast
        // there must change together.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.calendarLayout, 9);
        viewsWithIds.put(R.id.calendarView, 10);
        viewsWithIds.put(R.id.snore_number, 11);
        viewsWithIds.put(R.id.snoringView, 12);
        viewsWithIds.put(R.id.sleep_quality, 13);
        viewsWithIds.put(R.id.sleepTypeView, 14);
        viewsWithIds.put(R.id.deep, 15);
        viewsWithIds.put(R.id.light, 16);
        viewsWithIds.put(R.id.sober, 17);
        viewsWithIds.put(R.id.sleep_postures, 18);
        viewsWithIds.put(R.id.sleepPosture, 19);
        viewsWithIds.put(R.id.left, 20);
        viewsWithIds.put(R.id.lay, 21);
        viewsWithIds.put(R.id.right, 22);
        viewsWithIds.put(R.id.statistics, 23);
        viewsWithIds.put(R.id.deep_hour, 24);
        viewsWithIds.put(R.id.deep_minute, 25);
        viewsWithIds.put(R.id.deep_sleep, 26);
        viewsWithIds.put(R.id.light_hour, 27);
        viewsWithIds.put(R.id.light_minute, 28);
        viewsWithIds.put(R.id.light_sleep, 29);
        viewsWithIds.put(R.id.sober_hour, 30);
        viewsWithIds.put(R.id.sober_minute, 31);
        viewsWithIds.put(R.id.sober_sleep, 32);
        viewsWithIds.put(R.id.move_unit, 33);
        viewsWithIds.put(R.id.move, 34);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;
    // variables
    @Nullable
    public final BindingCallback mCallback1;
    // listeners
    public InverseBindingListener endDateListener = new InverseBindingListener() {
        // Runs when endDateText's text changes, through the watcher attached in executeBindings,
        // and pushes that text into viewModel.endDate. This is the reverse of the forward binding.
        @Override
        public void onChange() {
            String viewModelEndDateGet = TextViewBindingAdapter.getTextString(endDateText);
            // viewModel.endDate != null
            boolean viewModelEndDateJavaLangObjectNull = false;
            // viewModel
            CalendarViewModel viewModel = FragmentTrendHourBindingImpl.this.viewModel;
            // viewModel.endDate
            androidx.databinding.ObservableField viewModelEndDate = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no view model, or with a view model whose endDate is null, the edit is dropped.
            // Nothing is kept for later.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelEndDate = viewModel.getEndDate();

                viewModelEndDateJavaLangObjectNull = (viewModelEndDate) != (null);
                if (viewModelEndDateJavaLangObjectNull) {




                    // Setting a different value notifies the field's observers, which sets bit 0x8
                    // and schedules a rebind. That rebind writes the same text back, and
                    // TextViewBindingAdapter.setText skips content that is already shown, so the
                    // round trip stops there.
                    viewModelEndDate.set(viewModelEndDateGet);
                }
            }
        }
    };
    public InverseBindingListener startDateListener = new InverseBindingListener() {
        // Same reverse path as endDateListener, from startDateText into viewModel.startDate, with
        // the same null and loop behaviour.
        @Override
        public void onChange() {
            String viewModelStartDateGet = TextViewBindingAdapter.getTextString(startDateText);
            // viewModel.startDate != null
            boolean viewModelStartDateJavaLangObjectNull = false;
            // viewModel
            CalendarViewModel viewModel = FragmentTrendHourBindingImpl.this.viewModel;
            // viewModel.startDate
            androidx.databinding.ObservableField viewModelStartDate = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelStartDate = viewModel.getStartDate();

                viewModelStartDateJavaLangObjectNull = (viewModelStartDate) != (null);
                if (viewModelStartDateJavaLangObjectNull) {




                    viewModelStartDate.set(viewModelStartDateGet);
                }
            }
        }
    };
    public InverseBindingListener selectedDateListener = new InverseBindingListener() {
        // Copies selectedDateText into viewModel.selectedDate, or drops the text when either is
        // null.
        @Override
        public void onChange() {
            String viewModelSelectedDateGet = TextViewBindingAdapter.getTextString(selectedDateText);
            // viewModel.selectedDate != null
            boolean viewModelSelectedDateJavaLangObjectNull = false;
            // viewModel
            CalendarViewModel viewModel = FragmentTrendHourBindingImpl.this.viewModel;
            // viewModel.selectedDate
            androidx.databinding.ObservableField viewModelSelectedDate = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelSelectedDate = viewModel.getSelectedDate();

                viewModelSelectedDateJavaLangObjectNull = (viewModelSelectedDate) != (null);
                if (viewModelSelectedDateJavaLangObjectNull) {




                    viewModelSelectedDate.set(viewModelSelectedDateGet);
                }
            }
        }
    };
    public InverseBindingListener markedDateListener = new InverseBindingListener() {
        // Copies markedDateText into viewModel.markedDate, or drops the text when either is null.
        @Override
        public void onChange() {
            String viewModelMarkedDateGet = TextViewBindingAdapter.getTextString(markedDateText);
            // viewModel.markedDate != null
            boolean viewModelMarkedDateJavaLangObjectNull = false;
            // viewModel
            CalendarViewModel viewModel = FragmentTrendHourBindingImpl.this.viewModel;
            // viewModel.markedDate
            androidx.databinding.ObservableField viewModelMarkedDate = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelMarkedDate = viewModel.getMarkedDate();

                viewModelMarkedDateJavaLangObjectNull = (viewModelMarkedDate) != (null);
                if (viewModelMarkedDateJavaLangObjectNull) {




                    viewModelMarkedDate.set(viewModelMarkedDateGet);
                }
            }
        }
    };
    public InverseBindingListener monthLabelListener = new InverseBindingListener() {
        // Copies monthLabelText into viewModel.monthLabel, or drops the text when either is null.
        @Override
        public void onChange() {
            String viewModelMonthLabelGet = TextViewBindingAdapter.getTextString(monthLabelText);
            // viewModel.monthLabel != null
            boolean viewModelMonthLabelJavaLangObjectNull = false;
            // viewModel
            CalendarViewModel viewModel = FragmentTrendHourBindingImpl.this.viewModel;
            // viewModel.monthLabel
            androidx.databinding.ObservableField viewModelMonthLabel = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelMonthLabel = viewModel.getMonthLabel();

                viewModelMonthLabelJavaLangObjectNull = (viewModelMonthLabel) != (null);
                if (viewModelMonthLabelJavaLangObjectNull) {




                    viewModelMonthLabel.set(viewModelMonthLabelGet);
                }
            }
        }
    };
    public InverseBindingListener todayLabelListener = new InverseBindingListener() {
        // Copies todayLabelText into viewModel.todayLabel, or drops the text when either is null.
        @Override
        public void onChange() {
            String viewModelTodayLabelGet = TextViewBindingAdapter.getTextString(todayLabelText);
            // viewModel.todayLabel != null
            boolean viewModelTodayLabelJavaLangObjectNull = false;
            // viewModel
            CalendarViewModel viewModel = FragmentTrendHourBindingImpl.this.viewModel;
            // viewModel.todayLabel
            androidx.databinding.ObservableField viewModelTodayLabel = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelTodayLabel = viewModel.getTodayLabel();

                viewModelTodayLabelJavaLangObjectNull = (viewModelTodayLabel) != (null);
                if (viewModelTodayLabelJavaLangObjectNull) {




                    viewModelTodayLabel.set(viewModelTodayLabelGet);
                }
            }
        }
    };
    public InverseBindingListener weekLabelListener = new InverseBindingListener() {
        // Copies weekLabelText into viewModel.weekLabel, or drops the text when either is null.
        @Override
        public void onChange() {
            String viewModelWeekLabelGet = TextViewBindingAdapter.getTextString(weekLabelText);
            // viewModel.weekLabel != null
            boolean viewModelWeekLabelJavaLangObjectNull = false;
            // viewModel
            CalendarViewModel viewModel = FragmentTrendHourBindingImpl.this.viewModel;
            // viewModel.weekLabel
            androidx.databinding.ObservableField viewModelWeekLabel = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModelWeekLabel = viewModel.getWeekLabel();

                viewModelWeekLabelJavaLangObjectNull = (viewModelWeekLabel) != (null);
                if (viewModelWeekLabelJavaLangObjectNull) {




                    viewModelWeekLabel.set(viewModelWeekLabelGet);
                }
            }
        }
    };

    public FragmentTrendHourBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 35-slot array: slot 0 is the root,
        // slots 1 to 8 are the tagged bound views, and slots 9 to 34 are the ids from
        // viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, includedLayouts, viewsWithIds));
    }
    public FragmentTrendHourBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed-field slots, matching registration indexes 0 to 7 in
        // executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 8
            , (CalendarLayout) bindings[9]
            , (CalendarView) bindings[10]
            , (TextView) bindings[15]
            , (TextView) bindings[24]
            , (TextView) bindings[25]
            , (TextView) bindings[26]
            , (TextView) bindings[21]
            , (TextView) bindings[20]
            , (TextView) bindings[16]
            , (TextView) bindings[27]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[34]
            , (TextView) bindings[33]
            , (TextView) bindings[22]
            , (SleepPostureView) bindings[19]
            , (TextView) bindings[18]
            , (TextView) bindings[13]
            , (SleepTypeView) bindings[14]
            , (TextView) bindings[11]
            , (SnoreNumberView) bindings[12]
            , (TextView) bindings[17]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (TextView) bindings[32]
            , (TextView) bindings[23]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and the bound views, freeing that
        // tag for other code. setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        this.summaryText.setTag(null);
        this.endDateText.setTag(null);
        this.startDateText.setTag(null);
        this.selectedDateText.setTag(null);
        this.markedDateText.setTag(null);
        this.monthLabelText.setTag(null);
        this.todayLabelText.setTag(null);
        this.weekLabelText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ActionCallback(this, 1);
        // Forces the first full pass. Without it, no text would be set and no watcher or click
        // callback would be installed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than OR-ing them. Every mask tested in executeBindings
                // includes 0x400, so any bits already pending are covered by the full pass.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x100 from setHandler, even though no view depends on
            // the handler.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 2 match the ids that setHandler and setViewModel pass to
        // notifyPropertyChanged. Any other id returns false, telling the caller that the variable
        // is not part of this layout, and a value of the wrong type throws ClassCastException in
        // the cast.
        if (1 == variableId) {
            setHandler((TrendHourHandler) variable);
        }
        else if (2 == variableId) {
            setViewModel((CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object _oldVal, int fieldId) {
        // localFieldId is the index given to updateRegistration in executeBindings, for example 3
        // for endDate. This switch must stay in step with those calls and with the flag map at the
        // end of the class.
        switch (localFieldId) {
            case 0 :
                return onSelectedDateChanged((StringObservableField) _oldVal, fieldId);
            case 1 :
                return onMonthLabelChanged((StringObservableField) _oldVal, fieldId);
            case 2 :
                return onWeekLabelChanged((StringObservableField) _oldVal, fieldId);
            case 3 :
                return onEndDateChanged((StringObservableField) _oldVal, fieldId);
            case 4 :
                return onMarkedDateChanged((StringObservableField) _oldVal, fieldId);
            case 5 :
                return onFormattedDateChanged((StringObservableField) _oldVal, fieldId);
            case 6 :
                return onTodayLabelChanged((StringObservableField) _oldVal, fieldId);
            case 7 :
                return onStartDateChanged((StringObservableField) _oldVal, fieldId);
        }
        return false;
    }
    public final boolean onSelectedDateChanged(StringObservableField Field, int fieldId) {
        // Only fieldId 0, the whole-object change that an ObservableField reports on set, marks
        // the field dirty. Returning true makes ViewDataBinding request a rebind, and any other
        // property id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onMonthLabelChanged(StringObservableField Field, int fieldId) {
        // Sets bit 0x2, which is tested by masks 0x6ff and 0x602, so the next pass rewrites only
        // monthLabelText.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onWeekLabelChanged(StringObservableField Field, int fieldId) {
        // Sets bit 0x4, which limits the next pass to re-reading weekLabel and rewriting
        // weekLabelText.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onEndDateChanged(StringObservableField Field, int fieldId) {
        // Sets bit 0x8, which limits the next pass to endDate and endDateText.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onMarkedDateChanged(StringObservableField Field, int fieldId) {
        // Sets bit 0x10, which limits the next pass to markedDate and markedDateText.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFormattedDateChanged(StringObservableField Field, int fieldId) {
        // Sets bit 0x20, which drives only summaryText, the single one-way target.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onTodayLabelChanged(StringObservableField Field, int fieldId) {
        // Sets bit 0x40, which limits the next pass to todayLabel and todayLabelText.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onStartDateChanged(StringObservableField Field, int fieldId) {
        // Sets bit 0x80, which limits the next pass to startDate and startDateText.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setHandler(@Nullable TrendHourHandler Handler) {
        // Bit 0x100 is in no mask in executeBindings, so the rebind requested here updates no
        // view. The new handler takes effect at the next click, because handleAction reads the
        // field then.
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CalendarViewModel ViewModel) {
        // Bit 0x200 is in every field mask, so a new view model makes the next pass re-fetch all
        // eight fields, move each registration to the new model's fields and rewrite every bound
        // text. For example, if the new model's monthLabel holds "March", monthLabelText shows
        // "March" even though that field never fired a change.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A field change that arrives while views
        // are being written sets a fresh bit and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field references
        // viewModel.selectedDate
        StringObservableField viewModelSelectedDate = null;
        // viewModel.weekLabel
        StringObservableField viewModelWeekLabel = null;
        // viewModel.weekLabel.get()
        String viewModelWeekLabelGet = null;
        // viewModel
        CalendarViewModel viewModel = this.viewModel;
        // viewModel.todayLabel
        StringObservableField viewModelTodayLabel = null;
        // viewModel.todayLabel.get()
        String viewModelTodayLabelGet = null;
        // viewModel.startDate.get()
        String viewModelStartDateGet = null;
        // viewModel.monthLabel
        StringObservableField viewModelMonthLabel = null;
        // viewModel.endDate
        StringObservableField viewModelEndDate = null;
        // viewModel.formattedDate
        StringObservableField viewModelFormattedDate = null;
        // viewModel.selectedDate.get()
        String viewModelSelectedDateGet = null;
        // viewModel.markedDate.get()
        String viewModelMarkedDateGet = null;
        // viewModel.formattedDate.get()
        String viewModelFormattedDateGet = null;
        // viewModel.startDate
        StringObservableField viewModelStartDate = null;
        // viewModel.markedDate
        StringObservableField viewModelMarkedDate = null;
        // viewModel.endDate.get()
        String viewModelEndDateGet = null;
        // viewModel.monthLabel.get()
        String viewModelMonthLabelGet = null;

        // 0x6ff is the union of the eight field bits, the view model bit and the full-rebind bit;
        // only 0x100 is left out. A handler-only change therefore skips every field read.
        if ((dirtyFlags & 0x6ffL) != 0) {

            // Each block re-reads one field when its own bit, the view model bit or the
            // full-rebind bit is set. For example, 0x601 is 0x400 | 0x200 | 0x1.
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    viewModelSelectedDate = viewModel.getSelectedDate();
                }
                // updateRegistration also runs with a null field, so the observer on a previous
                // model's field is removed. Slot 0 here must match case 0 in onFieldChange.
                updateRegistration(0, viewModelSelectedDate);
                if (viewModelSelectedDate != null) {
                    // A null view model or a null field leaves this value null, and the setText
                    // below then shows empty text.
                    viewModelSelectedDateGet = viewModelSelectedDate.get();
                }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    viewModelMonthLabel = viewModel.getMonthLabel();
                }
                updateRegistration(1, viewModelMonthLabel);
                if (viewModelMonthLabel != null) {
                    viewModelMonthLabelGet = viewModelMonthLabel.get();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    viewModelWeekLabel = viewModel.getWeekLabel();
                }
                updateRegistration(2, viewModelWeekLabel);
                if (viewModelWeekLabel != null) {
                    viewModelWeekLabelGet = viewModelWeekLabel.get();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    viewModelEndDate = viewModel.getEndDate();
                }
                updateRegistration(3, viewModelEndDate);
                if (viewModelEndDate != null) {
                    viewModelEndDateGet = viewModelEndDate.get();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModel != null) {
                    viewModelMarkedDate = viewModel.getMarkedDate();
                }
                updateRegistration(4, viewModelMarkedDate);
                if (viewModelMarkedDate != null) {
                    viewModelMarkedDateGet = viewModelMarkedDate.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    viewModelFormattedDate = viewModel.getFormattedDate();
                }
                updateRegistration(5, viewModelFormattedDate);
                if (viewModelFormattedDate != null) {
                    viewModelFormattedDateGet = viewModelFormattedDate.get();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                if (viewModel != null) {
                    viewModelTodayLabel = viewModel.getTodayLabel();
                }
                updateRegistration(6, viewModelTodayLabel);
                if (viewModelTodayLabel != null) {
                    viewModelTodayLabelGet = viewModelTodayLabel.get();
                }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    viewModelStartDate = viewModel.getStartDate();
                }
                updateRegistration(7, viewModelStartDate);
                if (viewModelStartDate != null) {
                    viewModelStartDateGet = viewModelStartDate.get();
                }
            }
        }

        if ((dirtyFlags & 0x620L) != 0) {

            // Only formattedDate is written here; summaryText has no inverse listener, so its
            // edits never reach the model.
            TextViewBindingAdapter.setText(this.summaryText, viewModelFormattedDateGet);
        }
        // Watchers and the click callback are attached only on a full rebind. The listeners read
        // this.viewModel when text changes, so swapping view models later needs no re-attachment.
        if ((dirtyFlags & 0x400L) != 0) {

            // Only the summary text is wired to mCallback1.
            adapter.BindingAdapters.setClickCallback(this.summaryText, this.mCallback1);
            TextViewBindingAdapter.setTextWatcher(this.endDateText, null, null, null, endDateListener);
            TextViewBindingAdapter.setTextWatcher(this.startDateText, null, null, null, startDateListener);
            TextViewBindingAdapter.setTextWatcher(this.selectedDateText, null, null, null, selectedDateListener);
            TextViewBindingAdapter.setTextWatcher(this.markedDateText, null, null, null, markedDateListener);
            TextViewBindingAdapter.setTextWatcher(this.monthLabelText, null, null, null, monthLabelListener);
            TextViewBindingAdapter.setTextWatcher(this.todayLabelText, null, null, null, todayLabelListener);
            TextViewBindingAdapter.setTextWatcher(this.weekLabelText, null, null, null, weekLabelListener);
        }
        // Each setText uses the same mask that fetched its value above, so a value is never
        // written unread. For example, 0x608 both reads endDate and writes endDateText.
        if ((dirtyFlags & 0x608L) != 0) {

            TextViewBindingAdapter.setText(this.endDateText, viewModelEndDateGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            TextViewBindingAdapter.setText(this.startDateText, viewModelStartDateGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            TextViewBindingAdapter.setText(this.selectedDateText, viewModelSelectedDateGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            TextViewBindingAdapter.setText(this.markedDateText, viewModelMarkedDateGet);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            TextViewBindingAdapter.setText(this.monthLabelText, viewModelMonthLabelGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            TextViewBindingAdapter.setText(this.todayLabelText, viewModelTodayLabelGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            TextViewBindingAdapter.setText(this.weekLabelText, viewModelWeekLabelGet);
        }
    }
    // callback impls
    @Override
    public final void handleAction(int sourceId) {
        // handler
        TrendHourHandler handler = this.handler;

        // A null handler makes the click a no-op. The field is read at click time, so the handler
        // most recently passed to setHandler is the one called.
        if (handler != null) {
            handler.onSummaryClick();
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedDate
        flag 1 (0x2L): viewModel.monthLabel
        flag 2 (0x4L): viewModel.weekLabel
        flag 3 (0x8L): viewModel.endDate
        flag 4 (0x10L): viewModel.markedDate
        flag 5 (0x20L): viewModel.formattedDate
        flag 6 (0x40L): viewModel.todayLabel
        flag 7 (0x80L): viewModel.startDate
        flag 8 (0x100L): handler
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
