/*
 * Binds the registration screen's views to its activity. bind looks up the mobile-number field and
 * the register button and casts them into the target's fields. It also attaches debounced click
 * listeners that forward taps on the button to registration and taps on the country view to
 * getCountry. unbind clears the two stored fields.
 */
package com.quasato.android;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andexert.library.RippleView;
import com.example.zedittextwithx.CustomEditText;

public class MobileRegistrationActivity$$ViewBinder<T extends MobileRegistrationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.MobileNumberEditText, "field 'mobileNumber'");
    target.mobileNumber = finder.castView(view, R.id.MobileNumberEditText, "field 'mobileNumber'");
    view = finder.findRequiredView(source, R.id.Mobile_Register_Button, "field 'registerButton' and method 'registration'");
    target.registerButton = finder.castView(view, R.id.Mobile_Register_Button, "field 'registerButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.registration(p0);
      }
    });
    // The country view is looked up only to attach its listener; no field keeps it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.CountrySpinner, "method 'getCountry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.getCountry();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mobileNumber = null;
    target.registerButton = null;
  }
}
