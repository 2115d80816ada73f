/*
 * Connects item_layout_search_group's root LinearLayout, ImageView iv_header and TextView tv_name
 * to ItemLayoutSearchGroupBinding. mapBindings places the root at slot 0 and the two ids at slots
 * 1 and 2 of a three-slot array. The private constructor casts them in the base constructor's
 * order, which here matches slot order. The binding tags the root and keeps one lock-guarded
 * dirty-flag word, used only to report and clear a pending rebind.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priviro.contacts.R;

public class ItemLayoutSearchGroupBindingImpl extends ItemLayoutSearchGroupBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.iv_header, 1);
		sViewsWithIds.put(R.id.tv_name, 2);
	}
	// views
	@NonNull
	private final LinearLayout rootView;

	public ItemLayoutSearchGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// The 3 covers the root plus two ids; a table slot of 3 or more would not fit in the
		// array.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ItemLayoutSearchGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[1]
			, (TextView) bindings[2]
			);
		this.rootView = (LinearLayout) bindings[0] ;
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
		// Returns false because no observable is registered, the local field count being 0.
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
