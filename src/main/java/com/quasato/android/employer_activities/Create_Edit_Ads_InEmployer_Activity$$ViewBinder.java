/*
 * Links Create_Edit_Ads_InEmployer_Activity's view fields and click methods to the views in its
 * layout, for Butter Knife's bind step. bind looks up each required view by id through the Finder
 * and casts four of them into the target's fields. It attaches DebouncingOnClickListener instances
 * to nine views that call target methods, and unbind clears only the four fields.
 */
package com.quasato.android.employer_activities;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.example.zedittextwithx.CustomEditText;
import com.quasato.android.R;
import com.quasato.android.Utils.ClearableEditText;
import com.quasato.android.utility.NetworkImageView;

public class Create_Edit_Ads_InEmployer_Activity$$ViewBinder<T extends Create_Edit_Ads_InEmployer_Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent; the quoted text names the field or method in
    // that error message.
    view = (View) finder.findRequiredView(source, R.id.EmpAdsTitleEditText, "field 'adsTitle'");
    target.adsTitle = (CustomEditText) finder.castView(view, R.id.EmpAdsTitleEditText, "field 'adsTitle'");
    view = (View) finder.findRequiredView(source, R.id.EmpReplyEmailIdEditText, "field 'replyEmailId'");
    target.replyEmailId = (CustomEditText) finder.castView(view, R.id.EmpReplyEmailIdEditText, "field 'replyEmailId'");
    view = (View) finder.findRequiredView(source, R.id.AdsEditTextView, "field 'descriptionAds'");
    target.descriptionAds = (ClearableEditText) finder.castView(view, R.id.AdsEditTextView, "field 'descriptionAds'");
    // This one view both fills imgView and calls onAdImageClick when tapped.
    view = (View) finder.findRequiredView(source, R.id.DisplayImageView, "field 'imgView' and method 'onAdImageClick'");
    target.imgView = (NetworkImageView) finder.castView(view, R.id.DisplayImageView, "field 'imgView'");
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before the previous
    // click's reset runs, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAdImageClick();
      }
    });
    // Views bound only to a method are not stored on the target; only their click listener links
    // them to it.
    view = (View) finder.findRequiredView(source, R.id.EmpAdsLocationsSelected, "method 'getLocations'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getLocations();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.EmpAdsJobseekerNationalitySelected, "method 'getNationality'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getNationality();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.EmpAdsJobseekerLocationsSelected, "method 'getJobseekersLocations'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.getJobseekersLocations();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.NationalityClose, "method 'nationalityClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.nationalityClose();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.DisplayImageClose, "method 'onAdImageCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAdImageCloseClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.DisplayImageAudioClose, "method 'onAudioDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onAudioDelete();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.DisplayImageAudio, "method 'playAudioFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.playAudioFile();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.DisplayImageVideo, "method 'playVideoFile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.playVideoFile();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.DisplayImageVideoClose, "method 'onVideoDelete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onVideoDelete();
      }
    });
  }

  /**
   * Only the four field references are cleared; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.adsTitle = null;
    target.replyEmailId = null;
    target.descriptionAds = null;
    target.imgView = null;
  }
}
