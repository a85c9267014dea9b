/*
 * Binds the fragment_enter_code layout, whose root is a FrameLayout, to typed fields for its code
 * input field and its input layout, its buttons, texts, guidelines, progress bar and background
 * image. inflate creates the tree and forwards it to bind; bind looks up ten child ids in a fixed
 * order, casts the root, and builds the binding only if nothing is missing. A missing id ends in a
 * NullPointerException naming the resource, so every field of a returned binding is non-null.
 */
package ru.jaltatec.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.jaltatec.tracker.R;

/**
 * Built only through the static factories; the final fields fix each binding to the tree it was
 * created from.
 */
public final class FragmentEnterCodeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton activateButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextInputEditText code;

  @NonNull
  public final TextInputLayout codeInputLayout;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same object as the private rootView; exposed as a field in addition to getRoot.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final Guideline verticalGuidline5;

  @NonNull
  public final Guideline verticalGuidline95;

  @NonNull
  public final Button whereCodeButton;

  /**
   * Plain field assignment; the non-null guarantee comes from bind, which is the only caller.
   */
  private FragmentEnterCodeBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton activateButton, @NonNull ImageView background,
      @NonNull TextInputEditText code, @NonNull TextInputLayout codeInputLayout,
      @NonNull ProgressBar progress, @NonNull FrameLayout root, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull Guideline verticalGuidline5,
      @NonNull Guideline verticalGuidline95, @NonNull Button whereCodeButton) {
    this.rootView = rootView;
    this.activateButton = activateButton;
    this.background = background;
    this.code = code;
    this.codeInputLayout = codeInputLayout;
    this.progress = progress;
    this.root = root;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.verticalGuidline5 = verticalGuidline5;
    this.verticalGuidline95 = verticalGuidline95;
    this.whereCodeButton = whereCodeButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEnterCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and then added manually, so the view passed to bind
    // is the layout root and not the parent. Passing attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.fragment_enter_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEnterCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // The label lets one shared exit report whichever lookup failed: with activateButton,
    // background and code present but codeInputLayout absent, id equals R.id.codeInputLayout when
    // the block exits.
    missingId: {
      id = R.id.activateButton;
      AppCompatButton activateButton = ViewBindings.findChildViewById(rootView, id);
      if (activateButton == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.code;
      TextInputEditText code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.codeInputLayout;
      TextInputLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeInputLayout == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException before tv1 is looked up, rather than being reported as a missing view.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.verticalGuidline5;
      Guideline verticalGuidline5 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidline5 == null) {
        break missingId;
      }

      id = R.id.verticalGuidline95;
      Guideline verticalGuidline95 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidline95 == null) {
        break missingId;
      }

      id = R.id.whereCodeButton;
      Button whereCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (whereCodeButton == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is passed twice, once as rootView and
      // once as root.
      return new FragmentEnterCodeBinding((FrameLayout) rootView, activateButton, background, code,
          codeInputLayout, progress, root, tv1, tv2, verticalGuidline5, verticalGuidline95,
          whereCodeButton);
    }
    // The numeric id is turned into its resource name so the message identifies the view in the
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
