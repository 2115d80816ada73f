/*
 * Connects item_user_circle's root ConstraintLayout, its photo ImageView and three TextViews to
 * ItemUserCircleBinding. The static table gives iv_photo, tv_title, tv_time and tv_comment_count
 * slots 1 to 4 of a five-slot array from mapBindings, with the root at slot 0. The private
 * constructor casts them in the base constructor's order. The root is tagged with this binding,
 * and one lock-guarded dirty-flag word marks pending rebinds, which executeBindings clears without
 * touching any view.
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
import android.widget.TextView;

import com.priviro.contacts.R;

public class ItemUserCircleBindingImpl extends ItemUserCircleBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.iv_photo, 1);
		sViewsWithIds.put(R.id.tv_title, 2);
		sViewsWithIds.put(R.id.tv_time, 3);
		sViewsWithIds.put(R.id.tv_comment_count, 4);
	}
	// views
	@NonNull
	private final ConstraintLayout rootView;

	public ItemUserCircleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private ItemUserCircleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The base order is ivPhoto, tvCommentCount, tvTime, tvTitle, so the slots read 1, 4, 3,
		// 2; tvTitle, for example, comes from slot 2 (tv_title).
		super(bindingComponent, root, 0
			, (ImageView) bindings[1]
			, (TextView) bindings[4]
			, (TextView) bindings[3]
			, (TextView) bindings[2]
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
		// Nothing is stored, and any variable id is reported as set.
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
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
