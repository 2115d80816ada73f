/*
 * Resolves layout resources to binding classes for the data binding runtime. A static table turns
 * each of seven layout ids into a small local index. getDataBinder switches on that index, checks
 * the root view's tag against the expected "layout/<name>_0" string and constructs the matching
 * binding. InnerLayoutIdLookup goes the other way, from tag to layout id, and InnerBrLookup turns
 * bindable property ids back into names. Layouts outside these tables yield null or 0, which
 * leaves them to the mapper returned by collectDependencies.
 */
package com.valrinor.framework;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.valrinor.framework.binding.ActivityCameraBindingImpl;
import com.valrinor.framework.binding.DialogTipsCustomBindingImpl;
import com.valrinor.framework.binding.IndexBarRefreshBinding;
import com.valrinor.framework.binding.ItemMoreTagBindingImpl;
import com.valrinor.framework.binding.ListContentBinding;
import com.valrinor.framework.binding.RefreshRecyclerBinding;
import com.valrinor.framework.binding.TitleRecyclerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITY_CAMERA = 1;

  private static final int LAYOUT_DIALOGTIPSCUSTOM = 2;

  private static final int LAYOUT_ITEMMORETAG = 3;

  private static final int LAYOUT_LAYOUTNOREFRESHWIDGETRECYCLERVIEW = 4;

  private static final int LAYOUT_WIDGETINDEXBARRECYCLERVIEW = 5;

  private static final int LAYOUT_WIDGETLIST = 6;

  private static final int LAYOUT_WIDGETRECYCLERVIEW = 7;

  /**
   * Keys are R.layout ids and values are the local indexes 1 to 7. Index 0 is never used because
   * SparseIntArray.get returns 0 for an absent key, which the lookups below treat as unknown.
   */
  private static final SparseIntArray LAYOUT_ID_MAP = new SparseIntArray(7);

  static {
    LAYOUT_ID_MAP.put(R.layout.activity_camera, LAYOUT_ACTIVITY_CAMERA);
    LAYOUT_ID_MAP.put(R.layout.dialog_tips_custom, LAYOUT_DIALOGTIPSCUSTOM);
    LAYOUT_ID_MAP.put(R.layout.item_more_tag, LAYOUT_ITEMMORETAG);
    LAYOUT_ID_MAP.put(R.layout.layout_no_refresh_widget_recyclerview, LAYOUT_LAYOUTNOREFRESHWIDGETRECYCLERVIEW);
    LAYOUT_ID_MAP.put(R.layout.widget_index_bar_recyclerview, LAYOUT_WIDGETINDEXBARRECYCLERVIEW);
    LAYOUT_ID_MAP.put(R.layout.widget_list, LAYOUT_WIDGETLIST);
    LAYOUT_ID_MAP.put(R.layout.widget_recyclerview, LAYOUT_WIDGETRECYCLERVIEW);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.item_more_tag gives 3, while a layout not in the table gives 0 and
    // falls through to the null return.
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root carries no tag is treated as an error, not as an unknown layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITY_CAMERA: {
          // The tag must match exactly; any other tag for a known layout throws
          // IllegalArgumentException instead of returning null.
          if("layout/activity_camera_0".equals(tag)) {
            return new ActivityCameraBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_camera is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIPSCUSTOM: {
          if("layout/dialog_tips_custom_0".equals(tag)) {
            return new DialogTipsCustomBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tips_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMORETAG: {
          if("layout/item_more_tag_0".equals(tag)) {
            return new ItemMoreTagBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_more_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOREFRESHWIDGETRECYCLERVIEW: {
          if("layout/layout_no_refresh_widget_recyclerview_0".equals(tag)) {
            return new TitleRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_refresh_widget_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETINDEXBARRECYCLERVIEW: {
          if("layout/widget_index_bar_recyclerview_0".equals(tag)) {
            return new IndexBarRefreshBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_index_bar_recyclerview is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETLIST: {
          if("layout/widget_list_0".equals(tag)) {
            return new ListContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_list is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETRECYCLERVIEW: {
          if("layout/widget_recyclerview_0".equals(tag)) {
            return new RefreshRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for widget_recyclerview is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from LAYOUT_ID_MAP, since every local index 1 to 7 either
    // returns or throws above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = LAYOUT_ID_MAP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; a missing tag throws, and otherwise the method
      // returns null.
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
    // Reverse of the switch above: "layout/widget_list_0" gives R.layout.widget_list, while an
    // unknown tag finds no entry and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids other than 0 and 1, so an unknown BR id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from the data binding base adapters library, so the runtime also consults it
    // for layouts and ids not listed here.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, its table is built only when convertBrIdToString first touches
   * sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickEvent");
    }
  }

  /**
   * Built only on the first getLayoutId call with a non-null tag, because the nested class
   * initializes on first access.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_camera_0", R.layout.activity_camera);
      sKeys.put("layout/dialog_tips_custom_0", R.layout.dialog_tips_custom);
      sKeys.put("layout/item_more_tag_0", R.layout.item_more_tag);
      sKeys.put("layout/layout_no_refresh_widget_recyclerview_0", R.layout.layout_no_refresh_widget_recyclerview);
      sKeys.put("layout/widget_index_bar_recyclerview_0", R.layout.widget_index_bar_recyclerview);
      sKeys.put("layout/widget_list_0", R.layout.widget_list);
      sKeys.put("layout/widget_recyclerview_0", R.layout.widget_recyclerview);
    }
  }
}
