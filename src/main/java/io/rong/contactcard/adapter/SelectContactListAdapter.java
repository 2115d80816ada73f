/*
 * Binds each UserInfo to a row of item_layout_select_contact: a letter header, a display name and
 * an avatar loaded from a resource or a URL. The isShowTitle flag lets a caller turn every letter
 * header off, as ChooseFriendFragment does while a search is active. Otherwise only entries whose
 * isTop() is true show a header.
 */
package io.rong.contactcard.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.priviro.bc_base.adapter.ModelListAdapter;
import com.priviro.bc_base.entity.ListModel;
import com.priviro.bc_base.entity.UserInfo;
import com.valrinor.framework.abs.adapter.HeaderFooterRecyclerAdapter;
import com.valrinor.framework.utils.glid.ImageLoader;

import io.rong.contactcard.R;
import io.rong.contactcard.databinding.ItemLayoutSelectContactBinding;

public class SelectContactListAdapter extends ModelListAdapter<UserInfo, ListModel<UserInfo>> {
    /**
     * Defaults to true, so headers appear until setShowTitle(false) is called; it is read on each
     * bind, so a change shows only after the rows are bound again.
     */
    private boolean isShowTitle = true;

    public SelectContactListAdapter(Context activity) {
        super(activity, new ListModel<>());
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_layout_select_contact;
    }

    @Override
    public void onBindViewHolderHF(HeaderFooterRecyclerAdapter.BindingViewHolder holder, int position, UserInfo item) {
        ItemLayoutSelectContactBinding viewBinding = (ItemLayoutSelectContactBinding) holder.getBinding();

        // A header needs both the flag and isTop(); the letter text is set in either case, so a
        // reused row always carries the current item's letter.
        if (isShowTitle && item.isTop()) {
            viewBinding.tvLettersTitle.setVisibility(View.VISIBLE);
        } else viewBinding.tvLettersTitle.setVisibility(View.GONE);
        viewBinding.tvLettersTitle.setText(item.getFirstLetter());

        // A non-empty remark is shown; otherwise the nickname is shown.
        viewBinding.tvName.setText(TextUtils.isEmpty(item.getRemark()) ? item.getNickname() : item.getRemark());

        ImageLoader.loadResourceOrUrl(context, item.getPhoto(), viewBinding.ivHeader);

    }
}
