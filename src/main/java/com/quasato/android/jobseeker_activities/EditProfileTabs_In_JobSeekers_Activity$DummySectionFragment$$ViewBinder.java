/*
 * Finds the edit button in the fragment's view and sends each click on it to the fragment's
 * onClick; bind does all the work and unbind is left empty.
 */
package com.quasato.android.jobseeker_activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quasato.android.R;

/**
 * Binds the click method of EditProfileTabs_In_JobSeekers_Activity.DummySectionFragment. ButterKnife
 * loads this class by the fragment's binary name plus "$$ViewBinder", so the name must stay as it is.
 * It sits in the fragment's package because onClick() is package-private and is called directly here.
 */
public class EditProfileTabs_In_JobSeekers_Activity$DummySectionFragment$$ViewBinder<T extends EditProfileTabs_In_JobSeekers_Activity.DummySectionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the personal tab's layout is bound, and it must hold editButton: findRequiredView
    // throws if the id is missing.
    view = (View) finder.findRequiredView(source, R.id.editButton, "method 'onClick'");
    // The debouncing wrapper ignores a second tap that arrives before the first has been handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // target is captured when bind runs, so every later click goes to that same fragment
        // instance for as long as the view exists.
        target.onClick();
      }
    });
  }

  /**
   * No field is bound, so there is nothing to clear; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
  }
}
