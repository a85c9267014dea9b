/*
 * Binds the fragment_settings layout, a LinearLayout root, to typed references for fifteen child
 * views: several LinearLayout rows, an EditText, a card, text views, a button, a toolbar and an
 * image view. Both inflate overloads end in bind, which looks up each child by ID in a fixed order
 * and throws as soon as one is missing. As a result, a returned binding never holds a null view.
 */
package ru.jaltatec.tracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.jaltatec.tracker.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ambulance;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final LinearLayout fireService;

  @NonNull
  public final LinearLayout gasService;

  @NonNull
  public final EditText phone1;

  @NonNull
  public final LinearLayout police;

  @NonNull
  public final MaterialButton privacyPolicyButton;

  @NonNull
  public final CardView schoolCard;

  @NonNull
  public final TextView schoolName;

  @NonNull
  public final LinearLayout singleEmergencyPhone;

  /**
   * This field is filled from the layout ID title_, so here the field name and the ID differ.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatImageView zone;

  /**
   * Only stores references; every non-null guarantee comes from the checks in bind that run before
   * this is called.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ambulance,
      @NonNull LinearLayout contentContainer, @NonNull LinearLayout fireService,
      @NonNull LinearLayout gasService, @NonNull EditText phone1, @NonNull LinearLayout police,
      @NonNull MaterialButton privacyPolicyButton, @NonNull CardView schoolCard,
      @NonNull TextView schoolName, @NonNull LinearLayout singleEmergencyPhone,
      @NonNull TextView title, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull Toolbar toolbar, @NonNull AppCompatImageView zone) {
    this.rootView = rootView;
    this.ambulance = ambulance;
    this.contentContainer = contentContainer;
    this.fireService = fireService;
    this.gasService = gasService;
    this.phone1 = phone1;
    this.police = police;
    this.privacyPolicyButton = privacyPolicyButton;
    this.schoolCard = schoolCard;
    this.schoolName = schoolName;
    this.singleEmergencyPhone = singleEmergencyPhone;
    this.title = title;
    this.title2 = title2;
    this.title3 = title3;
    this.toolbar = toolbar;
    this.zone = zone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout parameters are not applied and nothing is attached.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; when attachToParent is true the root is added
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming exactly the
    // view that was not found.
    missingId: {
      // Checks run from ambulance to zone; when several views are missing, only the first in this
      // order is reported.
      id = R.id.ambulance;
      LinearLayout ambulance = ViewBindings.findChildViewById(rootView, id);
      if (ambulance == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.fireService;
      LinearLayout fireService = ViewBindings.findChildViewById(rootView, id);
      if (fireService == null) {
        break missingId;
      }

      id = R.id.gasService;
      LinearLayout gasService = ViewBindings.findChildViewById(rootView, id);
      if (gasService == null) {
        break missingId;
      }

      id = R.id.phone1;
      EditText phone1 = ViewBindings.findChildViewById(rootView, id);
      if (phone1 == null) {
        break missingId;
      }

      id = R.id.police;
      LinearLayout police = ViewBindings.findChildViewById(rootView, id);
      if (police == null) {
        break missingId;
      }

      id = R.id.privacyPolicyButton;
      MaterialButton privacyPolicyButton = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyButton == null) {
        break missingId;
      }

      id = R.id.schoolCard;
      CardView schoolCard = ViewBindings.findChildViewById(rootView, id);
      if (schoolCard == null) {
        break missingId;
      }

      id = R.id.schoolName;
      TextView schoolName = ViewBindings.findChildViewById(rootView, id);
      if (schoolName == null) {
        break missingId;
      }

      id = R.id.singleEmergencyPhone;
      LinearLayout singleEmergencyPhone = ViewBindings.findChildViewById(rootView, id);
      if (singleEmergencyPhone == null) {
        break missingId;
      }

      id = R.id.title_;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This is the last of the fifteen checks; getting past it means every argument for the
      // constructor is non-null.
      id = R.id.zone;
      AppCompatImageView zone = ViewBindings.findChildViewById(rootView, id);
      if (zone == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast, so a ViewGroup root of another type passes
      // every child check and then throws ClassCastException here.
      return new FragmentSettingsBinding((LinearLayout) rootView, ambulance, contentContainer,
          fireService, gasService, phone1, police, privacyPolicyButton, schoolCard, schoolName,
          singleEmergencyPhone, title, title2, title3, toolbar, zone);
    }
    // For example, with schoolCard and toolbar both absent, the block exits at schoolCard, so the
    // message carries schoolCard's resource name and toolbar's absence surfaces only once
    // schoolCard is present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
