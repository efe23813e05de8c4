package com.dravadex.yunduoketang.view.fragment.base;

import android.view.View;

import butterknife.Unbinder;

/**
 * BaseFragment binds no views of its own; its subclasses' bindings extend this one.
 */
public class BaseFragment_ViewBinding implements Unbinder {

  public BaseFragment_ViewBinding(BaseFragment target, View source) {
  }

  @Override
  public void unbind() {
  }
}
