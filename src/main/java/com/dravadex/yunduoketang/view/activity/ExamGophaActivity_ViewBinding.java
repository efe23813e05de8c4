/*
 * Wires ExamGophaActivity to its layout. The constructor looks up each required view under the
 * source view, casts it into the activity's field, and attaches debounced listeners that call
 * back() and option(). The two clickable views are also kept here so that unbind can detach their
 * listeners after it nulls the activity's fields.
 */
package com.dravadex.yunduoketang.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.view.widget.EmptyHintView;

/**
 * Finds the exam list's views by id, stores them in its fields and sends the back and menu
 * clicks to its methods; unbind undoes all of it.
 */
public class ExamGophaActivity_ViewBinding implements Unbinder {
  private ExamGophaActivity target;

  private View backClickView;
  private View menuClickView;

  public ExamGophaActivity_ViewBinding(ExamGophaActivity target) {
    // With no source given, lookups start at the window's decor view, so the activity's layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExamGophaActivity_ViewBinding(final ExamGophaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.toolbar_left, "field 'mBack' and method 'back'");
    target.mBack = Utils.castView(view, R.id.toolbar_left, "field 'mBack'", Button.class);
    // Kept so that unbind can remove this listener later.
    backClickView = view;
    // The debouncing listener ignores further clicks until it re-enables, so a quick double tap
    // calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mMenu' and method 'option'");
    target.mMenu = Utils.castView(view, R.id.toolbar_right, "field 'mMenu'", Button.class);
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.option();
      }
    });
    target.mSimulateList = Utils.findRequiredViewAsType(source, R.id.subject_simulate_list, "field 'mSimulateList'", RecyclerView.class);
    target.li_content = Utils.findRequiredView(source, R.id.li_content, "field 'li_content'");
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.my_favorite_empty, "field 'emptyView'", EmptyHintView.class);
  }

  @Override
  public void unbind() {
    ExamGophaActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws here instead of touching views
    // that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mMenu = null;
    target.mSimulateList = null;
    target.li_content = null;
    target.emptyView = null;

    // The listeners hold the activity, so detaching them stops the views from keeping it
    // reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
  }
}
