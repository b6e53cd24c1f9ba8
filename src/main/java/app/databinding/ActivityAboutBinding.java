/*
 * Declares the views and bound variables of activity_about for a subclass to fill. bind and
 * inflate both go through ViewDataBinding with the default component. DataBinderMapperImpl answers
 * R.layout.activity_about with an ActivityAboutBindingImpl, which is what lets their casts hold.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixrivio.massager.R;
import com.ixrivio.massager.ui.set.AboutActivity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.viewmodel.StatusViewModel;

/**
 * Binding base for activity_about. The view model supplies the description text and the
 * visibility of the version block; the handler receives the icon and text clicks.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {

    /**
     * Both setters accept null, so a caller may clear the handler or the view model.
     */
    public abstract void setHandler(@Nullable AboutActivity.AboutHandler handler);

    public abstract void setViewModel(@Nullable StatusViewModel viewModel);

    @Bindable
    public AboutActivity.AboutHandler handler;
    @Bindable
    public StatusViewModel viewModel;

    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final View titleView;
    @NonNull
    public final View lineView;

    /**
     * The subclass hands in the views already looked up under root. localFieldCount goes to
     * ViewDataBinding, which sizes its table of observed fields from it.
     */
    public ActivityAboutBinding(Object bindingComponent, View root, int localFieldCount
        , TextView descriptionText
        , ImageView logoImage
        , TextView actionText
        , View titleView
        , View lineView) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionText = descriptionText;
        this.logoImage = logoImage;
        this.actionText = actionText;
        this.titleView = titleView;
        this.lineView = lineView;
    }

    public static ActivityAboutBinding bind(@NonNull View view) {
        // Use only on a view inflated from activity_about, because the cast depends on the mapper
        // matching that layout id.
        return (ActivityAboutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_about);
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        return (ActivityAboutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
