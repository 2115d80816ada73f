/*
 * Connects the activity_choose_friend layout's root LinearLayout, its search EditText and its
 * FrameLayout container to the fields of ActivityChooseFriendBinding. The public constructor has
 * mapBindings walk the inflated tree into a three-slot array, with the root at slot 0 and the two
 * ids at the slots set in the static table. The private constructor then casts each slot to its
 * field's type. One dirty-flag word, guarded by this object's lock, marks a pending rebind; the
 * layout binds no variables, so executeBindings only clears it.
 */
package com.priviro.contacts.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.priviro.contacts.R;

public class ActivityChooseFriendBindingImpl extends ActivityChooseFriendBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slot numbers must stay below the array size of 3 passed to mapBindings.
		sViewsWithIds.put(R.id.et_auto_search, 1);
		sViewsWithIds.put(R.id.fl_container, 2);
	}
	// views
	@NonNull
	private final LinearLayout rootView;

	public ActivityChooseFriendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	private ActivityChooseFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero local fields means onFieldChange never receives an observable.
		super(bindingComponent, root, 0
			, (EditText) bindings[1]
			, (FrameLayout) bindings[2]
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
