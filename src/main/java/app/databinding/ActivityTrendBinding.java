/*
 * Holds the tab views of activity_trend, with the listener and presenter variables exposed as
 * m-prefixed @Bindable fields and set through the abstract setters. Creation goes through
 * ViewDataBinding with the default component, which looks up R.layout.activity_trend in
 * DataBinderMapperImpl. That lookup gives an ActivityTrendBindingImpl, so each factory's cast
 * holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivio.massager.R;
import com.ixrivio.massager.ui.home.TrendActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.viewmodel.CalendarViewModel;

/**
 * Binding base for activity_trend: the hour/day tabs and the frame that holds the shown tab.
 */
public abstract class ActivityTrendBinding extends ViewDataBinding {

    public abstract void setListener(@Nullable TrendActivity.TrendActions listener);

    public abstract void setPresenter(@Nullable CalendarViewModel presenter);

    @Bindable
    public TrendActivity.TrendActions mListener;
    @Bindable
    public CalendarViewModel mPresenter;

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final RadioButton rbDay;
    @NonNull
    public final RadioButton rbHour;

    public ActivityTrendBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout frameLayout
        , RadioButton rbDay
        , RadioButton rbHour) {
        // super runs first, and then each final view field is assigned exactly once.
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.rbDay = rbDay;
        this.rbHour = rbHour;
    }

    public static ActivityTrendBinding bind(@NonNull View view) {
        return (ActivityTrendBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_trend);
    }

    @NonNull
    public static ActivityTrendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // The layout is added to root only when attachToParent is true; otherwise root only
        // supplies layout params.
        return (ActivityTrendBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trend, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrendBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view is left detached and has no parent layout params until a
        // container or the activity takes it.
        return inflate(inflater, null, false);
    }
}
