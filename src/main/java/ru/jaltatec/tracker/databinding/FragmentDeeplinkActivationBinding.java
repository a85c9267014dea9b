/*
 * Binds the fragment_deeplink_activation layout to typed fields for its background image,
 * description text and progress bar. The inflate methods create the tree and pass it to bind,
 * which looks up the three child ids in order and throws on the first one missing. The root
 * ConstraintLayout is held twice, as the private rootView behind getRoot and as the public root
 * field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.tracker.R;

public final class FragmentDeeplinkActivationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ProgressBar progress;

  /**
   * Same object as rootView; bind fills both from a single cast so callers can reach the root as a
   * field as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  private FragmentDeeplinkActivationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull TextView descriptionTextView,
      @NonNull ProgressBar progress, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.background = background;
    this.descriptionTextView = descriptionTextView;
    this.progress = progress;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeeplinkActivationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeeplinkActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand so bind always gets the layout's own
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_deeplink_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeeplinkActivationBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name.
    int id;
    // On a break id still holds the failed lookup: if background is found but descriptionTextView
    // is not, the exception names descriptionTextView.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root cannot be found by id among its own children, so it is cast instead; a root of
      // any other type throws ClassCastException here.
      ConstraintLayout root = (ConstraintLayout) rootView;

      return new FragmentDeeplinkActivationBinding((ConstraintLayout) rootView, background,
          descriptionTextView, progress, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
