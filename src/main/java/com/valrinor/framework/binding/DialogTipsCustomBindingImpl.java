/*
 * Binds one click listener to both dialog buttons. Setting it, either directly or through
 * setVariable with BR.onClickEvent, stores the listener, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then reads and clears the flags under the lock, and applies the listener when
 * bit 0x1 or the invalidate-all bit 0x2 is set.
 */
package com.valrinor.framework.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

public class DialogTipsCustomBindingImpl extends DialogTipsCustomBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Title and message have ids but no binding expressions, so they are found by id into slots 3
    // and 4. The buttons and the root are located by their tags into slots 0 to 2.
    viewsWithIds.put(com.valrinor.framework.R.id.title, 3);
    viewsWithIds.put(com.valrinor.framework.R.id.message, 4);
  }

  private long mDirtyFlags = -1L;

  public DialogTipsCustomBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  private DialogTipsCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll sets 0x2, so the first executeBindings applies the listener, even a null one,
    // before any setter runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    if (com.valrinor.framework.BR.onClickEvent == variableId) {
      setOnClickEvent((android.view.View.OnClickListener) variable);
    }
    else {
      // Any other id is rejected with false, and the binding stays unchanged.
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClickEvent(@Nullable android.view.View.OnClickListener OnClickEvent) {
    this.mOnClickEvent = OnClickEvent;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(com.valrinor.framework.BR.onClickEvent);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClickEvent = mOnClickEvent;

    // Example: after construction the flags are 0x2, and after setOnClickEvent they are 0x3.
    // Either way, masking with 0x3 gives a non-zero value and both buttons get the current
    // listener.
    if ((dirtyFlags & 0x3L) != 0) {
      this.firstButton.setOnClickListener(onClickEvent);
      this.secondButton.setOnClickListener(onClickEvent);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  /* flag mapping
      flag 0 (0x1L): onClickEvent
      flag 1 (0x2L): null
    flag mapping end*/
}
