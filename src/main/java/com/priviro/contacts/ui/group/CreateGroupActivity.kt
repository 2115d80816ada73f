/*
 * Lets the user name a new group, optionally pick an avatar, and create the group from contacts
 * passed in the launching intent. The same contact list feeds the member list adapter and the
 * comma-separated id string sent to the presenter. A header view holds the name field, avatar and
 * member count. The menu action checks the name and hands the picked image path (or nothing) to
 * the presenter. uploadSuccess then calls createGroup with the first uploaded path, if any, and
 * createGroupSuccess opens the group conversation, posts the new id and finishes with RESULT_OK.
 */
package com.priviro.contacts.ui.group

import android.app.Activity
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.ImService.ImRongService
import com.priviro.bc_base.entity.UserInfo
import com.priviro.bc_base.util.AppConfig
import com.priviro.bc_base.view.PictureDialogFragment
import com.priviro.contacts.R
import com.priviro.contacts.adapter.MemberListAdapter
import com.priviro.contacts.contract.CreateGroupContract
import com.priviro.contacts.presenter.CreateGroupPresenter
import com.valrinor.framework.abs.NoRefreshRecyclerActivity
import com.valrinor.framework.abs.adapter.AbsRecyclerAdapter
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.glid.ImageLoader

import io.rong.imlib.model.Conversation

import org.jetbrains.anko.bundleOf

@Route(path = "/contacts/create_group_activity")
class CreateGroupActivity : NoRefreshRecyclerActivity<UserInfo, List<UserInfo>>(), CreateGroupContract.View {

    var  tvGroupName: EditText? = null
    var tvMemberCount: TextView? = null
    var ivGroupHead: ImageView? = null

    private var createGroupPresenter: CreateGroupPresenter? = null
    /**
     * groupName holds the local image path picked in the dialog, not the typed name; an empty
     * value means no avatar was chosen.
     */
    var groupName :String? = ""
    /**
     * photoPath holds the trimmed text of the name field, set on each menu tap; the !! uses in
     * uploadSuccess and createGroupSuccess rely on that tap having run first.
     */
    var photoPath :String? = ""
    var contactList :ArrayList<UserInfo>? =  null

    override fun initPresenter(): CreateGroupPresenter {
        return CreateGroupPresenter(this)
    }

    override fun onInit() {
        ARouter.getInstance().inject(this)
        createGroupPresenter = getPresenter() as CreateGroupPresenter
        // getAdapter dereferences contactList with !!, so the intent must carry this extra before
        // the adapter is built.
        contactList = intent.getParcelableArrayListExtra("contactList")
    }

    override fun getAdapter(): AbsRecyclerAdapter<UserInfo, List<UserInfo>> {
        return MemberListAdapter(this, contactList!!)
    }

    override fun addHeadViews(adapter: AbsRecyclerAdapter<UserInfo, List<UserInfo>>?) {
        val headView = View.inflate(this, R.layout.activity_create_group, null)
        tvGroupName = headView.findViewById(R.id.et_nick_name)
        ivGroupHead = headView.findViewById(R.id.iv_head)
        tvMemberCount = headView.findViewById(R.id.tv_group_count)
        // The count covers only the passed contacts; the current user, appended in getIdList, is
        // not included.
        tvMemberCount?.setText(getString(R.string._count_group_member, contactList?.size))
        ivGroupHead?.setOnClickListener {
            val  photoDialog = PictureDialogFragment()
            val bundle = bundleOf("isCrop" to true,  "aspectX" to 1000,  "aspectY" to 1000, "width" to 300, "height" to 300)
            photoDialog.arguments = bundle
            photoDialog.setPicturePhotoPathLinstener({ path: String ->
                this@CreateGroupActivity.groupName = path
                // Shows the picked file as a preview straight away by prefixing its local path
                // with the file scheme.
                ImageLoader.loadResourceOrUrl(this@CreateGroupActivity, "file://" + groupName, ivGroupHead)
            })
            photoDialog.showTipDialog(fragmentManager) }
        adapter?.addHeaderView(headView)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.add("完成")?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return super.onCreateOptionsMenu(menu)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        photoPath =tvGroupName?.text.toString().trim();
        // A blank or whitespace-only name stops here with a toast, and nothing is sent to the
        // presenter.
        if (photoPath.isNullOrEmpty()) {
            ToastUtils.show("请输入群名称")
            return true
        }

        // The list carries the picked image path only when one was chosen; an empty list stands
        // for no avatar.
        if (TextUtils.isEmpty(groupName))
            createGroupPresenter?.onSuccess(arrayListOf())
        else
            createGroupPresenter?.onSuccess(arrayListOf(groupName))
        return true
    }


    /**
     * Joins each contact's userId with a comma and then appends the current user's id, so contacts
     * 7 and 9 with user 3 give "7,9,3". The result has no trailing comma, and a null list yields
     * just the user's id.
     */
    private fun getIdList(): String {
        val sb = StringBuilder()
        contactList?.apply {

            for (friendModel in this) {
                sb.append(friendModel.userId).append(",")
            }
        }
        // 添加自己为关联人
        sb.append(AppConfig.instance.getUser().userId)
        return sb.toString()
    }

    override fun createGroupSuccess(groupId: String) {
        ARouter.getInstance().navigation(ImRongService::class.java)
            .startConversation(this, Conversation.ConversationType.GROUP, groupId, photoPath!! , null);
        // Posts the new group id under "create_group" so listeners elsewhere can react to the new
        // group.
        EventBus2.getInstance().post2("create_group", groupId);
        setResult(Activity.RESULT_OK);
        finish();
    }

    override fun createGroupFailure(exception: Exception) {
    }

    override fun uploadSuccess(paths: MutableList<String>) {
       val  user= AppConfig.instance.getUser();
        // Only the first uploaded path is sent as the avatar; any further paths are ignored.
        if (paths.size > 0) {
            // user.nickname!! requires the stored user to have a nickname.
            createGroupPresenter?.createGroup(photoPath!!, user.nickname!!, getIdList(), paths[0]);
        } else {
            createGroupPresenter?.createGroup(photoPath!!, user.nickname!!, getIdList());
        }
    }

    override fun uploadFailure(e: Exception?) {
        ToastUtils.show("图片上传失败")
    }
}
