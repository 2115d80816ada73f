package com.priviro.contacts.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

/**
 * The type UserRemarkActivity reads R.layout.activity_user_remark as: the remark field under its id
 * name et_remark. UserRemarkBinding (field remarkInput) extends it, so both names hold the one view.
 */
public abstract class ActivityUserRemarkBinding extends ViewDataBinding {
    @NonNull
    public final EditText etRemark;

    protected ActivityUserRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        EditText etRemark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etRemark = etRemark;
    }
}
