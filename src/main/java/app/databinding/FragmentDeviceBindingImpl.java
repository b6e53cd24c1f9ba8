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
 * Concrete binding for fragment_device. One long of dirty bits records what must be pushed to the
 * views. ActionCallback and ClickListener route view events back here by numeric id.
 */
public class FragmentDeviceBindingImpl extends FragmentDeviceBinding implements ActionCallback.Listener, ClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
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
    public final LinearLayout tabLayoutFirst;

    @NonNull
    public final LinearLayout tabLayoutSecond;

    @NonNull
    public final TextView deviceNameView;

    @NonNull
    public final RelativeLayout modeLayout;

    @NonNull
    public final ImageView deviceIcon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView intensityText;

    @Nullable
    public final BindingCallback stateListener;

    @Nullable
    public final BindingCallback titleListener;

    @Nullable
    public final BindingCallback durationListener;

    @Nullable
    public final BindingCallback powerListener;

    @Nullable
    public final View.OnClickListener firstClickListener;

    @Nullable
    public final View.OnClickListener secondClickListener;

    @Nullable
    public final BindingCallback modeListener;

    /**
     * Two-way path: text typed into deviceNameView is written to the view model's subtitle. With
     * no view model or no subtitle field the edit is dropped.
     */
    public InverseBindingListener deviceNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String deviceNameViewtext = TextViewBindingAdapter.getTextString(deviceNameView);
            ControlViewModel deviceViewModel = FragmentDeviceBindingImpl.this.deviceViewModel;

            if (deviceViewModel != null) {
                ObservableField<String> subtitle = deviceViewModel.getSubtitle();
                if (subtitle != null) {
                    subtitle.set(deviceNameViewtext);
                }
            }
        }
    };
    /**
     * Two-way path from timeLabel into the view model's title. It is dropped in the same way when
     * either is null.
     */
    public InverseBindingListener timeLabelListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String timeLabeltext = TextViewBindingAdapter.getTextString(timeLabel);
            ControlViewModel deviceViewModel = FragmentDeviceBindingImpl.this.deviceViewModel;

            if (deviceViewModel != null) {
                ObservableField<String> title = deviceViewModel.getTitle();
                if (title != null) {
                    title.set(timeLabeltext);
                }
            }
        }
    };

    /**
     * Starts with every bit set, so anything checked before the constructor's invalidateAll sees
     * pending work.
     */
    public long mDirtyFlags = -1L;

    public FragmentDeviceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 is the size of the bindings array, indices 0 to 32, covering both tagged views and
        // those in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    public FragmentDeviceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the count of observable slots 0 to 9, matching the cases in onFieldChange and the
        // updateRegistration indices.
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
        // Clears the tags used to locate bound views, so the views are not matched again as
        // unbound.
        this.actionButton.setTag(null);
        this.seekBarFirst.setTag(null);
        this.seekBarSecond.setTag(null);
        this.tabLayoutFirst = (LinearLayout) bindings[0];
        this.tabLayoutFirst.setTag(null);
        this.tabLayoutSecond = (LinearLayout) bindings[1];
        this.tabLayoutSecond.setTag(null);
        this.deviceNameView = (TextView) bindings[10];
        this.deviceNameView.setTag(null);
        this.modeLayout = (RelativeLayout) bindings[12];
        this.modeLayout.setTag(null);
        this.deviceIcon = (ImageView) bindings[2];
        this.deviceIcon.setTag(null);
        this.statusText = (TextView) bindings[3];
        this.statusText.setTag(null);
        this.durationText = (TextView) bindings[5];
        this.durationText.setTag(null);
        this.intensityText = (TextView) bindings[8];
        this.intensityText.setTag(null);
        this.firstClickView.setTag(null);
        this.secondClickView.setTag(null);
        this.timeLabel.setTag(null);
        // Tags the root with this binding so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        stateListener = new ActionCallback(this, 5);
        titleListener = new ActionCallback(this, 6);
        durationListener = new ActionCallback(this, 3);
        powerListener = new ActionCallback(this, 7);
        firstClickListener = new ClickListener(this, 2);
        secondClickListener = new ClickListener(this, 4);
        modeListener = new ActionCallback(this, 1);
        // Forces the first pass to set up listeners and read every field.
        invalidateAll();
    }

    public static TextView getDeviceNameView(FragmentDeviceBindingImpl binding){
        return binding.deviceNameView;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 12 alone is enough, because every mask in
            // executeBindings includes 0x1000.
            mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including changes that arrived after the last pass took its
        // flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeStateField((IntObservableField) object, fieldId);
        case 1 :
            return onChangeIntensityField((IntObservableField) object, fieldId);
        case 2 :
            return onChangeNameField((StringObservableField) object, fieldId);
        case 3 :
            return onChangeConnectField((BooleanObservableField) object, fieldId);
        case 4 :
            return onChangePowerField((BooleanObservableField) object, fieldId);
        case 5 :
            return onChangeLinkField((BooleanObservableField) object, fieldId);
        case 6 :
            return onChangeTimeField((IntObservableField) object, fieldId);
        case 7 :
            return onChangeModeField((BooleanObservableField) object, fieldId);
        case 8 :
            return onChangeTitleField((StringObservableField) object, fieldId);
        case 9 :
            return onChangeLoadingField((BooleanObservableField) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeStateField(IntObservableField StateField, int fieldId) {
        // fieldId 0 means the whole observable changed. Other property ids are ignored, so no
        // rebind is scheduled for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIntensityField(IntObservableField IntensityField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNameField(StringObservableField NameField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeConnectField(BooleanObservableField ConnectField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePowerField(BooleanObservableField PowerField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLinkField(BooleanObservableField LinkField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTimeField(IntObservableField TimeField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModeField(BooleanObservableField ModeField, int fieldId) {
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
    public final boolean onChangeLoadingField(BooleanObservableField LoadingField, int fieldId) {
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
        // Flags are copied and cleared under the lock. A change that arrives during this pass sets
        // fresh bits and is handled by the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.widget.SeekBar.OnSeekBarChangeListener deviceListenerGetSeekListenerAndroidWidgetSeekBarOnSeekBarChangeListener = null;
        boolean plugged = false;
        String deviceViewModelGetSubtitleGet = null;
        ControlViewModel deviceViewModel = this.deviceViewModel;
        DeviceBindFragment.ClickHandler deviceListener = this.deviceListener;
        int deviceViewModelGetIntensityGetInt0 = 0;
        int deviceViewModelGetTimerSecondsGetInt1 = 0;
        boolean deviceViewModelGetRunningGetBoolean1 = false;
        int deviceViewModelGetProgressGetInt3 = 0;
        boolean deviceViewModelGetPowerOnGetBoolean4 = false;
        boolean deviceViewModelGetLockedGetBoolean5 = false;
        boolean deviceViewModelGetPausedGetBoolean6 = false;
        String timeLabelAndroidTextDeviceViewModelGetTitleGetString8 = null;

        // Each mask combines one field bit with the view-model bit (0x800) and full rebind
        // (0x1000). For example 0x1801 is timerSeconds, view model or full. Swapping the view
        // model therefore rereads every field.
        if ((dirtyFlags & 0x1a00L) != 0 || (dirtyFlags & 0x1880L) != 0 || (dirtyFlags & 0x1808L) != 0
            || (dirtyFlags & 0x1801L) != 0 || (dirtyFlags & 0x1802L) != 0 || (dirtyFlags & 0x1804L) != 0
            || (dirtyFlags & 0x1810L) != 0 || (dirtyFlags & 0x1820L) != 0 || (dirtyFlags & 0x1840L) != 0
            || (dirtyFlags & 0x1900L) != 0) {

                if ((dirtyFlags & 0x1801L) != 0) {
                    IntObservableField timerSecondsField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.timerSeconds
                        timerSecondsField = deviceViewModel.getTimerSeconds();
                    }
                    // Moves the observer of slot 0 to the current field, or removes it when the
                    // field is null. This keeps the binding from listening to an old view model.
                    updateRegistration(0, timerSecondsField);
                    // safeUnbox turns a null or missing value into 0 or false, so the views get a
                    // default instead of a crash.
                    deviceViewModelGetTimerSecondsGetInt1 = ViewDataBinding.safeUnbox(timerSecondsField != null ? timerSecondsField.get() : null);
                }
                if ((dirtyFlags & 0x1802L) != 0) {
                    IntObservableField intensityField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.intensity
                        intensityField = deviceViewModel.getIntensity();
                    }
                    updateRegistration(1, intensityField);
                    deviceViewModelGetIntensityGetInt0 = ViewDataBinding.safeUnbox(intensityField != null ? intensityField.get() : null);
                }
                if ((dirtyFlags & 0x1804L) != 0) {
                    StringObservableField subtitleField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.subtitle
                        subtitleField = deviceViewModel.getSubtitle();
                    }
                    updateRegistration(2, subtitleField);
                    // A null subtitle field leaves the text null; setText shows that as empty.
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
                    deviceViewModelGetPausedGetBoolean6 = ViewDataBinding.safeUnbox(pausedField != null ? pausedField.get() : null);
                }
                if ((dirtyFlags & 0x1810L) != 0) {
                    BooleanObservableField vibratingField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.vibrating
                        vibratingField = deviceViewModel.getVibrating();
                    }
                    updateRegistration(4, vibratingField);
                    plugged = ViewDataBinding.safeUnbox(vibratingField != null ? vibratingField.get() : null);
                }
                if ((dirtyFlags & 0x1820L) != 0) {
                    BooleanObservableField runningField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.running
                        runningField = deviceViewModel.getRunning();
                    }
                    updateRegistration(5, runningField);
                    deviceViewModelGetRunningGetBoolean1 = ViewDataBinding.safeUnbox(runningField != null ? runningField.get() : null);
                }
                if ((dirtyFlags & 0x1840L) != 0) {
                    IntObservableField progressField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.progress
                        progressField = deviceViewModel.getProgress();
                    }
                    updateRegistration(6, progressField);
                    deviceViewModelGetProgressGetInt3 = ViewDataBinding.safeUnbox(progressField != null ? progressField.get() : null);
                }
                if ((dirtyFlags & 0x1880L) != 0) {
                    BooleanObservableField lockedField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.locked
                        lockedField = deviceViewModel.getLocked();
                    }
                    updateRegistration(7, lockedField);
                    deviceViewModelGetLockedGetBoolean5 = ViewDataBinding.safeUnbox(lockedField != null ? lockedField.get() : null);
                }
                if ((dirtyFlags & 0x1900L) != 0) {
                    StringObservableField titleField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.title
                        titleField = deviceViewModel.getTitle();
                    }
                    updateRegistration(8, titleField);
                    if (titleField != null) {
                        timeLabelAndroidTextDeviceViewModelGetTitleGetString8 = titleField.get();
                    }
                }
                if ((dirtyFlags & 0x1a00L) != 0) {
                    BooleanObservableField powerOnField = null;
                    if (deviceViewModel != null) {
                        // read deviceViewModel.powerOn
                        powerOnField = deviceViewModel.getPowerOn();
                    }
                    updateRegistration(9, powerOnField);
                    deviceViewModelGetPowerOnGetBoolean4 = ViewDataBinding.safeUnbox(powerOnField != null ? powerOnField.get() : null);
                }
        }
        // Read only when the listener changed or on a full rebind; 0x1400 is the listener bit plus
        // full.
        if ((dirtyFlags & 0x1400L) != 0) {
            // read deviceListener != null ? deviceListener.seekListener : null
            deviceListenerGetSeekListenerAndroidWidgetSeekBarOnSeekBarChangeListener = (deviceListener) != (null) ? deviceListener.getSeekListener() : null;
        }
        // Click wiring runs only on a full rebind. The stubs read deviceListener when a click
        // happens, so a new listener takes effect without rewiring.
        if ((dirtyFlags & 0x1000L) != 0) {
            BindingAdapters.setClickCallback(this.actionButton, powerListener);
            TextViewBindingAdapter.setTextWatcher(this.deviceNameView, null, null, null, deviceNameListener);
            BindingAdapters.setClickCallback(this.statusText, modeListener);
            BindingAdapters.setClickCallback(this.durationText, durationListener);
            BindingAdapters.setClickCallback(this.intensityText, stateListener);
            this.firstClickView.setOnClickListener(firstClickListener);
            this.secondClickView.setOnClickListener(secondClickListener);
            BindingAdapters.setClickCallback(this.timeLabel, titleListener);
            // Attaching the watcher after setClickCallback keeps both on timeLabel. Text set from the
            // title then flows back through timeLabelListener.
            TextViewBindingAdapter.setTextWatcher(this.timeLabel, null, null, null, timeLabelListener);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBarFirst, deviceViewModelGetIntensityGetInt0);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            // Both seek bars share one change listener from deviceListener; a null listener
            // detaches it from both.
            BindingAdapters.setSeekBarChangeListener(this.seekBarFirst, (android.widget.SeekBar.OnSeekBarChangeListener) deviceListenerGetSeekListenerAndroidWidgetSeekBarOnSeekBarChangeListener);
            BindingAdapters.setSeekBarChangeListener(this.seekBarSecond, (android.widget.SeekBar.OnSeekBarChangeListener) deviceListenerGetSeekListenerAndroidWidgetSeekBarOnSeekBarChangeListener);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {
            BindingAdapters.setSeekBarActive(this.seekBarFirst, deviceViewModelGetPowerOnGetBoolean4);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            BindingAdapters.setSeekBarLocked(this.seekBarFirst, deviceViewModelGetLockedGetBoolean5);
            BindingAdapters.setSeekBarLocked(this.seekBarSecond, deviceViewModelGetLockedGetBoolean5);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            BindingAdapters.setSeekBarActive(this.seekBarSecond, deviceViewModelGetPausedGetBoolean6);
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            SeekBarBindingAdapter.setProgress(this.seekBarSecond, deviceViewModelGetTimerSecondsGetInt1);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            BindingAdapters.setVisible(this.tabLayoutSecond, deviceViewModelGetRunningGetBoolean1);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // This setText runs on each subtitle change while the watcher is attached. The two-way
            // loop settles only when the text is equal to the value already held.
            TextViewBindingAdapter.setText(this.deviceNameView, deviceViewModelGetSubtitleGet);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            BindingAdapters.setVisible(this.modeLayout, plugged);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            BindingAdapters.setImage(this.deviceIcon, deviceViewModelGetProgressGetInt3);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            TextViewBindingAdapter.setText(this.timeLabel, timeLabelAndroidTextDeviceViewModelGetTitleGetString8);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleAction(int callbackId) {
        switch(callbackId) {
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
        switch(callbackId) {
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
        this.deviceListener = DeviceListener;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setDeviceViewModel(@Nullable ControlViewModel DeviceViewModel) {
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
