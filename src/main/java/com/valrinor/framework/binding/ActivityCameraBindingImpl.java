/*
 * Concrete binding for the camera layout. mapBindings fills two slots: the root ConstraintLayout
 * at 0 and the view with id jcameraview at 1. The constructor hands slot 1 up as cameraView. No
 * variables are bound, so setVariable stores nothing and executeBindings only clears the dirty
 * flags.
 */
package com.valrinor.framework.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

public class ActivityCameraBindingImpl extends ActivityCameraBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;
  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // The 1 is the bindings array slot for this id; the 2 passed to mapBindings is the array
    // length.
    viewsWithIds.put(com.valrinor.framework.R.id.jcameraview, 1);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set. invalidateAll in the constructor narrows it to 0x1, which
   * hasPendingBindings reports until executeBindings resets it to 0.
   */
  private long mDirtyFlags = -1L;

  public ActivityCameraBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  private ActivityCameraBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.valrinor.framework.imagepicker.camera.JCameraView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the binding tag that mapBindings used to find the root.
    this.mboundView0.setTag(null);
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
