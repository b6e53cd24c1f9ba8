/*
 * Abstract binding for the fragment_trend_day layout. It holds references to the duration, deep,
 * light, snore and massager texts, their trend views, and one bindable CalendarViewModel. The
 * static factories bind an existing view or inflate the layout through ViewDataBinding, and the
 * plain overloads pass the default component. FragmentTrendDayBindingImpl supplies the views from
 * its slot array and implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivio.massager.R;
import com.ixrivio.massager.widget.MassagerTrendView;
import com.ixrivio.massager.widget.SleepTrendView;
import com.ixrivio.massager.widget.SnoreTrendView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.viewmodel.CalendarViewModel;

public abstract class FragmentTrendDayBinding extends ViewDataBinding {

    /**
     * The implementation stores the view model, marks bit 0x2 and requests a rebind. Assigning the
     * public field directly does neither.
     */
    public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

    @Nullable
    public CalendarViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The only bindable variable, set through setVariable id 2.
     */
    @Bindable
    public CalendarViewModel viewModel;

    /**
     * View references are final and filled once from the constructor. The title text is held by
     * the subclass, not here.
     */
    @NonNull
    public final TextView deepText;
    @NonNull
    public final TextView lightText;
    @NonNull
    public final TextView massagerNumberText;
    @NonNull
    public final MassagerTrendView massagerTrendView;
    @NonNull
    public final TextView sleepDurationText;
    @NonNull
    public final SleepTrendView sleepDurationTrendView;
    @NonNull
    public final TextView snoreNumberText;
    @NonNull
    public final SnoreTrendView snoreNumberTrendView;

    /**
     * localFieldCount is the number of observable slots the subclass registers;
     * FragmentTrendDayBindingImpl passes 1.
     */
    public FragmentTrendDayBinding(Object bindingComponent, View root, int localFieldCount
        , TextView deepText
        , TextView lightText
        , TextView massagerNumberText
        , MassagerTrendView massagerTrendView
        , TextView sleepDurationText
        , SleepTrendView sleepDurationTrendView
        , TextView snoreNumberText
        , SnoreTrendView snoreNumberTrendView) {
        super(bindingComponent, root, localFieldCount);
        this.deepText = deepText;
        this.lightText = lightText;
        this.massagerNumberText = massagerNumberText;
        this.massagerTrendView = massagerTrendView;
        this.sleepDurationText = sleepDurationText;
        this.sleepDurationTrendView = sleepDurationTrendView;
        this.snoreNumberText = snoreNumberText;
        this.snoreNumberTrendView = snoreNumberTrendView;
    }

    /**
     * Binds an existing view through ViewDataBinding with the fragment_trend_day layout id, then
     * casts the result.
     */
    @Deprecated
    public static FragmentTrendDayBinding bindInternal(@NonNull View view, @Nullable Object component) {
        return (FragmentTrendDayBinding) ViewDataBinding.bind(component, view, R.layout.fragment_trend_day);
    }

    /**
     * The view must be the root of an inflated fragment_trend_day layout.
     */
    public static FragmentTrendDayBinding bind(@NonNull View view) {
        return bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent supplies layout parameters, and attachToParent decides whether the root is added
     * to it.
     */
    @Deprecated
    @NonNull
    public static FragmentTrendDayBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (FragmentTrendDayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trend_day, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static FragmentTrendDayBinding inflateWithoutGroup(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and false, the root is left unattached.
        return (FragmentTrendDayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_trend_day, null, false, component);
    }

    @NonNull
    public static FragmentTrendDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return inflateWithGroup(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentTrendDayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithoutGroup(inflater, DataBindingUtil.getDefaultComponent());
    }

}
