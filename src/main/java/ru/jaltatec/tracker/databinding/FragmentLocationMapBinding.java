/*
 * Wraps an inflated fragment_location_map layout whose root is itself a MapView, so the binding
 * exposes that single view twice, as root and as mapView. Both inflate overloads end in bind,
 * which checks and casts the root.
 */
package ru.jaltatec.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.maps.MapView;

import ru.jaltatec.tracker.R;

public final class FragmentLocationMapBinding implements ViewBinding {
  @NonNull
  private final MapView rootView;

  @NonNull
  public final MapView mapView;

  private FragmentLocationMapBinding(@NonNull MapView rootView, @NonNull MapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public MapView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply layout parameters from it, while false defers
    // attaching; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_location_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationMapBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup here: the root is cast directly, so a layout whose root is not a
    // MapView throws ClassCastException at this point.
    MapView mapView = (MapView) rootView;

    return new FragmentLocationMapBinding((MapView) rootView, mapView);
  }
}
