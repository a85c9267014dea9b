/*
 * Wraps the fragment_location_action_log view tree in typed fields. inflate creates the views and
 * hands the root to bind, which looks up the historyRecyclerview child and casts the root. bind
 * also accepts a view tree inflated elsewhere. A missing child stops binding with an exception
 * naming its id, so a binding that is built always holds both views.
 */
package ru.jaltatec.locallog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.locallog.R;

/**
 * Binds fragment_location_action_log: a FrameLayout holding the event log list.
 */
public final class FragmentLocationActionLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView historyRecyclerview;

  private FragmentLocationActionLogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView historyRecyclerview) {
    this.rootView = rootView;
    this.historyRecyclerview = historyRecyclerview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationActionLogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root FrameLayout get no LayoutParams; use the
    // three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationActionLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the addView below is the only attach. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_location_action_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationActionLogBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      id = R.id.historyRecyclerview;
      // Searches below rootView's children, not rootView itself; a root that is not a ViewGroup
      // gives null and so the exception.
      RecyclerView historyRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerview == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is no longer a FrameLayout.
      return new FragmentLocationActionLogBinding((FrameLayout) rootView, historyRecyclerview);
    }
    // getResourceName gives the full package:id/entry form, here ending in id/historyRecyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
