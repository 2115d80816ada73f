/*
 * Turns a layout id and the tag on an inflated root view into the matching generated binding, and
 * maps binding-variable ids and layout tags to names for the data binding library. Only
 * activity_main is registered: layoutCodes turns its resource id into the local code 1, and the
 * switch sends that code to ActivityMainBindingImpl once the root tag reads
 * "layout/activity_main_0". collectDependencies hands the library the mappers of other modules so
 * their layouts can be resolved too.
 */
package com.garbenor.priviro;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.garbenor.priviro.databinding.ActivityMainBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int ACTIVITY_MAIN_CODE = 1;

  private static final SparseIntArray layoutCodes = new SparseIntArray(1);

  static {
    // The stored 1 must match ACTIVITY_MAIN_CODE, or the switch below finds no case and the method
    // returns null.
    layoutCodes.put(R.layout.activity_main, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unregistered layout id yields 0 and falls through to return null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  ACTIVITY_MAIN_CODE: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(bindingComponent, view);
          }
          // Any other tag, for example "layout/activity_main_1", is rejected here instead of
          // returning null.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No multi-root layout is registered, so even for activity_main this only checks the first
    // view's tag and then returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list includes the download module's mapper, so its variable and layout lookups take part
    // as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(17);
    result.add(new com.amap.locationlib.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priviro.account.DataBinderMapperImpl());
    result.add(new com.priviro.bc_base.DataBinderMapperImpl());
    result.add(new com.priviro.contacts.DataBinderMapperImpl());
    result.add(new com.priviro.im.DataBinderMapperImpl());
    result.add(new com.priviro.mine.DataBinderMapperImpl());
    result.add(new com.jrmf360.rylib.DataBinderMapperImpl());
    result.add(new com.garbenor.download.DataBinderMapperImpl());
    result.add(new com.umeng.sdk.DataBinderMapperImpl());
    result.add(new com.valrinor.framework.DataBinderMapperImpl());
    result.add(new io.rong.callkit.DataBinderMapperImpl());
    result.add(new io.rong.calllib.DataBinderMapperImpl());
    result.add(new io.rong.contactcard.DataBinderMapperImpl());
    result.add(new io.rong.imkit.DataBinderMapperImpl());
    result.add(new io.rong.imlib.DataBinderMapperImpl());
    result.add(new io.rong.sight.DataBinderMapperImpl());
    return result;
  }
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      // These ids match the constants in BR: 0 is ALL and 1 is onClickEvent.
      sKeys.put(1, "onClickEvent");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
    }
  }
}
