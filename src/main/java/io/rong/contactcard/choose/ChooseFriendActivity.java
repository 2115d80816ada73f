/*
 * Lets the user pick one contact. It hosts ChooseFriendFragment in fl_container and forwards every
 * change in the search box to the fragment's filter. The fragment calls back through
 * OnSelectListener. onItemSelect turns the tapped entry into an io.rong.imlib UserInfo, returns it
 * under "contact" and the list size under "size" with RESULT_OK, and finishes.
 */
package io.rong.contactcard.choose;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;

import com.alibaba.android.arouter.launcher.ARouter;
import com.priviro.bc_base.entity.UserInfo;
import com.valrinor.framework.abs.BaseActivity;
import com.valrinor.framework.abs.contract.BaseContract;

import io.rong.contactcard.R;
import io.rong.contactcard.databinding.ContactActivityChooseFriendBinding;

import java.util.ArrayList;

public class ChooseFriendActivity
        extends BaseActivity<BaseContract.BasePresenter>
        implements TextWatcher, ChooseFriendFragment.OnSelectListener {
    /**
     * Created in initialize and null before that, which onTextChanged checks.
     */
    private ChooseFriendFragment chooseFriendFragment = null;
    private ArrayList<UserInfo> selectList = null;
    @Override
    public BaseContract.BasePresenter initPresenter() {
        return null ;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.contact_activity_choose_friend;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true ;
    }

    @Override
    public void initialize() {
        // Runs ARouter field injection for this activity before the views are set up.
        ARouter.getInstance().inject(this);
        final ContactActivityChooseFriendBinding viewBinding = (ContactActivityChooseFriendBinding) rootDataBinding;
        chooseFriendFragment = new ChooseFriendFragment();
        // The listener is set before the fragment is added, because the fragment's itemClicked
        // calls it without a null check.
        chooseFriendFragment.setSelectListener(this);
        addFragment(chooseFriendFragment, R.id.fl_container);
        // The watcher is registered last, after the fragment exists.
        viewBinding.etAutoSearch.addTextChangedListener(this);
    }



    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text can change before the fragment is attached; isAdded skips the filter call until it
        // is.
        if (chooseFriendFragment != null && chooseFriendFragment.isAdded()) {
            chooseFriendFragment.filter(s);
        }
    }

    @Override
    public void onItemSelect(UserInfo item,int size) {
        Intent intent = new Intent();
        // The userId, nickname and photo are copied into the model, with the photo string parsed
        // into a Uri. The "size" extra is the number of entries in the adapter's list when the tap
        // happened, so during a search it counts only the matches.
        intent.putExtra("contact",new io.rong.imlib.model.UserInfo(item.getUserId(),item.getNickname(), Uri.parse(item.getPhoto())));
        intent.putExtra("size",size);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemSelectList(ArrayList<UserInfo> list) {
        // Holds the list passed by the fragment in a field.
        selectList = list;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

}
