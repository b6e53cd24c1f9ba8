/*
 * Connects a ControlViewModel and a DeviceBindFragment.ClickHandler to the device screen's views
 * through a dirty-bit scheme. Setters and observable-field changes OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object's lock and
 * updates only the views whose masks match. Each of the ten view-model fields is registered under
 * a local id from 0 to 9, which onFieldChange maps back to a bit. Clicks go through callback
 * objects built with numeric ids that handleAction and handleClick switch on, and two text
 * watchers copy edits back into the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.ixrivio.massager.R;
import com.ixrivio.massager.ui.device.DeviceBindFragment;
import com.ixrivio.massager.widget.MySeekBar;
import com.ixrivio.mvvm.callback.databind.BooleanObservableField;
import com.ixrivio.mvvm.callback.databind.IntObservableField;
import com.ixrivio.mvvm.callback.databind.StringObservableField;

import adapter.BindingAdapters;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import callback.ActionCallback;
import callback.ClickListener;
import listener.BindingCallback;
import app.viewmodel.ControlViewModel;

/**
 * The binding passes itself, with an id, to each callback object built in the constructor; that id
 * is what handleAction or handleClick switches on.
 */
public class FragmentDeviceBindingImpl extends FragmentDeviceBinding implements ActionCallback.Listener, ClickListener.Listener {

    /**
     * Null because this layout has no included layouts to map.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Gives the bindings-array slot for each view found by id; slots 14 to 32 come from here, and
     * slots 0 to 13 are the views whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers must match the indices the constructor reads, for example R.id.view1 goes
        // to slot 14 and becomes view1, and R.id.product goes to slot 15 and becomes titleText.
        sViewsWithIds.put(R.id.view1, 14);
        sViewsWithIds.put(R.id.product, 15);
        sViewsWithIds.put(R.id.view_initial1, 16);
        sViewsWithIds.put(R.id.view_initial2, 17);
        sViewsWithIds.put(R.id.view_initial3, 18);
        sViewsWithIds.put(R.id.view_initial4, 19);
        sViewsWithIds.put(R.id.view_initial5, 20);
        sViewsWithIds.put(R.id.view_initial6, 21);
        sViewsWithIds.put(R.id.view_initial7, 22);
        sViewsWithIds.put(R.id.view_initial8, 23);
        sViewsWithIds.put(R.id.view_delay1, 24);
        sViewsWithIds.put(R.id.view_delay2, 25);
        sViewsWithIds.put(R.id.view_delay3, 26);
        sViewsWithIds.put(R.id.view_delay5, 27);
        sViewsWithIds.put(R.id.time1, 28);
        sViewsWithIds.put(R.id.time2, 29);
        sViewsWithIds.put(R.id.time3, 30);
        sViewsWithIds.put(R.id.time5, 31);
        sViewsWithIds.put(R.id.view7, 32);
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout boundDeviceLayout;

    @NonNull
    public final TextView deviceIdText;

    @NonNull
    public final RelativeLayout noDeviceLayout;

    @NonNull
    public final ImageView connectIcon;

    @NonNull
    public final TextView unbindText;

    @NonNull
    public final TextView initialIntensityText;

    @NonNull
    public final TextView interventionDelayText;

    /**
     * Callback objects are created once in the constructor and attached to their views only on a
     * full rebind, so each keeps the same identity for the life of the binding.
     */
    @Nullable
    public final BindingCallback delayTipsCallback;

    @Nullable
    public final BindingCallback connectCallback;

    @Nullable
    public final BindingCallback intensityTipsCallback;

    @Nullable
    public final BindingCallback addDeviceCallback;

    /**
     * These are plain View.OnClickListener objects attached with setOnClickListener, unlike the
     * BindingCallback fields, which go through BindingAdapters.setClickCallback.
     */
    @Nullable
    public final View.OnClickListener firstClickListener;

    @Nullable
    public final View.OnClickListener secondClickListener;

    @Nullable
    public final BindingCallback unbindCallback;

