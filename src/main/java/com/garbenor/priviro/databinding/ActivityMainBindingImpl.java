/*
 * Concrete binding for activity_main: it collects the root LinearLayout and the three id-tagged
 * views into an array, hands three of them to ActivityMainBinding, and tracks pending work in a
 * dirty-flag word. The layout has no variables and no observed fields, so a rebind only clears the
 * flags.
 */
package com.garbenor.priviro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.garbenor.priviro.R;
import com.valrinor.framework.ui.utils.FragmentTabHost;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.contentPanel, 1);
    sViewsWithIds.put(android.R.id.tabhost, 2);
    sViewsWithIds.put(android.R.id.tabcontent, 3);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * Nonzero means a rebind is pending; -1 marks a fresh object until invalidateAll sets 0x1.
   */
  private long dirtyFlags = -1L;

  public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order differs from index order: tabContent is index 3 and tabhost is index 2.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[3]
        , (FragmentTabHost) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root layout's tag is cleared before setRootTag(root) stores this binding on the root.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are read and reset under the lock so a concurrent invalidateAll is not lost; with no
      // variables there is nothing to apply.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

}
