/*
 * Binds the invite screen's views to the matching fields of an InviteActivity and wires its click
 * handlers. bind looks up each view by id in source, casts it to the field's type and stores it on
 * the target. The share view and both copy views get debounced listeners that call back into the
 * activity. unbind later clears the bound fields, so the activity must not touch them after that.
 */
package com.fennomex.shoppingguide.page.personal.invite;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aixiao.goods.all.good.mall.R;

/**
 * The bound T lets the same binder serve InviteActivity subclasses, because it only uses fields
 * and methods declared on InviteActivity.
 */
public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, so a renamed or removed view fails at
    // bind time rather than later as a null field; the quoted text only feeds that error message.
    view = finder.findRequiredView(source, R.id.recycerview, "field 'recycerview'");
    target.recycerview = finder.castView(view, R.id.recycerview, "field 'recycerview'");
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tv_invite_code'");
    target.tv_invite_code = finder.castView(view, R.id.tv_invite_code, "field 'tv_invite_code'");
    view = finder.findRequiredView(source, R.id.load_status_view, "field 'load_status_view'");
    target.load_status_view = finder.castView(view, R.id.load_status_view, "field 'load_status_view'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tv_code'");
    target.tv_code = finder.castView(view, R.id.tv_code, "field 'tv_code'");
    view = finder.findRequiredView(source, R.id.qr_img, "field 'qr_img'");
    target.qr_img = finder.castView(view, R.id.qr_img, "field 'qr_img'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.card_invite, "field 'layout_invite'");
    target.layout_invite = finder.castView(view, R.id.card_invite, "field 'layout_invite'");
    view = finder.findRequiredView(source, R.id.layout_action, "field 'layout_action'");
    target.layout_action = finder.castView(view, R.id.layout_action, "field 'layout_action'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'share'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    // ButterKnife's debouncing listener drops further clicks until the current one has been
    // handled, so a fast double tap runs share() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.share();
      }
    });
    // The two copy views have no field; they are looked up only to attach listeners, and both
    // route to the same copyCode.
    view = finder.findRequiredView(source, R.id.tv_copy, "method 'copyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyCode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy1, "method 'copyCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.copyCode();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay on the views.
    target.recycerview = null;
    target.topBar = null;
    target.tv_invite_code = null;
    target.load_status_view = null;
    target.tv_code = null;
    target.qr_img = null;
    target.image = null;
    target.layout_invite = null;
    target.layout_action = null;
    target.tv_share = null;
  }
}
