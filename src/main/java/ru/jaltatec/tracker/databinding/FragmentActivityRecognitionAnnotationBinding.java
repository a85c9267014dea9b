/*
 * Binds the fragment_activity_recognition_annotation layout to eleven typed view fields. inflate
 * builds the view tree from the layout, attaches it to a parent only when asked, and hands it to
 * bind. bind looks up each child by id in a fixed order. Binding succeeds only when every id is
 * found; the first absent one stops the lookup and is reported by name.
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

public final class FragmentActivityRecognitionAnnotationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final AppCompatButton grantButton;

  /**
   * The Guideline and Barrier fields are ConstraintLayout helpers that position other views.
   * Exposing them lets code move them at runtime, for example with setGuidelinePercent.
   */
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
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null.
   */
  private FragmentActivityRecognitionAnnotationBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentActivityRecognitionAnnotationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false): no parent layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityRecognitionAnnotationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that root is the layout's own top view and not the parent; when
    // requested, attachment happens just below.
    View root = inflater.inflate(R.layout.fragment_activity_recognition_annotation, parent, false);
    if (attachToParent) {
      // A true flag with a null parent fails here with a NullPointerException before any binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityRecognitionAnnotationBinding bind(@NonNull View rootView) {
    // id always holds the resource id of the current lookup, so after a break it names exactly the
    // view that was absent.
    int id;
    // The labeled block gives one exit for any absent view: each failed check breaks to the error
    // path below instead of repeating the throw.
    missingId: {
      id = R.id.background;
      // findChildViewById searches the descendants of rootView but not rootView itself, so a view
      // nested inside a child group is still found.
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
      // This is the last of the eleven lookups; reaching the constructor below means every id
      // resolved.
      Guideline verticalGuidline95 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuidline95 == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentActivityRecognitionAnnotationBinding((ConstraintLayout) rootView,
          background, grantButton, horizontalGuidline20, horizontalGuidline80,
          permissionIconImageView, progress, topBarrier, tv1, tv2, verticalGuidline5,
          verticalGuidline95);
    }
    // Example: if both tv1 and tv2 are absent, the tv1 check breaks first and id is never set to
    // R.id.tv2, so only tv1 is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by its resource name, such as ru.jaltatec.tracker:id/tv2, instead of
    // the raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
