/*
 * Binds a sleep report screen's views to a ProfileViewModel and a HomeFragment.HomeActions
 * listener through Android data binding. Fifteen observable fields drive eleven text views, two
 * visibility pairs, one progress value and one image level. Setters and field-change callbacks
 * record what changed as bits in mDirtyFlags. executeBindings later takes and clears those bits
 * under the lock, re-reads and re-registers the dirty fields, then writes the views. Eleven
 * inverse listeners carry edits in the text views back into the matching view model fields, and
 * two ActionCallback instances turn clicks into handleAction calls that forward to the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import adapter.BindingAdapters;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ActionCallback;
import listener.BindingCallback;
import app.viewmodel.ProfileViewModel;

import com.ixrivio.massager.R;
import com.ixrivio.massager.ui.home.HomeFragment;
import com.ixrivio.mvvm.callback.databind.BooleanObservableField;
import com.ixrivio.mvvm.callback.databind.IntObservableField;
import com.ixrivio.mvvm.callback.databind.StringObservableField;

/**
 * Extends FragmentHomeBinding, from which it inherits the view model and listener fields and most
 * of the views it writes. It also acts as the ActionCallback.Listener for its own two click
 * callbacks.
 */
public class SleepReportBinding extends FragmentHomeBinding implements ActionCallback.Listener {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView iconImage;
    /**
     * Its text follows bit 0x100. Its visibility follows the sleep-enabled flag at bit 0x2000,
     * together with progressBar.
     */
    @NonNull
    public final TextView snoringHourValue;
    /**
     * Shown or hidden together with loadingText from the loading flag, which is local field id 4
     * with bit 0x10.
     */
    @NonNull
    public final ProgressBar loadingProgress;
    @NonNull
    public final TextView snoringNumberValue;
    /**
     * Clicks here reach handleAction with source id 1, which calls onScoreClick on the listener.
     */
    @NonNull
    public final TextView detailedDataText;

