/*
 * Connects item_photo_layout's root ConstraintLayout and its two ImageViews to
 * ItemPhotoLayoutBinding. mapBindings puts the root at slot 0, iv_photo at slot 1 and iv_delete at
 * slot 2 of a three-slot array. The private constructor casts them into the base constructor's
 * order. The root is then tagged with this binding, and a lock-guarded dirty-flag word reports and
 * clears pending rebinds; no variables are bound.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.priviro.contacts.R;

public class ItemPhotoLayoutBindingImpl extends ItemPhotoLayoutBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.iv_photo, 1);
		sViewsWithIds.put(R.id.iv_delete, 2);
	}
	// views
	@NonNull
	private final ConstraintLayout rootView;

	public ItemPhotoLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ItemPhotoLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base takes ivDelete first, so slot 2 comes before slot 1; swapping these would give
		// each field the other image.
		super(bindingComponent, root, 0
			, (ImageView) bindings[2]
			, (ImageView) bindings[1]
			);
		this.rootView = (ConstraintLayout) bindings[0] ;
		this.rootView.setTag(null);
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
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			// Clearing the flags to zero makes hasPendingBindings return false until the next
			// invalidateAll.
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
