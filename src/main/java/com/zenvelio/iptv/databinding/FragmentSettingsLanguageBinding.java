/*
 * Wraps the fragment_settings_language layout, a LinearLayout root holding a RadioGroup, eight
 * radio buttons and a hint text view, all required. inflate builds the tree and passes it to bind,
 * which finds each view by id in a fixed order and returns a binding only if all ten are present.
 * The buttons and the group are bound as separate fields; nothing here checks which group a button
 * sits in or which one is checked.
 */
package com.zenvelio.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zenvelio.iptv.R;

/**
 * Holds references only; selection state lives in the RadioGroup and radio buttons themselves, not
 * in this class.
 */
public final class FragmentSettingsLanguageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatRadioButton albanianButton;

  @NonNull
  public final AppCompatRadioButton bosnianButton;

  @NonNull
  public final AppCompatRadioButton croatianButton;

  @NonNull
  public final AppCompatRadioButton englishButton;

  @NonNull
  public final AppCompatRadioButton germanButton;

  @NonNull
  public final MaterialTextView hintLanguageSettings;

  /**
   * Bound as its own field so callers can read or set the checked button on the group rather than
   * on each button.
   */
  @NonNull
  public final RadioGroup languageSelection;

  @NonNull
  public final AppCompatRadioButton macedonianButton;

  @NonNull
  public final AppCompatRadioButton montenegroButton;

  @NonNull
  public final AppCompatRadioButton serbianButton;

  public FragmentSettingsLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatRadioButton albanianButton, @NonNull AppCompatRadioButton bosnianButton,
      @NonNull AppCompatRadioButton croatianButton, @NonNull AppCompatRadioButton englishButton,
      @NonNull AppCompatRadioButton germanButton,
      @NonNull MaterialTextView hintLanguageSettings, @NonNull RadioGroup languageSelection,
      @NonNull AppCompatRadioButton macedonianButton,
      @NonNull AppCompatRadioButton montenegroButton,
      @NonNull AppCompatRadioButton serbianButton) {
    this.rootView = rootView;
    this.albanianButton = albanianButton;
    this.bosnianButton = bosnianButton;
    this.croatianButton = croatianButton;
    this.englishButton = englishButton;
    this.germanButton = germanButton;
    this.hintLanguageSettings = hintLanguageSettings;
    this.languageSelection = languageSelection;
    this.macedonianButton = macedonianButton;
    this.montenegroButton = montenegroButton;
    this.serbianButton = serbianButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching; the caller adds the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root that bind
    // expects; with attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_settings_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsLanguageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // A failed lookup breaks here and falls through to the exception, skipping the return.
    missingId: {
      // Checks run in alphabetical order of field name, so the RadioGroup is checked after
      // germanButton; if languageSelection and serbianButton are both missing, languageSelection
      // is reported.
      id = R.id.albanianButton;
      AppCompatRadioButton albanianButton = ViewBindings.findChildViewById(rootView, id);
      if (albanianButton == null) {
        break missingId;
      }

      id = R.id.bosnianButton;
      AppCompatRadioButton bosnianButton = ViewBindings.findChildViewById(rootView, id);
      if (bosnianButton == null) {
        break missingId;
      }

      id = R.id.croatianButton;
      AppCompatRadioButton croatianButton = ViewBindings.findChildViewById(rootView, id);
      if (croatianButton == null) {
        break missingId;
      }

      id = R.id.englishButton;
      AppCompatRadioButton englishButton = ViewBindings.findChildViewById(rootView, id);
      if (englishButton == null) {
        break missingId;
      }

      id = R.id.germanButton;
      AppCompatRadioButton germanButton = ViewBindings.findChildViewById(rootView, id);
      if (germanButton == null) {
        break missingId;
      }

      id = R.id.hintLanguageSettings;
      MaterialTextView hintLanguageSettings = ViewBindings.findChildViewById(rootView, id);
      if (hintLanguageSettings == null) {
        break missingId;
      }

      id = R.id.languageSelection;
      RadioGroup languageSelection = ViewBindings.findChildViewById(rootView, id);
      if (languageSelection == null) {
        break missingId;
      }

      id = R.id.macedonianButton;
      AppCompatRadioButton macedonianButton = ViewBindings.findChildViewById(rootView, id);
      if (macedonianButton == null) {
        break missingId;
      }

      id = R.id.montenegroButton;
      AppCompatRadioButton montenegroButton = ViewBindings.findChildViewById(rootView, id);
      if (montenegroButton == null) {
        break missingId;
      }

      id = R.id.serbianButton;
      AppCompatRadioButton serbianButton = ViewBindings.findChildViewById(rootView, id);
      if (serbianButton == null) {
        break missingId;
      }

      // Reached only when all ten views are found; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentSettingsLanguageBinding((LinearLayout) rootView, albanianButton,
          bosnianButton, croatianButton, englishButton, germanButton, hintLanguageSettings,
          languageSelection, macedonianButton, montenegroButton, serbianButton);
    }
    // getResourceName converts the failed id into its package:type/entry name and throws
    // Resources.NotFoundException if it has none.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