    /**
     * Each of the eleven inverse listeners below follows one pattern. On a text change it reads
     * the view's current text and stores it in one view model field, doing nothing when the view
     * model or that field is null. They are attached as text watchers only in the 0x20000 block of
     * executeBindings.
     */
    public InverseBindingListener snoringHourValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The field set below is the duration-hour text, which is the same field that fills
            // this view in executeBindings.
            String textValue = TextViewBindingAdapter.getTextString(snoringHourValue);
            // The view model is read when the listener fires, not captured, so a listener attached
            // once keeps writing into whichever view model was set last.
            ProfileViewModel homeViewModel = SleepReportBinding.this.mHomeViewModel;
            if ((homeViewModel != null)) {
                ObservableField<String> fieldDurationHourText = homeViewModel.getDurationHourText();
                if (fieldDurationHourText != null) {
                    // Setting the field can notify this binding through its registration under
                    // local id 8. That marks bit 0x100 and leads to a later setText on this same
                    // view with the stored text.
                    fieldDurationHourText.set(textValue);
                }
            }
        }
    };
    /**
     * Mirrors snoringNumberValue into getSnoringNumberText, the field observed under local id 1
     * with bit 0x2.
     */
    public InverseBindingListener snoringNumberValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(snoringNumberValue);
            ProfileViewModel homeViewModel = SleepReportBinding.this.mHomeViewModel;
            if ((homeViewModel != null)) {
                ObservableField<String> fieldSnoringNumberText = homeViewModel.getSnoringNumberText();
                if (fieldSnoringNumberText != null) {
                    fieldSnoringNumberText.set(textValue);
                }
            }
        }
    };
    /**
     * Writes into getSleepMinuteText, observed under local id 11 with bit 0x800. sleepMinuteValue
     * itself is an inherited view.
     */
    public InverseBindingListener sleepMinuteValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(sleepMinuteValue);
            ProfileViewModel homeViewModel = SleepReportBinding.this.mHomeViewModel;
            if ((homeViewModel != null)) {
                ObservableField<String> fieldSleepMinuteText = homeViewModel.getSleepMinuteText();
                if (fieldSleepMinuteText != null) {
                    fieldSleepMinuteText.set(textValue);
                }
            }
        }
    };
    /**
     * Pairs sleepInfoValue with getSleepInfoText, which is observed under local id 5 and marks bit
     * 0x20.
     */
    public InverseBindingListener sleepInfoValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(sleepInfoValue);
            ProfileViewModel homeViewModel = SleepReportBinding.this.mHomeViewModel;
            if ((homeViewModel != null)) {
                ObservableField<String> fieldSleepInfoText = homeViewModel.getSleepInfoText();
                if (fieldSleepInfoText != null) {
                    fieldSleepInfoText.set(textValue);
                }
            }
        }
    };
    /**
     * Pairs titleValue with getTitleText, local id 0 and bit 0x1, the lowest field bit.
     */
    public InverseBindingListener titleValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(titleValue);
            ProfileViewModel homeViewModel = SleepReportBinding.this.mHomeViewModel;
            if ((homeViewModel != null)) {
                ObservableField<String> fieldTitleText = homeViewModel.getTitleText();
                if (fieldTitleText != null) {
                    fieldTitleText.set(textValue);
                }
            }
        }
    };
    /**
     * Pairs sleepScoreValue with getSleepScoreText, local id 2 and bit 0x4. The same field is
     * written back into the view under mask 0x30004.
     */
    public InverseBindingListener sleepScoreValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(sleepScoreValue);
            ProfileViewModel homeViewModel = SleepReportBinding.this.mHomeViewModel;
            if ((homeViewModel != null)) {
                ObservableField<String> fieldSleepScoreText = homeViewModel.getSleepScoreText();
                if (fieldSleepScoreText != null) {
                    fieldSleepScoreText.set(textValue);
                }
            }
        }
    };
    /**
     * Pairs snoringLevelValue with getSnoringLevelText, local id 9 and bit 0x200.
     */
    public InverseBindingListener snoringLevelValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(snoringLevelValue);
            ProfileViewModel homeViewModel = SleepReportBinding.this.mHomeViewModel;
            if ((homeViewModel != null)) {
                ObservableField<String> fieldSnoringLevelText = homeViewModel.getSnoringLevelText();
                if (fieldSnoringLevelText != null) {
                    fieldSnoringLevelText.set(textValue);
                }
            }
        }
    };
    /**
     * Pairs snoringTotalValue with getSnoringTotalText, local id 3 and bit 0x8.
     */
    public InverseBindingListener snoringTotalValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(snoringTotalValue);
            ProfileViewModel homeViewModel = SleepReportBinding.this.mHomeViewModel;
            if ((homeViewModel != null)) {
                ObservableField<String> fieldSnoringTotalText = homeViewModel.getSnoringTotalText();
                if (fieldSnoringTotalText != null) {
                    fieldSnoringTotalText.set(textValue);
                }
            }
        }
    };
    /**
     * Pairs massagerScoreValue with getMassagerScoreText, local id 14 and bit 0x4000, the highest
     * field bit.
     */
    public InverseBindingListener massagerScoreValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(massagerScoreValue);
            ProfileViewModel homeViewModel = SleepReportBinding.this.mHomeViewModel;
            if ((homeViewModel != null)) {
                ObservableField<String> fieldMassagerScoreText = homeViewModel.getMassagerScoreText();
                if (fieldMassagerScoreText != null) {
                    fieldMassagerScoreText.set(textValue);
                }
            }
        }
    };
    /**
     * Pairs qualityInfoValue with getQualityInfoText, local id 6 and bit 0x40.
     */
    public InverseBindingListener qualityInfoValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(qualityInfoValue);
            ProfileViewModel homeViewModel = SleepReportBinding.this.mHomeViewModel;
            if ((homeViewModel != null)) {
                ObservableField<String> fieldQualityInfoText = homeViewModel.getQualityInfoText();
                if (fieldQualityInfoText != null) {
                    fieldQualityInfoText.set(textValue);
                }
            }
        }
    };
    /**
     * Pairs sleepHourValue with getSleepHourText, local id 7 and bit 0x80. This is a separate
     * field from the duration-hour text that feeds snoringHourValue.
     */
    public InverseBindingListener sleepHourValueandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textValue = TextViewBindingAdapter.getTextString(sleepHourValue);
            ProfileViewModel homeViewModel = SleepReportBinding.this.mHomeViewModel;
            if ((homeViewModel != null)) {
                ObservableField<String> fieldSleepHourText = homeViewModel.getSleepHourText();
                if (fieldSleepHourText != null) {
                    fieldSleepHourText.set(textValue);
                }
            }
        }
    };
    // one bit per observed field; 0x8000 listener, 0x10000 view model, 0x20000 full rebind
    public long mDirtyFlags = -1L;
    /**
     * Built with source id 2 and bound to iconImage on a full rebind. handleAction turns that id
     * into onIconClick.
     */
    @Nullable
    public final BindingCallback iconClickCallback;
    /**
     * Built with source id 1 and bound to detailedDataText on a full rebind.
     */
    @Nullable
    public final BindingCallback detailedDataClickCallback;

    /**
     * Passed to mapBindings as the included-layout table. Null means no included layouts are bound
     * into this binding.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to fixed slots 18 to 34 of the bindings array built by mapBindings,
     * so the constructor can cast them by index. Slots 0 to 17 hold the root and the other views
     * whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot numbers here must match the indices cast in the array constructor. For example,
        // duration_hour at 26 becomes the first view passed to the superclass.
        sViewsWithIds.put(R.id.top, 18);
        sViewsWithIds.put(R.id.sleep_info, 19);
        sViewsWithIds.put(R.id.snoring_number, 20);
        sViewsWithIds.put(R.id.quality_info, 21);
        sViewsWithIds.put(R.id.snoring_level, 22);
        sViewsWithIds.put(R.id.view_info, 23);
        sViewsWithIds.put(R.id.info, 24);
        sViewsWithIds.put(R.id.snoring_duration, 25);
        sViewsWithIds.put(R.id.duration_hour, 26);
        sViewsWithIds.put(R.id.duration_minute, 27);
        sViewsWithIds.put(R.id.sleep_duration, 28);
        sViewsWithIds.put(R.id.sleep_hour, 29);
        sViewsWithIds.put(R.id.sleep_minute, 30);
        sViewsWithIds.put(R.id.sleep_score, 31);
        sViewsWithIds.put(R.id.score_unit, 32);
        sViewsWithIds.put(R.id.massager_number, 33);
        sViewsWithIds.put(R.id.massager_score, 34);
    }

    /**
     * Builds a 35-slot view array, indices 0 to 34, from the root and the id table, then hands it
     * to the array constructor.
     */
    public SleepReportBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    public SleepReportBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 15 passed up is the count of observable-field slots. It matches local field ids 0 to
        // 14 in onFieldChange and in the updateRegistration calls in executeBindings. The casts
        // assume the layout puts the named view type in each slot; a mismatch throws
        // ClassCastException here.
        super(bindingComponent, root, 15
                , (TextView) bindings[26], (TextView) bindings[27], (TextView) bindings[24], (ImageView) bindings[1], (TextView) bindings[33]
                , (TextView) bindings[34], (ProgressBar) bindings[2], (View) bindings[21], (TextView) bindings[32], (TextView) bindings[28]
                , (TextView) bindings[29], (View) bindings[19], (TextView) bindings[30], (TextView) bindings[31], (TextView) bindings[25]
                , (TextView) bindings[22], (TextView) bindings[20], (View) bindings[18], (TextView) bindings[6], (TextView) bindings[10]
                , (TextView) bindings[11], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[5], (TextView) bindings[12]
                , (TextView) bindings[13], (TextView) bindings[14], (TextView) bindings[7], (ConstraintLayout) bindings[23]);
        // Every view taken from slots 0 to 17 has its tag cleared, so the tags used during mapping
        // do not stay on the views.
        this.levelImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[17];
        this.iconImage.setTag(null);
        this.snoringHourValue = (TextView) bindings[3];
        this.snoringHourValue.setTag(null);
        this.loadingProgress = (ProgressBar) bindings[4];
        this.loadingProgress.setTag(null);
        this.snoringNumberValue = (TextView) bindings[8];
        this.snoringNumberValue.setTag(null);
        this.detailedDataText = (TextView) bindings[9];
        this.detailedDataText.setTag(null);
        this.progressBar.setTag(null);
        this.sleepMinuteValue.setTag(null);
        this.sleepInfoValue.setTag(null);
        this.titleValue.setTag(null);
        this.sleepScoreValue.setTag(null);
        this.snoringLevelValue.setTag(null);
        this.loadingText.setTag(null);
        this.snoringTotalValue.setTag(null);
        this.massagerScoreValue.setTag(null);
        this.qualityInfoValue.setTag(null);
        this.sleepHourValue.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        iconClickCallback = new ActionCallback(this, 2);
        detailedDataClickCallback = new ActionCallback(this, 1);
        // Called last, after every view and callback field is assigned. The first executeBindings
        // pass therefore sees a fully built object and runs with only the full-rebind bit set.
        invalidateAll();
    }

    /**
     * Forces a pass that re-reads every field, registers every observer and attaches the watchers
     * and click callbacks.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending per-field bits. Nothing is lost,
            // because every mask tested in executeBindings includes 0x20000.
            this.mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including the listener bit 0x8000, which leads to no view
     * update. The -1 initial value also counts as pending until invalidateAll replaces it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the two binding variable ids: 1 goes to the listener and 2 to the view model. Any
     * other id returns false, so the caller knows the variable does not belong to this binding. A
     * value of the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setHomeListener((HomeFragment.HomeActions) variable);
        } else if (2 == variableId) {
            setHomeViewModel((ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHomeListener(@Nullable HomeFragment.HomeActions HomeListener) {
        // The listener is read only at click time in handleAction, so its bit 0x8000
        // drives no view update.
        this.mHomeListener = HomeListener;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        // Property id 1 matches the id setVariable maps to this listener, so observers of this
        // binding hear about the change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setHomeViewModel(@Nullable ProfileViewModel HomeViewModel) {
        // Stored before the bit is set, so the pass triggered by that bit reads the new model.
        this.mHomeViewModel = HomeViewModel;
        synchronized (this) {
            // Bit 0x10000 is in every field mask in executeBindings, so a new view model makes the
            // next pass re-read and re-register all fifteen fields. With null, each read keeps its
            // default: null text, false visibility and 0 for progress and image level.
            mDirtyFlags |= 0x10000L;
        }
        // Property id 2 is the same id setVariable uses for the view model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Called through the registrations made by updateRegistration, where localFieldId is that
     * call's first argument. Each case sets bit 1 shifted left by the id; for example, id 10
     * (durationScore) sets 0x400. Returning true asks the base class for a rebind. Ids outside 0
     * to 14 return false and change nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleText((StringObservableField) object, fieldId);
            case 1:
                return onChangeSnoringNumberText((StringObservableField) object, fieldId);
            case 2:
                return onChangeSleepScoreText((StringObservableField) object, fieldId);
            case 3:
                return onChangeSnoringTotalText((StringObservableField) object, fieldId);
            case 4:
                return onChangeLoadingFlag((BooleanObservableField) object, fieldId);
            case 5:
                return onChangeSleepInfoText((StringObservableField) object, fieldId);
            case 6:
                return onChangeQualityInfoText((StringObservableField) object, fieldId);
            case 7:
                return onChangeSleepHourText((StringObservableField) object, fieldId);
            case 8:
                return onChangeDurationHourText((StringObservableField) object, fieldId);
            case 9:
                return onChangeSnoringLevelText((StringObservableField) object, fieldId);
            case 10:
                return onChangeDurationScore((IntObservableField) object, fieldId);
            case 11:
                return onChangeSleepMinuteText((StringObservableField) object, fieldId);
            case 12:
                return onChangeDurationMinuteText((IntObservableField) object, fieldId);
            case 13:
                return onChangeSleepEnabled((BooleanObservableField) object, fieldId);
            case 14:
                return onChangeMassagerScoreText((StringObservableField) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value change an observable field reports on set, marks the title
     * dirty. Any other field id leaves the flags alone and returns false, so no rebind follows.
     */
    public final boolean onChangeTitleText(StringObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSnoringNumberText(StringObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSleepScoreText(StringObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSnoringTotalText(StringObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 controls the visibility of both loadingProgress and loadingText.
     */
    public final boolean onChangeLoadingFlag(BooleanObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSleepInfoText(StringObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeQualityInfoText(StringObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSleepHourText(StringObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDurationHourText(StringObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Declared ahead of the sleep-minute handler but serves local id 12, hence bit 0x1000 (1 <<
     * 12), which drives progressBar's progress.
     */
    public final boolean onChangeDurationMinuteText(IntObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSleepMinuteText(StringObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 10 sets bit 0x400. In the write phase of executeBindings, that bit drives only the
     * level image.
     */
    private boolean onChangeDurationScore(IntObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeSnoringLevelText(StringObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 controls the visibility of both snoringHourValue and progressBar.
     */
    public final boolean onChangeSleepEnabled(BooleanObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeMassagerScoreText(StringObservableField observableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one pending pass in three steps: snapshot the flags, read the dirty fields from the
     * view model while refreshing observer registrations, then write the views. All reads finish
     * before any view write, so the values in a pass come from one snapshot of flags.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that lands while views are being
        // written sets fresh bits for the next pass rather than being cleared by this one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every read in this pass uses the same view model even if
        // setHomeViewModel runs meanwhile.
        ProfileViewModel homeViewModel = this.mHomeViewModel;
        // These defaults are what the views receive when the view model or a field is null: null
        // for text, false for flags and 0 for numbers.
        String titleTextGet = null;
        String snoringNumberTextGet = null;
        boolean loadingFlagGet = false;
        String qualityInfoTextGet = null;
        String sleepHourTextGet = null;
        String durationHourTextGet = null;
        String sleepScoreTextGet = null;
        String sleepInfoTextGet = null;
        int durationMinuteTextGet = 0;
        boolean sleepEnabledGet = false;
        int durationScoreGet = 0;
        String snoringLevelTextGet = null;
        String sleepMinuteTextGet = null;
        String massagerScoreTextGet = null;
        String snoringTotalTextGet = null;
        // 0x37fff covers every field bit from 0x1 to 0x4000 plus 0x10000 and 0x20000, leaving out
        // only the listener bit 0x8000. A pass caused only by setHomeListener (flags 0x8000)
        // therefore skips all reads. Since no later mask contains 0x8000, it writes no view
        // either.
        if ((dirtyFlags & 0x37fffL) != 0) {
            // Each field block runs when its own bit, the view model bit or the full-rebind bit is
            // set. For example, flags 0x100 from a duration-hour change fail this mask (0x30001 &
            // 0x100 = 0) and pass only the 0x30100 block.
            if ((dirtyFlags & 0x30001L) != 0) {
                StringObservableField titleText = null;
                if (homeViewModel != null) {
                    titleText = homeViewModel.getTitleText();
                }
                // Re-registering before the read moves the observer under local id 0 to the
                // current view model's field, so a new model's field is watched in place of the
                // old one. With a null field, nothing is observed under that id.
                updateRegistration(0, titleText);
                if (titleText != null) {
                    titleTextGet = titleText.get();
                }
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                StringObservableField snoringNumberTextField = null;
                if (homeViewModel != null) {
                    snoringNumberTextField = homeViewModel.getSnoringNumberText();
                }
                updateRegistration(1, snoringNumberTextField);
                if (snoringNumberTextField != null) {
                    snoringNumberTextGet = snoringNumberTextField.get();
                }
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                StringObservableField sleepScoreText = null;
                if (homeViewModel != null) {
                    sleepScoreText = homeViewModel.getSleepScoreText();
                }
                updateRegistration(2, sleepScoreText);
                if (sleepScoreText != null) {
                    sleepScoreTextGet = sleepScoreText.get();
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                StringObservableField snoringTotalText = null;
                if (homeViewModel != null) {
                    snoringTotalText = homeViewModel.getSnoringTotalText();
                }
                updateRegistration(3, snoringTotalText);
                if (snoringTotalText != null) {
                    snoringTotalTextGet = snoringTotalText.get();
                }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                BooleanObservableField loadingFlag = null;
                if (homeViewModel != null) {
                    loadingFlag = homeViewModel.getLoadingFlag();
                }
                updateRegistration(4, loadingFlag);
                // safeUnbox turns a missing field or a null Boolean into false, so false reaches
                // setVisible in that case.
                loadingFlagGet = ViewDataBinding.safeUnbox(loadingFlag != null ? loadingFlag.get() : null);
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                StringObservableField sleepInfoText = null;
                if (homeViewModel != null) {
                    sleepInfoText = homeViewModel.getSleepInfoText();
                }
                updateRegistration(5, sleepInfoText);
                if (sleepInfoText != null) {
                    sleepInfoTextGet = sleepInfoText.get();
                }
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                StringObservableField qualityInfoText = null;
                if (homeViewModel != null) {
                    qualityInfoText = homeViewModel.getQualityInfoText();
                }
                updateRegistration(6, qualityInfoText);
                if (qualityInfoText != null) {
                    qualityInfoTextGet = qualityInfoText.get();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                StringObservableField sleepHourText = null;
                if (homeViewModel != null) {
                    sleepHourText = homeViewModel.getSleepHourText();
                }
                updateRegistration(7, sleepHourText);
                if (sleepHourText != null) {
                    sleepHourTextGet = sleepHourText.get();
                }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                StringObservableField durationHourText = null;
                if (homeViewModel != null) {
                    durationHourText = homeViewModel.getDurationHourText();
                }
                updateRegistration(8, durationHourText);
                if (durationHourText != null) {
                    durationHourTextGet = durationHourText.get();
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                StringObservableField snoringLevelText = null;
                if (homeViewModel != null) {
                    snoringLevelText = homeViewModel.getSnoringLevelText();
                }
                updateRegistration(9, snoringLevelText);
                if (snoringLevelText != null) {
                    snoringLevelTextGet = snoringLevelText.get();
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                IntObservableField durationScore = null;
                if (homeViewModel != null) {
                    durationScore = homeViewModel.getDurationScore();
                }
                updateRegistration(10, durationScore);
                // A missing field or a null value unboxes to 0, which becomes the level passed to
                // setImageLevel.
                durationScoreGet = ViewDataBinding.safeUnbox(durationScore != null ? durationScore.get() : null);
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                StringObservableField sleepMinuteText = null;
                if (homeViewModel != null) {
                    sleepMinuteText = homeViewModel.getSleepMinuteText();
                }
                updateRegistration(11, sleepMinuteText);
                if (sleepMinuteText != null) {
                    sleepMinuteTextGet = sleepMinuteText.get();
                }
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                IntObservableField durationMinuteText = null;
                if (homeViewModel != null) {
                    durationMinuteText = homeViewModel.getDurationMinuteText();
                }
                updateRegistration(12, durationMinuteText);
                // A missing field or a null value becomes progress 0.
                durationMinuteTextGet = ViewDataBinding.safeUnbox(durationMinuteText != null ? durationMinuteText.get() : null);
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                BooleanObservableField sleepEnabled = null;
                if (homeViewModel != null) {
                    sleepEnabled = homeViewModel.getSleepEnabled();
                }
                updateRegistration(13, sleepEnabled);
                sleepEnabledGet = ViewDataBinding.safeUnbox(sleepEnabled != null ? sleepEnabled.get() : null);
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                StringObservableField massagerScoreText = null;
                if (homeViewModel != null) {
                    massagerScoreText = homeViewModel.getMassagerScoreText();
                }
                updateRegistration(14, massagerScoreText);
                if (massagerScoreText != null) {
                    massagerScoreTextGet = massagerScoreText.get();
                }
            }
        }
        // The image level updates only on a durationScore change, a new view model or a full
        // rebind.
        if ((dirtyFlags & 0x30400L) != 0) {
            BindingAdapters.setImageLevel(this.levelImage, durationScoreGet);
        }
        // click handlers and two-way text watchers are attached only on a full rebind
        if ((dirtyFlags & 0x20000L) != 0) {
            // Attaching once per full rebind is enough even when the view model changes, because
            // each inverse listener looks up mHomeViewModel when it fires.
            BindingAdapters.setClickCallback(this.iconImage, iconClickCallback);
            TextViewBindingAdapter.setTextWatcher(this.snoringHourValue, null, null, null, snoringHourValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.snoringNumberValue, null, null, null, snoringNumberValueandroidTextAttrChanged);
            // Both click callbacks are built from this binding and dispatch through handleAction,
            // so a later setHomeListener needs no reattachment here.
            BindingAdapters.setClickCallback(this.detailedDataText, detailedDataClickCallback);
            TextViewBindingAdapter.setTextWatcher(this.sleepMinuteValue, null, null, null, sleepMinuteValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.sleepInfoValue, null, null, null, sleepInfoValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.titleValue, null, null, null, titleValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.sleepScoreValue, null, null, null, sleepScoreValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.snoringLevelValue, null, null, null, snoringLevelValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.snoringTotalValue, null, null, null, snoringTotalValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.massagerScoreValue, null, null, null, massagerScoreValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.qualityInfoValue, null, null, null, qualityInfoValueandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.sleepHourValue, null, null, null, sleepHourValueandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            // snoringHourValue shows the view model's duration-hour text. Its inverse listener
            // writes back to that same field, so the pair stays consistent.
            TextViewBindingAdapter.setText(this.snoringHourValue, durationHourTextGet);
        }
        // One flag shows or hides two views, the duration-hour text and progressBar. Its value
        // comes from the 0x32000 read block.
        if ((dirtyFlags & 0x32000L) != 0) {
            BindingAdapters.setVisible(this.snoringHourValue, sleepEnabledGet);
            BindingAdapters.setVisible(this.progressBar, sleepEnabledGet);
        }
        // loadingProgress and loadingText share loadingFlagGet, so they are always passed the same
        // visibility value.
        if ((dirtyFlags & 0x30010L) != 0) {
            BindingAdapters.setVisible(this.loadingProgress, loadingFlagGet);
            BindingAdapters.setVisible(this.loadingText, loadingFlagGet);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            // snoringNumberValue shows the snoring-number text, and its inverse listener writes
            // back to getSnoringNumberText.
            TextViewBindingAdapter.setText(this.snoringNumberValue, snoringNumberTextGet);
        }
        // The progress value is the int durationMinuteText field, not a string. It is 0 when the
        // field or the view model is missing.
        if ((dirtyFlags & 0x31000L) != 0) {
            this.progressBar.setProgress(durationMinuteTextGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            TextViewBindingAdapter.setText(this.sleepMinuteValue, sleepMinuteTextGet);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            TextViewBindingAdapter.setText(this.sleepInfoValue, sleepInfoTextGet);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            TextViewBindingAdapter.setText(this.titleValue, titleTextGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            TextViewBindingAdapter.setText(this.sleepScoreValue, sleepScoreTextGet);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            TextViewBindingAdapter.setText(this.snoringLevelValue, snoringLevelTextGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            TextViewBindingAdapter.setText(this.snoringTotalValue, snoringTotalTextGet);
        }
        // massagerScoreValue is tied to bit 0x4000 from local id 14, so a change to that field
        // alone rewrites only this view.
        if ((dirtyFlags & 0x34000L) != 0) {
            TextViewBindingAdapter.setText(this.massagerScoreValue, massagerScoreTextGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            TextViewBindingAdapter.setText(this.qualityInfoValue, qualityInfoTextGet);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            TextViewBindingAdapter.setText(this.sleepHourValue, sleepHourTextGet);
        }
    }

    /**
     * Receives both click callbacks and dispatches on their source id. A null listener makes any
     * click a no-op, and ids other than 1 and 2 fall through the switch with no effect.
     */
    @Override
    public final void handleAction(int sourceId) {
        // homeListener != null
        boolean homeListenerJavaLangObjectNull = false;
        // homeListener
        HomeFragment.HomeActions homeListener = mHomeListener;


        homeListenerJavaLangObjectNull = (homeListener) != (null);
        if (homeListenerJavaLangObjectNull) {


            // Source id 1 belongs to detailedDataText and calls onScoreClick, while 2 belongs to
            // iconImage and calls onIconClick.
            switch(sourceId) {
                case 2: {
                    homeListener.onIconClick();
                    break;
                }
                case 1: {
                    homeListener.onScoreClick();
                    break;
                }
            }
        }
    }
}
