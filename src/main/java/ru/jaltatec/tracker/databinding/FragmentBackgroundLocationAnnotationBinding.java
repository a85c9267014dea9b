/*
 * Binds the views of the fragment_background_location_annotation layout into one object whose
 * public final fields give typed access to each view. The two inflate methods create the view tree
 * and pass it to bind, and callers that already hold a tree can call bind directly. bind looks up
 * every required id in a fixed order, hands the results to the private constructor, and throws on
 * the first absent view, so a returned instance never holds a null field. getRoot gives back the
 * top ConstraintLayout of the tree.
 */
package ru.jaltatec.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.tracker.R;

/**
 * Instances can only come from bind, since the constructor is private, and every field is final,
 * so a binding stays tied to the one view tree it was made from.
 */
public final class FragmentBackgroundLocationAnnotationBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final AppCompatButton grantButton;

  @NonNull
  public final Guideline horizontalGuidline20;

  @NonNull
  public final Guideline horizontalGuidline80;

  @NonNull
  public final ImageView permissionIconImageView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final Guideline verticalGuidline5;

  @NonNull
  public final Guideline verticalGuidline95;

  /**
   * Stores each view exactly as bind found it; no null checks are repeated here because bind has
   * already rejected any missing view.
   */
  private FragmentBackgroundLocationAnnotationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull AppCompatButton grantButton,
      @NonNull Guideline horizontalGuidline20, @NonNull Guideline horizontalGuidline80,
      @NonNull ImageView permissionIconImageView, @NonNull ProgressBar progress,
      @NonNull Barrier topBarrier, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull Guideline verticalGuidline5, @NonNull Guideline verticalGuidline95) {
    this.rootView = rootView;
    this.background = background;
    this.grantButton = grantButton;
    this.horizontalGuidline20 = horizontalGuidline20;
    this.horizontalGuidline80 = horizontalGuidline80;
    this.permissionIconImageView = permissionIconImageView;
    this.progress = progress;
    this.topBarrier = topBarrier;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.verticalGuidline5 = verticalGuidline5;
    this.verticalGuidline95 = verticalGuidline95;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBackgroundLocationAnnotationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is left unattached and its XML layout parameters are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBackgroundLocationAnnotationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done by hand below, so bind receives the
    // inflated root itself rather than the parent. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_background_location_annotation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a root that is a ConstraintLayout and contains all eleven ids; the root itself is
   * taken by a cast, not by a lookup.
   */
  @NonNull
  public static FragmentBackgroundLocationAnnotationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // id is assigned before each lookup, so after a break it still names the view that failed: if
    // background and grantButton are found but horizontalGuidline20 is not, the block exits with
    // id equal to R.id.horizontalGuidline20 and the message names that resource.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.grantButton;
      AppCompatButton grantButton = ViewBindings.findChildViewById(rootView, id);
      if (grantButton == null) {
        break missingId;
      }

      id = R.id.horizontalGuidline20;
      Guideline horizontalGuidline20 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuidline20 == null) {
        break missingId;
      }

      id = R.id.horizontalGuidline80;
      Guideline horizontalGuidline80 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalGuidline80 == null) {
        break missingId;
      }

      id = R.id.permissionIconImageView;
      ImageView permissionIconImageView = ViewBindings.findChildViewById(rootView, id);
      if (permissionIconImageView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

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

      // Reached only when every lookup succeeded; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentBackgroundLocationAnnotationBinding((ConstraintLayout) rootView, background,
          grantButton, horizontalGuidline20, horizontalGuidline80, permissionIconImageView,
          progress, topBarrier, tv1, tv2, verticalGuidline5, verticalGuidline95);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
