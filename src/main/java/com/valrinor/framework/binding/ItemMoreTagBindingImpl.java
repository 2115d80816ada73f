/*
 * Binding for a layout whose root view is itself the TextView. No views are looked up by id:
 * mapBindings fills a single slot, and slot 0 becomes tagText. With no variables, executeBindings
 * does nothing beyond clearing the dirty flags.
 */
package com.valrinor.framework.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class ItemMoreTagBindingImpl extends ItemMoreTagBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;
  @Nullable
  private static final SparseIntArray viewsWithIds = null;

  private long mDirtyFlags = -1L;

  public ItemMoreTagBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 1 is the size of the bindings array; includes and viewsWithIds are both null because only
    // the root is mapped.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
  }
  private ItemMoreTagBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[0]
        );
    // tagText is the root view, so this clears the layout tag that the mapper matched.
    this.tagText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        return variableSet;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