    /**
     * Two-way path: text typed into deviceIdText is written to the view model's subtitle. With
     * no view model or no subtitle field the edit is dropped.
     */
    public InverseBindingListener deviceIdTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text change once executeBindings has attached this watcher, and reads
            // the whole current text as a String.
            String deviceIdTextValue = TextViewBindingAdapter.getTextString(deviceIdText);
            // The view model is read at change time, so a model swapped in later through
            // setDeviceViewModel receives later edits.
            ControlViewModel deviceViewModel = FragmentDeviceBindingImpl.this.deviceViewModel;

            if (deviceViewModel != null) {
                ObservableField<String> subtitle = deviceViewModel.getSubtitle();
                if (subtitle != null) {
                    subtitle.set(deviceIdTextValue);
                }
            }
        }
    };
    /**
     * Two-way path from connectText into the view model's title. It is dropped in the same way when
     * either is null.
     */
    public InverseBindingListener connectTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same shape as deviceIdTextListener, reading connectText instead.
            String connectTextValue = TextViewBindingAdapter.getTextString(connectText);
            ControlViewModel deviceViewModel = FragmentDeviceBindingImpl.this.deviceViewModel;

            if (deviceViewModel != null) {
                ObservableField<String> title = deviceViewModel.getTitle();
                if (title != null) {
                    title.set(connectTextValue);
                }
            }
        }
    };

    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll replaces it with 0x1000; every later read and write is made inside
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;

    public FragmentDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 33 slots, indices 0 to 32, which covers the highest slot, 32, in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    public FragmentDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable ids, 0 to 9, used by updateRegistration and
        // onFieldChange; the order of the casts must follow the base constructor's parameter
        // order.
        super(bindingComponent, root, 10, (MaterialButton) bindings[13]
            , (MySeekBar) bindings[6]
            , (MySeekBar) bindings[9]
            , (TextView) bindings[15]
            , (TextView) bindings[28]
            , (TextView) bindings[29]
            , (TextView) bindings[30]
            , (TextView) bindings[31]
            , (View) bindings[14]
            , (View) bindings[4]
            , (View) bindings[7]
            , (View) bindings[32]
            , (TextView) bindings[11]
            , (View) bindings[24]
            , (View) bindings[25]
            , (View) bindings[26]
            , (View) bindings[27]
            , (View) bindings[16]
            , (View) bindings[17]
            , (View) bindings[18]
            , (View) bindings[19]
            , (View) bindings[20]
            , (View) bindings[21]
            , (View) bindings[22]
            , (View) bindings[23]
        );
        // Clears the tag that mapBindings used to find each bound view, covering slots 0 to 13
        // across these lines.
        this.actionButton.setTag(null);
        this.seekBarFirst.setTag(null);
        this.seekBarSecond.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.boundDeviceLayout = (LinearLayout) bindings[1];
        this.boundDeviceLayout.setTag(null);
        this.deviceIdText = (TextView) bindings[10];
        this.deviceIdText.setTag(null);
        this.noDeviceLayout = (RelativeLayout) bindings[12];
        this.noDeviceLayout.setTag(null);
        this.connectIcon = (ImageView) bindings[2];
        this.connectIcon.setTag(null);
        this.unbindText = (TextView) bindings[3];
        this.unbindText.setTag(null);
        this.initialIntensityText = (TextView) bindings[5];
        this.initialIntensityText.setTag(null);
        this.interventionDelayText = (TextView) bindings[8];
        this.interventionDelayText.setTag(null);
        this.firstClickView.setTag(null);
        this.secondClickView.setTag(null);
        this.connectText.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        delayTipsCallback = new ActionCallback(this, 5);
        connectCallback = new ActionCallback(this, 6);
        intensityTipsCallback = new ActionCallback(this, 3);
        addDeviceCallback = new ActionCallback(this, 7);
        firstClickListener = new ClickListener(this, 2);
        secondClickListener = new ClickListener(this, 4);
        unbindCallback = new ActionCallback(this, 1);
        // Comes after all callback fields are assigned, because the full rebind it requests is
        // what attaches them to their views.
        invalidateAll();
    }

    public static TextView getDeviceIdText(FragmentDeviceBindingImpl binding){
        return binding.deviceIdText;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeTimerSecondsField((IntObservableField) object, fieldId);
        case 1 :
            return onChangeIntensityField((IntObservableField) object, fieldId);
        case 2 :
            return onChangeSubtitleField((StringObservableField) object, fieldId);
        case 3 :
            return onChangePausedField((BooleanObservableField) object, fieldId);
        case 4 :
            return onChangeVibratingField((BooleanObservableField) object, fieldId);
        case 5 :
            return onChangeRunningField((BooleanObservableField) object, fieldId);
        case 6 :
            return onChangeProgressField((IntObservableField) object, fieldId);
        case 7 :
            return onChangeLockedField((BooleanObservableField) object, fieldId);
        case 8 :
            return onChangeTitleField((StringObservableField) object, fieldId);
        case 9 :
            return onChangePowerOnField((BooleanObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, a change to the whole field, sets the bit; true tells the caller a rebind is
     * needed. The nine handlers below follow the same pattern, each with its own bit.
     */
    public final boolean onChangeTimerSecondsField(IntObservableField TimerSecondsField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * For example, a set on intensity arrives with local id 1 and leaves 0x2 in mDirtyFlags.
     */
    public final boolean onChangeIntensityField(IntObservableField IntensityField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitleField(StringObservableField SubtitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePausedField(BooleanObservableField PausedField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVibratingField(BooleanObservableField VibratingField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeRunningField(BooleanObservableField RunningField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProgressField(IntObservableField ProgressField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLockedField(BooleanObservableField LockedField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleField(StringObservableField TitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePowerOnField(BooleanObservableField PowerOnField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the bits under the lock, so a change that arrives while views are
        // being updated sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for this pass. Each value is computed and written to its view under the same
        // mask, so a default that was not read in this pass is never applied.
        android.widget.SeekBar.OnSeekBarChangeListener deviceListenerGetSeekListenerAndroidWidgetSeekBarOnSeekBarChangeListener = null;
        boolean deviceViewModelVibratingGet = false;
        String deviceViewModelGetSubtitleGet = null;
        // Local copies, so every update in this pass uses the same view model and listener even if
        // a setter runs concurrently.
        ControlViewModel deviceViewModel = this.deviceViewModel;
        DeviceBindFragment.ClickHandler deviceListener = this.deviceListener;
        int deviceViewModelIntensityGet = 0;
        int deviceViewModelTimerSecondsGet = 0;
        boolean deviceViewModelRunningGet = false;
        int deviceViewModelProgressGet = 0;
        boolean deviceViewModelPowerOnGet = false;
        boolean deviceViewModelLockedGet = false;
        boolean deviceViewModelPausedGet = false;
        String deviceViewModelTitleGet = null;

        // True for any pending bit except the listener bit 0x400 on its own, so setting only the
        // listener skips every view-model read.
        if ((dirtyFlags & 0x1a00L) != 0 || (dirtyFlags & 0x1880L) != 0 || (dirtyFlags & 0x1808L) != 0
            || (dirtyFlags & 0x1801L) != 0 || (dirtyFlags & 0x1802L) != 0 || (dirtyFlags & 0x1804L) != 0
            || (dirtyFlags & 0x1810L) != 0 || (dirtyFlags & 0x1820L) != 0 || (dirtyFlags & 0x1840L) != 0
            || (dirtyFlags & 0x1900L) != 0) {

                // Each branch fires for its own field bit, for 0x800 when a new view model is set,
                // and for 0x1000 on a full rebind. For example, flags 0x2 match 0x1802 but not
                // 0x1801, so only intensity is read again.
                if ((dirtyFlags & 0x1801L) != 0) {
                    IntObservableField timerSecondsField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.timerSeconds
                        timerSecondsField = deviceViewModel.getTimerSeconds();
                    }
                    // Registers this field under local id 0 in place of any earlier one, so later
                    // changes reach onFieldChange; with no view model, null is passed and nothing
                    // stays registered under that id.
                    updateRegistration(0, timerSecondsField);
                    // A missing field and a null value both become 0, so the seek bar is reset
                    // rather than left unchanged.
                    deviceViewModelTimerSecondsGet = ViewDataBinding.safeUnbox(timerSecondsField != null ? timerSecondsField.get() : null);
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                    IntObservableField intensityField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.intensity
                        intensityField = deviceViewModel.getIntensity();
                    }
                    updateRegistration(1, intensityField);
                    deviceViewModelIntensityGet = ViewDataBinding.safeUnbox(intensityField != null ? intensityField.get() : null);
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    StringObservableField subtitleField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.subtitle
                        subtitleField = deviceViewModel.getSubtitle();
                    }
                    updateRegistration(2, subtitleField);
                    // Unlike the numeric and boolean fields, a missing subtitle stays null and is
                    // written to deviceIdText as null.
                    if (subtitleField != null) {
                        deviceViewModelGetSubtitleGet = subtitleField.get();
                    }
                }
                if ((dirtyFlags & 0x1808L) != 0) {
                    BooleanObservableField pausedField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.paused
                        pausedField = deviceViewModel.getPaused();
                    }
                    updateRegistration(3, pausedField);
                    // safeUnbox turns a null Boolean into false, and the same holds for the other
                    // boolean fields below.
                    deviceViewModelPausedGet = ViewDataBinding.safeUnbox(pausedField != null ? pausedField.get() : null);
                }
                if ((dirtyFlags & 0x1810L) != 0) {
                    BooleanObservableField vibratingField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.vibrating
                        vibratingField = deviceViewModel.getVibrating();
                    }
                    updateRegistration(4, vibratingField);
                    deviceViewModelVibratingGet = ViewDataBinding.safeUnbox(vibratingField != null ? vibratingField.get() : null);
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                    BooleanObservableField runningField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.running
                        runningField = deviceViewModel.getRunning();
                    }
                    updateRegistration(5, runningField);
                    deviceViewModelRunningGet = ViewDataBinding.safeUnbox(runningField != null ? runningField.get() : null);
                }
                if ((dirtyFlags & 0x1840L) != 0) {
                    IntObservableField progressField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.progress
                        progressField = deviceViewModel.getProgress();
                    }
                    updateRegistration(6, progressField);
                    deviceViewModelProgressGet = ViewDataBinding.safeUnbox(progressField != null ? progressField.get() : null);
                }
                if ((dirtyFlags & 0x1880L) != 0) {
                    BooleanObservableField lockedField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.locked
                        lockedField = deviceViewModel.getLocked();
                    }
                    updateRegistration(7, lockedField);
                    deviceViewModelLockedGet = ViewDataBinding.safeUnbox(lockedField != null ? lockedField.get() : null);
                }
                if ((dirtyFlags & 0x1900L) != 0) {
                    StringObservableField titleField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.title
                        titleField = deviceViewModel.getTitle();
                    }
                    updateRegistration(8, titleField);
                    if (titleField != null) {
                        deviceViewModelTitleGet = titleField.get();
                    }
                }
                if ((dirtyFlags & 0x1a00L) != 0) {
                    BooleanObservableField powerOnField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.powerOn
                        powerOnField = deviceViewModel.getPowerOn();
                    }
                    updateRegistration(9, powerOnField);
                    deviceViewModelPowerOnGet = ViewDataBinding.safeUnbox(powerOnField != null ? powerOnField.get() : null);
                }
        }
        // Only the listener bit or a full rebind re-reads the seek listener; with no listener this
        // yields null, which is still handed to both seek bars.
        if ((dirtyFlags & 0x1400L) != 0) {
            // read deviceListener != null ? deviceListener.seekListener : null
            deviceListenerGetSeekListenerAndroidWidgetSeekBarOnSeekBarChangeListener = (deviceListener) != (null) ? deviceListener.getSeekListener() : null;
        }
        // Runs only on a full rebind, including the first one the constructor requests; the
        // callback objects never change, so attaching them once is enough.
        if ((dirtyFlags & 0x1000L) != 0) {
            BindingAdapters.setClickCallback(this.actionButton, addDeviceCallback);
            // The three null arguments leave the before, on and after hooks empty; only
            // deviceIdTextListener is told of changes.
            TextViewBindingAdapter.setTextWatcher(this.deviceIdText, null, null, null, deviceIdTextListener);
            BindingAdapters.setClickCallback(this.unbindText, unbindCallback);
            BindingAdapters.setClickCallback(this.initialIntensityText, intensityTipsCallback);
            BindingAdapters.setClickCallback(this.interventionDelayText, delayTipsCallback);
            // These two use ClickListener, so taps arrive in handleClick with ids 2 and 4 rather
            // than in handleAction.
            this.firstClickView.setOnClickListener(firstClickListener);
            this.secondClickView.setOnClickListener(secondClickListener);
            BindingAdapters.setClickCallback(this.connectText, connectCallback);
            // Attaching the watcher after setClickCallback keeps both on connectText. Text set from the
            // title then flows back through connectTextListener.
            TextViewBindingAdapter.setTextWatcher(this.connectText, null, null, null, connectTextListener);
        }
        // seekBarFirst shows intensity and seekBarSecond shows timerSeconds; each gets its own
        // active flag, from powerOn and from paused respectively.
        if ((dirtyFlags & 0x1802L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBarFirst, deviceViewModelIntensityGet);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            BindingAdapters.setSeekBarChangeListener(this.seekBarFirst, deviceListenerGetSeekListenerAndroidWidgetSeekBarOnSeekBarChangeListener);
            BindingAdapters.setSeekBarChangeListener(this.seekBarSecond, deviceListenerGetSeekListenerAndroidWidgetSeekBarOnSeekBarChangeListener);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            BindingAdapters.setSeekBarActive(this.seekBarFirst, deviceViewModelPowerOnGet);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // Both seek bars take the same locked value, so one change to locked updates both.
            BindingAdapters.setSeekBarEnabled(this.seekBarFirst, deviceViewModelLockedGet);
            BindingAdapters.setSeekBarEnabled(this.seekBarSecond, deviceViewModelLockedGet);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            BindingAdapters.setSeekBarActive(this.seekBarSecond, deviceViewModelPausedGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBarSecond, deviceViewModelTimerSecondsGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            // boundDeviceLayout follows running, and below, noDeviceLayout follows vibrating, both
            // through BindingAdapters.setVisible.
            BindingAdapters.setVisible(this.boundDeviceLayout, deviceViewModelRunningGet);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            TextViewBindingAdapter.setText(this.deviceIdText, deviceViewModelGetSubtitleGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            BindingAdapters.setVisible(this.noDeviceLayout, deviceViewModelVibratingGet);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            // The progress integer is passed to BindingAdapters.setImage for connectIcon.
            BindingAdapters.setImage(this.connectIcon, deviceViewModelProgressGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.connectText, deviceViewModelTitleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleAction(int callbackId) {
        // Reads deviceListener at click time, so a listener set after binding is used without any
        // rebind; with no listener, or with an id outside these cases, nothing happens.
        switch(callbackId) {
            // Id 1 is unbindCallback, attached to unbindText.
            case 1: {
                // deviceListener.showDisconnectDialog
                DeviceBindFragment.ClickHandler deviceListener = this.deviceListener;
                // deviceListener != null
                boolean deviceListenerJavaLangObjectNull = false;



                deviceListenerJavaLangObjectNull = (deviceListener) != (null);
                if (deviceListenerJavaLangObjectNull) {




                    deviceListener.showDisconnectDialog();
                }
                break;
            }
            // Id 3 is intensityTipsCallback on initialIntensityText.
            case 3: {
                // deviceListener.showInitialIntensityTips
                DeviceBindFragment.ClickHandler deviceListener = this.deviceListener;
                // deviceListener != null
                boolean deviceListenerJavaLangObjectNull = false;



                deviceListenerJavaLangObjectNull = (deviceListener) != (null);
                if (deviceListenerJavaLangObjectNull) {




                    deviceListener.showInitialIntensityTips();
                }
                break;
            }
            // Id 5 is delayTipsCallback on interventionDelayText.
            case 5: {
                // deviceListener.showInterventionDelayTips
                DeviceBindFragment.ClickHandler deviceListener = this.deviceListener;
                // deviceListener != null
                boolean deviceListenerJavaLangObjectNull = false;



                deviceListenerJavaLangObjectNull = (deviceListener) != (null);
                if (deviceListenerJavaLangObjectNull) {




                    deviceListener.showInterventionDelayTips();
                }
                break;
            }
            // Id 6 is connectCallback on connectText.
            case 6: {
                // deviceListener.toggleConnection
                DeviceBindFragment.ClickHandler deviceListener = this.deviceListener;
                // deviceListener != null
                boolean deviceListenerJavaLangObjectNull = false;



                deviceListenerJavaLangObjectNull = (deviceListener) != (null);
                if (deviceListenerJavaLangObjectNull) {




                    deviceListener.toggleConnection();
                }
                break;
            }
            // Id 7 is addDeviceCallback on actionButton.
            case 7: {
                // deviceListener.openAddDevice
                DeviceBindFragment.ClickHandler deviceListener = this.deviceListener;
                // deviceListener != null
                boolean deviceListenerJavaLangObjectNull = false;



                deviceListenerJavaLangObjectNull = (deviceListener) != (null);
                if (deviceListenerJavaLangObjectNull) {




                    deviceListener.openAddDevice();
                }
                break;
            }
        }
    }
    @Override
    public final void handleClick(int callbackId, android.view.View sourceView) {
        // Same null handling as handleAction; the source view is not used.
        switch(callbackId) {
            // Id 2 is firstClickListener on firstClickView.
            case 2: {
                // deviceListener.showIntensityChangeTips
                DeviceBindFragment.ClickHandler deviceListener = this.deviceListener;
                // deviceListener != null
                boolean deviceListenerJavaLangObjectNull = false;


                deviceListenerJavaLangObjectNull = (deviceListener) != (null);
                if (deviceListenerJavaLangObjectNull) {



                    deviceListener.showIntensityChangeTips();
                }
                break;
            }
            // Id 4 is secondClickListener on secondClickView.
            case 4: {
                // deviceListener.showChangeTips
                DeviceBindFragment.ClickHandler deviceListener = this.deviceListener;
                // deviceListener != null
                boolean deviceListenerJavaLangObjectNull = false;


                deviceListenerJavaLangObjectNull = (deviceListener) != (null);
                if (deviceListenerJavaLangObjectNull) {



                    deviceListener.showChangeTips();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 1 is the listener and 2 the view model, the same ids the setters pass to
        // notifyPropertyChanged. Any other id returns false, and a value of the wrong type fails
        // its cast with an exception.
        boolean variableSet = true;
        if (1 == variableId) {
            setDeviceListener((DeviceBindFragment.ClickHandler) variable);
        }
        else if (2 == variableId) {
            setDeviceViewModel((ControlViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceListener(@Nullable DeviceBindFragment.ClickHandler DeviceListener) {
        // The field is set before the bit, so the pass the bit triggers reads the new listener.
        // Bit 0x400 refreshes only the seek listener, because the click paths read the field
        // themselves.
        this.deviceListener = DeviceListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setDeviceViewModel(@Nullable ControlViewModel DeviceViewModel) {
        // Bit 0x800 is part of every view-model mask, for example 0x800 & 0x1801 is 0x800, so the
        // next pass re-reads and re-registers all ten fields of the new model in place of the old
        // ones.
        this.deviceViewModel = DeviceViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): deviceViewModel.timerSeconds
        flag 1 (0x2L): deviceViewModel.intensity
        flag 2 (0x4L): deviceViewModel.subtitle
        flag 3 (0x8L): deviceViewModel.paused
        flag 4 (0x10L): deviceViewModel.vibrating
        flag 5 (0x20L): deviceViewModel.running
        flag 6 (0x40L): deviceViewModel.progress
        flag 7 (0x80L): deviceViewModel.locked
        flag 8 (0x100L): deviceViewModel.title
        flag 9 (0x200L): deviceViewModel.powerOn
        flag 10 (0x400L): deviceListener
        flag 11 (0x800L): deviceViewModel
        flag 12 (0x1000L): full rebind
    flag mapping end*/
}
