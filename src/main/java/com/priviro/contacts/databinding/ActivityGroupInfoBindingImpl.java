/*
 * Builds the activity_group_info binding. mapBindings fills a 25-slot array with the root at slot
 * 0 and each id at the slot the static table gives it. The private constructor casts those slots
 * into the base class's 24 fields, in that class's parameter order, and afterwards the root
 * carries this binding. A dirty-flag word under this object's lock marks a pending rebind; with no
 * variables or observables, executeBindings only clears it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priviro.contacts.R;

public class ActivityGroupInfoBindingImpl extends ActivityGroupInfoBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		// Slots 1 to 24 are assigned here. The super call picks views by slot number, not by
		// position in this list.
		sViewsWithIds.put(R.id.ll_nick_name, 1);
		sViewsWithIds.put(R.id.iv_group_head, 2);
		sViewsWithIds.put(R.id.tv_group_name, 3);
		sViewsWithIds.put(R.id.iv_update_name, 4);
		sViewsWithIds.put(R.id.rl_update_head, 5);
		sViewsWithIds.put(R.id.rl_group_introduce, 6);
		sViewsWithIds.put(R.id.tv_group_introduce_label, 7);
		sViewsWithIds.put(R.id.tv_group_introduce, 8);
		sViewsWithIds.put(R.id.iv_group_introduce, 9);
		sViewsWithIds.put(R.id.rl_group_qr_code, 10);
		sViewsWithIds.put(R.id.rl_group_notice, 11);
		sViewsWithIds.put(R.id.tv_group_notice_label, 12);
		sViewsWithIds.put(R.id.tv_group_notice, 13);
		sViewsWithIds.put(R.id.iv_group_notice, 14);
		sViewsWithIds.put(R.id.rl_group_admin, 15);
		sViewsWithIds.put(R.id.rl_system_notice, 16);
		sViewsWithIds.put(R.id.cb_notice_state, 17);
		sViewsWithIds.put(R.id.system_notice_state, 18);
		sViewsWithIds.put(R.id.rl_chat_record, 19);
		sViewsWithIds.put(R.id.rl_chat_file, 20);
		sViewsWithIds.put(R.id.tv_group_num, 21);
		sViewsWithIds.put(R.id.ll_invite_friend, 22);
		sViewsWithIds.put(R.id.ll_my_nick, 23);
		sViewsWithIds.put(R.id.tv_my_nick, 24);
	}
	// views
	@NonNull
	private final LinearLayout rootView;

	public ActivityGroupInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Size 25 is the root at slot 0 plus the 24 ids above. Adding an id requires raising it.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
	}
	private ActivityGroupInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each cast follows the base constructor's parameter order; for example, its first
		// argument, tvCbNoticeState, is slot 17 (cb_notice_state). A view whose type does not
		// match its cast throws ClassCastException here.
		super(bindingComponent, root, 0
			, (TextView) bindings[17]
			, (ImageView) bindings[2]
			, (ImageView) bindings[9]
			, (ImageView) bindings[14]
			, (ImageView) bindings[4]
			, (LinearLayout) bindings[22]
			, (LinearLayout) bindings[1]
			, (RelativeLayout) bindings[20]
			, (RelativeLayout) bindings[19]
			, (RelativeLayout) bindings[15]
			, (RelativeLayout) bindings[6]
			, (RelativeLayout) bindings[11]
			, (RelativeLayout) bindings[10]
			, (LinearLayout) bindings[16]
			, (RelativeLayout) bindings[5]
			, (TextView) bindings[18]
			, (TextView) bindings[8]
			, (TextView) bindings[7]
			, (TextView) bindings[3]
			, (TextView) bindings[13]
			, (TextView) bindings[12]
			, (TextView) bindings[21]
			, (LinearLayout) bindings[23]
			, (TextView) bindings[24]
			);
		this.rootView = (LinearLayout) bindings[0] ;
		// Clears the root's own tag before setRootTag links this binding to the root.
		this.rootView.setTag(null);
		setRootTag(root);
		// Replaces the initial all-ones flags with 0x1 and requests a rebind, so the first
		// executeBindings has a pending bit to clear.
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
			// Returns true from construction until executeBindings runs, and again after each
			// invalidateAll.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// The layout declares no variables; nothing is stored, and every id is reported as set.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// Reading and resetting the flags under the lock means a concurrent invalidateAll is
		// either taken now or left pending for the next pass.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
}
