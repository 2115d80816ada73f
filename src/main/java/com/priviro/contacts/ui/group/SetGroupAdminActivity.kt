/*
 * Lists the members that a group-member data source returns for the group, and lets the user add
 * or remove group admins. The footer button opens the friend chooser with this screen's request
 * code. When the chooser returns RESULT_OK, the list reloads. A long press on a row asks for
 * confirmation and then runs DeleteAdminTask. On success, the row is dropped locally and a
 * group-member refresh event is posted.
 */
package com.priviro.contacts.ui.group

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.util.AppConfig
import com.priviro.bc_base.task.GroupFilterDataSource
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.group.MemberBean
import com.priviro.contacts.R
import com.priviro.contacts.adapter.GroupContactListAdapter
import com.priviro.contacts.task.DeleteAdminTask
import com.google.gson.JsonObject
import com.shizhefei.view.coolrefreshview.CoolRefreshView
import com.valrinor.framework.abs.BaseRecyclerActivity
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.api.SimpleTaskCallback
import com.valrinor.framework.mvchelper.mvc.IAsyncDataSource
import com.valrinor.framework.mvchelper.mvc.IDataAdapter
import com.valrinor.framework.mvchelper.mvc.OnRefreshEndListener
import com.valrinor.framework.ui.dialog.DialogHelper
import com.valrinor.framework.ui.helper.MVCCoolHelper
import com.valrinor.framework.utils.EventBus2

/**
 * 群聊 -群管理 -设置群管理
 */
@Route(path = "/contacts/set_group_admin_activity")
class SetGroupAdminActivity : BaseRecyclerActivity<MemberBean, ListModel<MemberBean>>(), OnRefreshEndListener<ListModel<MemberBean>> {
    /**
     * These fields are filled from the route's extras by ARouter.inject. groupId is later read
     * with !!, so a route that omits it throws in getDataSource and in the delete confirmation.
     */
    @JvmField @Autowired var groupId: String? = null
    @JvmField @Autowired var userName: String? = null
    @JvmField @Autowired var groupName: String? = null

    override fun onInit() {
        ARouter.getInstance().inject(this)
        // Registers this activity for refresh-end callbacks, which onEndRefresh receives and
        // ignores.
        setOnStateChangeListener(this)

    }

    override fun addHeadViews(adapter: AbsRecyclerAdapter<MemberBean, ListModel<MemberBean>>?) {
        // The add-admin control is attached as a footer rather than a header, so it sits below the
        // member rows.
        val footerView = View.inflate(this, R.layout.set_admin_footer_view, null)
        val textView = footerView.findViewById<TextView>(R.id.tv_add_group_admin)!!
        adapter?.addFooter(footerView)
        textView.setOnClickListener(View.OnClickListener {
            // The chooser gets the action, the group fields and REQUEST_CODE_SET_ADMIN, which
            // makes its result arrive in onActivityResult.
            ARouter.getInstance().build("/contacts/choose_friend_activity")
                    .withString("action", "set_group_admin")
                    .withString("groupId", groupId)
                    .withString("userName", userName)
                    .withString("groupName", groupName)
                    .navigation(this@SetGroupAdminActivity, REQUEST_CODE_SET_ADMIN)
        })
    }

    override fun onItemLongClick(vh: AbsRecyclerAdapter.BaseViewHolder<*>?, position: Int) {
        val list = adapter.data.list
        // The current login user is matched by userId, so a long press on their own row returns
        // before any dialog is shown.
        val member = list[position]
        //不能移除当前登录用户自己
        if (member.userId == AppConfig.instance.getUser().userId) {
            return
        }
        //移除管理员
        DialogHelper.AlertBuilder(this).setTitle("移除管理员").setMessage("确定要移除该管理员吗？")
                .setNegativeButton("取消",null)
                .setPositiveButton("确定",DialogInterface.OnClickListener{ _, _ ->
                    getTaskHelper().execute(DeleteAdminTask(groupId!!, member.userId!!, member.nickname!!), object : SimpleTaskCallback<JsonObject>() {
                        override fun onSuccess3(tag: Any?, result: JsonObject?) {
                            // The row at the captured position is removed from the adapter's list
                            // in place, with no network reload.
                            list.removeAt(position)
                            adapter.notifyItemRemoved(position)
                            adapter.notifyDataSetChanged()
                            // Other listeners for "refresh_group_member" receive this groupId, so
                            // they can reload their member lists.
                            EventBus2.getInstance().post("refresh_group_member", groupId)
                        }
                    })
                }).create().show()
    }


    override fun getMvcHelper(coolRefreshView: CoolRefreshView?): MVCCoolHelper<ListModel<MemberBean>> {
        val mvcHelper = MVCCoolHelper<ListModel<MemberBean>>(coolRefreshView)
        // A null listener is passed, so no refresh listener is set on the helper.
        mvcHelper.setRefreshListener(null)
        return mvcHelper
    }

    override fun getAdapter(): AbsRecyclerAdapter<MemberBean, ListModel<MemberBean>>? = GroupContactListAdapter(this , "SetGroupAdmin")

    /**
     * Loads members for groupId with the second argument fixed at 1.
     */
    override fun getDataSource(): IAsyncDataSource<ListModel<MemberBean>>? = GroupFilterDataSource(groupId!!, 1)

    override fun onEndRefresh(adapter: IDataAdapter<ListModel<MemberBean>>?, result: ListModel<MemberBean>?) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled chooser, or any result other than RESULT_OK, leaves the list as it is.
        if (resultCode != RESULT_OK){
            return
        }

        //选择管理员返回后刷新列表
        refresh()

    }

    companion object {
        /**
         * Only the request code is checked on the way back, not this constant, so any RESULT_OK
         * result triggers a refresh.
         */
        const val REQUEST_CODE_SET_ADMIN :Int  = 2361
    }

}
