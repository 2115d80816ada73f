/*
 * Shows the contact list with a letter index bar. Paging and pull-to-refresh are turned off, and
 * the data comes from ChooseContactSelfDataSource. onEndRefresh appends each loaded result to
 * allList, the full copy, and to adapterList, the list shown, and sets the index letters. filter
 * rebuilds adapterList from allList on each keystroke sent by ChooseFriendActivity. A tap reports
 * the entry at that position to the OnSelectListener.
 */
package io.rong.contactcard.choose;

import android.text.TextUtils;
import android.view.View;

import com.priviro.bc_base.entity.ListModel;
import com.priviro.bc_base.entity.UserInfo;
import com.priviro.bc_base.task.ChooseContactSelfDataSource;
import com.shizhefei.view.coolrefreshview.CoolRefreshView;
import com.valrinor.framework.abs.BaseIndexBarFragment;
import com.valrinor.framework.abs.adapter.HeaderFooterRecyclerAdapter;
import com.valrinor.framework.mvchelper.mvc.CacheQuery;
import com.valrinor.framework.mvchelper.mvc.DataSource;
import com.valrinor.framework.mvchelper.mvc.LoadViewFactory;
import com.valrinor.framework.mvchelper.mvc.MVCHelper;
import com.valrinor.framework.mvchelper.mvc.RefreshStateListener;
import com.valrinor.framework.ui.helper.MVCCoolHelper;

import io.rong.contactcard.adapter.SelectContactListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseFriendFragment
        extends BaseIndexBarFragment<UserInfo, ListModel<UserInfo>>
        implements RefreshStateListener<ListModel<UserInfo>> {
    /**
     * Set by the activity through setSelectListener; itemClicked needs it to be non-null.
     */
    private OnSelectListener onSelectListener;
    /**
     * Every contact loaded so far; filter reads it but never changes it.
     */
    private List<UserInfo> allList = new ArrayList<>();
    /**
     * Contacts found in this list get setSelect(true) when they match a search.
     */
    private List<UserInfo> selectList = new ArrayList<>();
    /**
     * Cleared at the start of each filter call, rebuilt, then handed to the adapter.
     */
    private List<UserInfo> adapterList = new ArrayList<>();

    @Override
    public void onInit() {
        // Paging and the pull gesture are turned off, so the list comes from the initial load
        // only.
        mvcHelper.setAutoLoadMore(false);
        funnyRefreshView.setEnabled(false);
        // Registers this fragment so that onEndRefresh receives the loaded data.
        setOnStateChangeListener(this);
    }

    @Override
    public MVCHelper<ListModel<UserInfo>> getMvcHelper(CoolRefreshView cv) {
        MVCHelper<ListModel<UserInfo>> messageMVCHelper = new MVCCoolHelper<>(cv);
        // No load-more footer, in line with paging being off.
        messageMVCHelper.setLoadMoreView((LoadViewFactory.LoadMoreView) null);
        return messageMVCHelper;
    }

    @Override
    public HeaderFooterRecyclerAdapter<UserInfo, ListModel<UserInfo>> getAdapter() {
        return new SelectContactListAdapter(activity);
    }

    @Override
    public DataSource<ListModel<UserInfo>> getDataSource() {
        return new ChooseContactSelfDataSource();
    }

    @Override
    public void onEndRefresh(CacheQuery<ListModel<UserInfo>> query, ListModel<UserInfo> data) {
        // A null result or a null list leaves both lists and the index bar unchanged.
        if (data != null && data.getList() != null) {
            // Results are appended to what is already held rather than replacing it.
            allList.addAll(data.getList());
            adapterList.addAll(data.getList());
            indexBar.setLetters(data.getIndex());
        }
    }

    @Override
    public List<UserInfo> getListData() {
        // Returns the full list, not the filtered adapterList.
        return allList;
    }

    @Override
    public void itemClicked(HeaderFooterRecyclerAdapter.BindingViewHolder holder, int position) {
        // Reads the adapter's current data, so during a search the position refers to the filtered
        // list.
        UserInfo item = adapter.getData().getList().get(position);
        // The second argument is the size of that same list.
        onSelectListener.onItemSelect(item,adapter.getData().getList().size());
    }


    /**
     * Empty text restores every contact, the letter titles and the index bar. Otherwise it keeps
     * contacts whose remark, or nickname when the remark is null or empty, contains the text. The match is
     * case-sensitive, and index bar and titles are hidden because the matches no longer form
     * letter groups.
     */
    public void filter(CharSequence searchText) {
        adapterList.clear();
        if (!TextUtils.isEmpty(searchText)) {
            indexBar.setVisibility(View.GONE);
            for (UserInfo model : allList) {
                String userName = model.getRemark();
                // A null or empty remark falls back to the nickname.
                if (TextUtils.isEmpty(userName)) {
                    userName = model.getNickname();
                }

                // The match is case-sensitive: for example, searching "an" matches "Dana" but not
                // "ANNA".
                if (userName.contains(searchText)) {
                    // A match that is already in selectList is marked as selected before it is
                    // shown.
                    if (selectList.contains(model)) {
                        model.setSelect(true);
                    }
                    adapterList.add(model);
                }
            }
            ((SelectContactListAdapter) adapter).setShowTitle(false);
        } else {
            adapterList.addAll(allList);
            indexBar.setVisibility(View.VISIBLE);
            ((SelectContactListAdapter) adapter).setShowTitle(true);
        }
        // Both branches end here, handing the rebuilt adapterList to the adapter.
        adapter.notifyListDataChanged(adapterList, true);
    }

    /**
     * Implemented by ChooseFriendActivity; onItemSelect carries the tapped entry and the size of
     * the list shown.
     */
    interface OnSelectListener {
        void onItemSelect(UserInfo item,int size);

        void onItemSelectList(ArrayList<UserInfo> list);
    }

    public void setSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
