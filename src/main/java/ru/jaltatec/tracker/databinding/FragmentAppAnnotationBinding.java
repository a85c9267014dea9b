/*
 * Binds the fragment_app_annotation layout to typed fields. inflate builds the view tree,
 * optionally attaches it, and passes it to bind. bind checks seven child ids in order and fails on
 * the first absent one. The root itself is also exposed as appAnnotationFragmentRoot, so that
 * field and getRoot return the same FrameLayout.
 */
package ru.jaltatec.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import ru.jaltatec.tracker.R;

public final class FragmentAppAnnotationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView; it is obtained by casting the root instead of by an id
   * lookup.
   */
  @NonNull
  public final FrameLayout appAnnotationFragmentRoot;

  @NonNull
  public final ImageView background;

  @NonNull
  public final AppCompatButton continueButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final Guideline verticalGuidline5;

  @NonNull
  public final Guideline verticalGuidline95;

  private FragmentAppAnnotationBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appAnnotationFragmentRoot, @NonNull ImageView background,
      @NonNull AppCompatButton continueButton, @NonNull ProgressBar progress, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull Guideline verticalGuidline5,
      @NonNull Guideline verticalGuidline95) {
    this.rootView = rootView;
    this.appAnnotationFragmentRoot = appAnnotationFragmentRoot;
    this.background = background;
    this.continueButton = continueButton;
    this.progress = progress;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.verticalGuidline5 = verticalGuidline5;
    this.verticalGuidline95 = verticalGuidline95;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppAnnotationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container layout params are applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppAnnotationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's top view rather than the parent, which bind requires; when
    // requested, attachment happens below.
    View root = inflater.inflate(R.layout.fragment_app_annotation, parent, false);
    if (attachToParent) {
      // This line throws a NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppAnnotationBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the error path reports the view whose check failed.
    int id;
    missingId: {
      // The root is cast instead of searched for, because findChildViewById looks only below
      // rootView and would not return rootView itself. A root that is not a FrameLayout throws a
      // ClassCastException here, before any lookup.
      FrameLayout appAnnotationFragmentRoot = (FrameLayout) rootView;

      id = R.id.background;
      // Each failed check breaks to the single error path after the block, so later ids are never
      // searched.
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.continueButton;
      AppCompatButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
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
        // This is the last of the seven child lookups; getting past it means every required view
        // exists.
        break missingId;
      }

      // The first two arguments are the same FrameLayout, once as the private root and once as the
      // public field.
      return new FragmentAppAnnotationBinding((FrameLayout) rootView, appAnnotationFragmentRoot,
          background, continueButton, progress, tv1, tv2, verticalGuidline5, verticalGuidline95);
    }
    // Example: if continueButton is absent, id still holds R.id.continueButton at the break, so
    // the message names that view and not background.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
