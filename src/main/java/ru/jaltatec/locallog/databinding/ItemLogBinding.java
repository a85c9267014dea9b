/*
 * Wraps an item_log row in a binding with three TextViews under a LinearLayout root. inflate
 * creates the views and passes the root to bind, which looks up date, number and text in that
 * order and then casts the root. bind also accepts a row inflated elsewhere. The first missing id
 * stops the lookup with an exception, so every built binding has all three views.
 */
package ru.jaltatec.locallog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jaltatec.locallog.R;

/**
 * Binds item_log, one row of the event log and of the location history.
 */
public final class ItemLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView number;

  @NonNull
  public final TextView text;

  private ItemLogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView date, @NonNull TextView number, @NonNull TextView text) {
    this.rootView = rootView;
    this.date = date;
    this.number = number;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the root LinearLayout get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the addView below is the only attach. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLogBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      // Checked in the order date, number, text: if number and text are both missing, the
      // exception names number only.
      id = R.id.date;
      // Matches views below rootView's children, not rootView itself.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is no longer a LinearLayout.
      return new ItemLogBinding((LinearLayout) rootView, date, number, text);
    }
    // Gives the package:id/entry name of whichever id failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
