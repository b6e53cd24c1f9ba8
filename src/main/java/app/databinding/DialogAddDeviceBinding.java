/*
 * Binds the dialog_add_device layout, giving typed access to its confirm button, name input field,
 * cancel icon and the MAC and name text views. Callers either inflate through one of the two
 * inflate methods or pass an already inflated root to bind. Both paths end in bind, which resolves
 * seven child views in a fixed order and builds the binding only when all exist. Otherwise it
 * throws a NullPointerException naming the resource of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixrivio.massager.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DialogAddDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final TextView macText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView macLabel;

  @NonNull
  public final TextView titleText;

  public DialogAddDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull TextInputEditText nameInput,
      @NonNull ImageView cancelIcon, @NonNull TextView macText, @NonNull TextView nameText,
      @NonNull TextView macLabel, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.nameInput = nameInput;
    this.cancelIcon = cancelIcon;
    this.macText = macText;
    this.nameText = nameText;
    this.macLabel = macLabel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout attributes that depend on a parent's layout
    // parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by the inflater, so the root is always what
    // bind receives; with attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_add_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDeviceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming exactly the view that was
    // not found; for example, if bt_confirm and et_name exist but iv_cancel does not, the message
    // names iv_cancel.
    missingId: {
      id = R.id.bt_confirm;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = R.id.mac;
      TextView macText = ViewBindings.findChildViewById(rootView, id);
      if (macText == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_mac;
      TextView macLabel = ViewBindings.findChildViewById(rootView, id);
      if (macLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new DialogAddDeviceBinding((ConstraintLayout) rootView, confirmButton, nameInput,
          cancelIcon, macText, nameText, macLabel, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
