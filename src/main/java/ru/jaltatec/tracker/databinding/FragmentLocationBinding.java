/*
 * Binds the fragment_location layout to typed fields for its map, address and text views, card
 * container, several image controls and a button. inflate creates the tree and passes it to bind,
 * which looks up fourteen child ids in a fixed order and casts the root to ConstraintLayout. If
 * any id is absent it throws a NullPointerException naming that resource; otherwise the private
 * constructor stores every view. The root is held both as the private rootView returned by getRoot
 * and as the public root field.
 */
package ru.jaltatec.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;

import ru.jaltatec.tracker.R;

/**
 * Instances exist only through bind, and all fields are final, so a binding always points at one
 * fully resolved view tree.
 */
public final class FragmentLocationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView address;

  @NonNull
  public final FrameLayout addressBackground;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView decFab;

  @NonNull
  public final ImageView historyFab;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView incFab;

  /**
   * Only located here; nothing in this class calls the MapView's own lifecycle methods.
   */
  @NonNull
  public final MapView map;

  @NonNull
  public final ImageView myPositionFab;

  /**
   * Same object as rootView, filled from the one cast in bind and offered as a field alongside
   * getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView settingsFab;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final TextView text;

  @NonNull
  public final AppCompatButton tuneLocationButton;

  /**
   * Plain assignments in bind's argument order; many parameters are ImageView, so a reordering
   * would compile and silently swap views.
   */
  private FragmentLocationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView address,
      @NonNull FrameLayout addressBackground, @NonNull ImageView callIcon,
      @NonNull CardView container, @NonNull ImageView decFab, @NonNull ImageView historyFab,
      @NonNull ImageView icon, @NonNull ImageView incFab, @NonNull MapView map,
      @NonNull ImageView myPositionFab, @NonNull ConstraintLayout root,
      @NonNull ImageView settingsFab, @NonNull ImageView shareImage, @NonNull TextView text,
      @NonNull AppCompatButton tuneLocationButton) {
    this.rootView = rootView;
    this.address = address;
    this.addressBackground = addressBackground;
    this.callIcon = callIcon;
    this.container = container;
    this.decFab = decFab;
    this.historyFab = historyFab;
    this.icon = icon;
    this.incFab = incFab;
    this.map = map;
    this.myPositionFab = myPositionFab;
    this.root = root;
    this.settingsFab = settingsFab;
    this.shareImage = shareImage;
    this.text = text;
    this.tuneLocationButton = tuneLocationButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the tree is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating with attachToRoot false, so bind receives the
    // layout root; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root with all fourteen child ids present; the root itself is
   * obtained by a cast, since it is not a child of itself.
   */
  @NonNull
  public static FragmentLocationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is set before each lookup, so whichever fails is the one reported: with address through
    // myPositionFab all present but settingsFab missing, the block exits with id equal to
    // R.id.settingsFab.
    missingId: {
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressBackground;
      FrameLayout addressBackground = ViewBindings.findChildViewById(rootView, id);
      if (addressBackground == null) {
        break missingId;
      }

      id = R.id.callIcon;
      ImageView callIcon = ViewBindings.findChildViewById(rootView, id);
      if (callIcon == null) {
        break missingId;
      }

      id = R.id.container;
      CardView container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.decFab;
      ImageView decFab = ViewBindings.findChildViewById(rootView, id);
      if (decFab == null) {
        break missingId;
      }

      id = R.id.historyFab;
      ImageView historyFab = ViewBindings.findChildViewById(rootView, id);
      if (historyFab == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.incFab;
      ImageView incFab = ViewBindings.findChildViewById(rootView, id);
      if (incFab == null) {
        break missingId;
      }

      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.myPositionFab;
      ImageView myPositionFab = ViewBindings.findChildViewById(rootView, id);
      if (myPositionFab == null) {
        break missingId;
      }

      // Cast placed mid-sequence: a root of the wrong type throws ClassCastException here, after
      // the first ten lookups and before settingsFab is looked up.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.settingsFab;
      ImageView settingsFab = ViewBindings.findChildViewById(rootView, id);
      if (settingsFab == null) {
        break missingId;
      }

      id = R.id.shareImage;
      ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tuneLocationButton;
      AppCompatButton tuneLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (tuneLocationButton == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the root goes in twice, as rootView and as
      // root.
      return new FragmentLocationBinding((ConstraintLayout) rootView, address, addressBackground,
          callIcon, container, decFab, historyFab, icon, incFab, map, myPositionFab, root,
          settingsFab, shareImage, text, tuneLocationButton);
    }
    // The failing id is converted to its resource name so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
