/*
 * Inflates or wraps the fragment_service_mode layout, a ConstraintLayout root holding a ViewPager2
 * and a TabLayout, and hands out typed references to them. Both inflate overloads route through
 * bind, which looks each child up once and fails fast if either is absent, so a returned binding
 * never holds a null view.
 */
package ru.jaltatec.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import ru.jaltatec.tracker.R;

public final class FragmentServiceModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager2 historyViewPager;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentServiceModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager2 historyViewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.historyViewPager = historyViewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServiceModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServiceModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_service_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServiceModeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out of this block leaves id
    // naming the first child not found, in the order checked.
    missingId: {
      id = R.id.historyViewPager;
      ViewPager2 historyViewPager = ViewBindings.findChildViewById(rootView, id);
      if (historyViewPager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new FragmentServiceModeBinding((ConstraintLayout) rootView, historyViewPager,
          tabLayout);
    }
    // For example, if historyViewPager exists but tabLayout does not, id still holds
    // R.id.tabLayout and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
