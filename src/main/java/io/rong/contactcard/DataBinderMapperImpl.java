/*
 * Maps this module's two layouts to their binding classes, in both directions. getDataBinder turns
 * a layout resource id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag and builds the binding for that layout. getLayoutId goes from a tag string back
 * to a layout id through InnerLayoutIdLookup, and convertBrIdToString turns a variable id into its
 * name. collectDependencies lists the mappers of the modules this one depends on.
 */
package io.rong.contactcard;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import io.rong.contactcard.databinding.ContactActivityChooseFriendBindingImpl;
import io.rong.contactcard.databinding.ItemLayoutSelectContactBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means the
   * layout is not one of these two.
   */
  private static final int LAYOUT_CONTACTACTIVITYCHOOSEFRIEND = 1;

  private static final int LAYOUT_ITEMLAYOUTSELECTCONTACT = 2;

  /**
   * Keys are R.layout ids and values are the local constants above; the capacity of 2 fits the two
   * layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_activity_choose_friend, LAYOUT_CONTACTACTIVITYCHOOSEFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_layout_select_contact, LAYOUT_ITEMLAYOUTSELECTCONTACT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, and the method returns null without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to a binding, so it throws instead
      // of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CONTACTACTIVITYCHOOSEFRIEND: {
          // The tag must equal the layout path with the suffix _0, the same string used as a key
          // in InnerLayoutIdLookup; any other tag for this layout throws and reports the received
          // value.
          if("layout/contact_activity_choose_friend_0".equals(tag)) {
            return new ContactActivityChooseFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_activity_choose_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTSELECTCONTACT: {
          if("layout/item_layout_select_contact_0".equals(tag)) {
            return new ItemLayoutSelectContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_select_contact is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks the first view's tag; neither layout gets a binding
    // here, so the result is null after the check.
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
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/item_layout_select_contact_0" gives R.layout.item_layout_select_contact;
    // any other string finds no entry and gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids with no entry give null; 0 gives "_all" and 1 gives "onClickEvent".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Eight mappers are added, which matches the initial capacity.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new com.amap.locationlib.DataBinderMapperImpl());
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priviro.bc_base.DataBinderMapperImpl());
    result.add(new com.garbenor.download.DataBinderMapperImpl());
    result.add(new com.umeng.sdk.DataBinderMapperImpl());
    result.add(new com.valrinor.framework.DataBinderMapperImpl());
    result.add(new io.rong.imkit.DataBinderMapperImpl());
    result.add(new io.rong.imlib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table from binding variable id to variable name, filled when the class is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "onClickEvent");
    }
  }

  /**
   * The reverse of the tag check in getDataBinder: it maps a tag string to its layout id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/contact_activity_choose_friend_0", io.rong.contactcard.R.layout.contact_activity_choose_friend);
      sKeys.put("layout/item_layout_select_contact_0", io.rong.contactcard.R.layout.item_layout_select_contact);
    }
  }
}
