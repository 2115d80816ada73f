/*
 * Hosts one conversation screen, whose target id, title and conversation type come from the URI of
 * the launching intent. A conversation fragment is embedded for every type. For group chats the
 * presenter also loads the group record and the member list; together these two results supply the
 * group and its owner (memberLord), which the pinned top panel needs before it can be added. That
 * panel shows the latest message from the group owner, taken first from a history query and then
 * from live message events, and it collapses or expands with a height animation. Keys registered
 * on EventBus2 let other screens refresh or close this one, and onDestroy unregisters them and
 * drops pending handler work.
 */
package com.priviro.im.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.LinearLayoutManager
import android.text.SpannableStringBuilder
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.bc_base.contract.ChatContract
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.entity.group.Group
import com.priviro.bc_base.entity.group.MemberBean
import com.priviro.bc_base.presenter.ChatPresenter
import com.priviro.bc_base.util.ViewUtils
import com.priviro.im.R
import com.priviro.im.adapter.UserImageAdapter
import com.priviro.im.databinding.ActivityChatBinding
import com.priviro.im.fragment.ConversationFragmentEx
import com.priviro.im.fragment.TopConversationFragmentEx
import com.priviro.im.messages.vibration.RCVibrationMessage
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.utils.DensityUtils
import com.valrinor.framework.utils.EventBus2
import com.valrinor.framework.utils.EventListener
import io.rong.contactcard.message.ContactMessage
import io.rong.eventbus.EventBus
import io.rong.imkit.RongIM
import io.rong.imkit.emoticon.AndroidEmoji
import io.rong.imkit.model.Event
import io.rong.imlib.RongCommonDefine
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.FileMessage
import io.rong.message.ImageMessage
import io.rong.message.LocationMessage
import io.rong.message.RichContentMessage
import io.rong.message.SightMessage
import io.rong.message.TextMessage
import io.rong.message.VoiceMessage
import java.util.Locale

class ChatActivity : BaseActivity<ChatPresenter>(), ChatContract.View, EventListener<String> {
    // Conversation parameters are read from the intent's conversation URI
    private val targetIdLazy: String?  by lazy { intent.data?.getQueryParameter("targetId") }
    private fun getTargetId(): String? = targetIdLazy
    private val titleLazy: String?  by lazy { intent.data?.getQueryParameter("title") }
    private fun getTitle2(): String? = titleLazy
    /**
     * Upper-cases the last path segment with Locale.US and maps it to the enum, so
     * ".../conversation/group" gives GROUP. A missing URI or an unknown name throws on first
     * access.
     */
    private val conversationTypeLazy: Conversation.ConversationType by lazy { Conversation.ConversationType.valueOf(intent.data?.lastPathSegment!!.toUpperCase(Locale.US)) }

    private fun getConversationType() = conversationTypeLazy

    private val binding: ActivityChatBinding by lazy { rootDataBinding as ActivityChatBinding }
    private fun getBinding30() = binding

    override fun getLayoutResId() = R.layout.activity_chat

    protected fun createPresenter() = ChatPresenter(this)
    override fun initPresenter() = createPresenter()

    private var usersAdapter: UserImageAdapter? = null
    private var memberLord: MemberBean? = null
    private var groupInfo: Group? = null

    /**
     * Stores the group so that addTopNoticeFragment can run, and shows the top layout only when
     * is_top is "1".
     */
    override fun groupinfoSuccess(group: Group) {
        this.groupInfo = group
        if ("1" == group.is_top) {
            ViewUtils.show(getBinding30().topLayout)
            addTopNoticeFragment()
        } else {
            ViewUtils.hide(getBinding30().topLayout)
        }
    }

    override fun groupinfoFailure(exception: java.lang.Exception) {
    }

    override fun queryGroupMemberSuccess(memberModel: ListModel<MemberBean>) {
        // Appends the member count to the intent title, e.g. "Team" with 12 members becomes
        // "Team(12)".
        title = StringBuilder().append(getTitle2()).append("(").append(memberModel.list.size).append(")").toString()
        usersAdapter?.setMembers(memberModel.list)
        // Owner lookup must finish before the two calls below: both depend on memberLord being
        // set.
        findGroupLord(memberModel)
        addTopNoticeFragment()
        loadHistoryMessages()
    }

    override fun queryGroupMemberFailure(exception: java.lang.Exception) {
    }

    override fun showLoading(vararg task: Any?) {
    }

    override fun initialize() {
        title = getTitle2()
        isTouchHide = false

        topFragment = TopConversationFragmentEx()
        fragment = ConversationFragmentEx()

        val builder = Uri.parse("rong://" + applicationInfo.packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(getConversationType().getName().toLowerCase())
                .appendQueryParameter("targetId", getTargetId())
                .appendQueryParameter("title", getTitle2())

        val uri2 = builder.build()
        fragment?.setUri(uri2)
        // Only group chats get the owner panel, member strip and group events. The calls to
        // addTopNoticeFragment and loadHistoryMessages here run before either presenter result
        // arrives, so addTopNoticeFragment returns at once; the member callback repeats both
        // later.
        if (getConversationType() === Conversation.ConversationType.GROUP) {
            val presenter = presenter
            presenter.groupinfoTask(getTargetId()!!)
            presenter.queryGroupMember(getTargetId()!!, true)
            EventBus2.getInstance().register("dissolution_group", this)
            EventBus2.getInstance().register("refresh_group_info", this)
            EventBus2.getInstance().register("exit_group", this)
            EventBus2.getInstance().register("refresh_group_member", this)
            // Registers with the default EventBus so the onEventMainThread overloads receive live
            // messages for the owner panel.
            EventBus.getDefault().register(this)
            bindClickListeners()
            setupUserList()
            addFragment(fragment, R.id.fl_container)
            addTopNoticeFragment()
            loadHistoryMessages()
        } else if (getConversationType() === Conversation.ConversationType.PRIVATE) {
            ViewUtils.hide(getBinding30().llUserList)
            addFragment(fragment, R.id.fl_container)
            val presenter = presenter
            presenter.userInfoTask(getTargetId()!!)
            EventBus2.getInstance().register("delete_friend_list", this)
            EventBus2.getInstance().register("update_friend_info", this)
        } else {
            addFragment(fragment, R.id.fl_container)
            ViewUtils.hide(getBinding30().llUserList)
        }
        // Registered for every conversation type, so a forward to another conversation closes this
        // screen.
        EventBus2.getInstance().register("forward_message", this)
    }

    /**
     * Main-looper handler for the delayed text update and visibility toggles. onDestroy clears it
     * so no queued runnable touches views after the screen is gone.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun userInfoSuccess(user: User?) {
        // Prefers the remark over the nickname. A null user leaves the title null.
        title = user?.remark ?: user?.nickname
    }

    private var topFragment: TopConversationFragmentEx? = null
    private var fragment: ConversationFragmentEx? = null

    private fun setupUserList() {
        binding.userList.setHasFixedSize(true)
        binding.userList.itemAnimator = DefaultItemAnimator()
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.userList.layoutManager = manager
        usersAdapter = UserImageAdapter(this)
        binding.userList.adapter = usersAdapter
    }

    private fun bindClickListeners() {
        getBinding30().ivRetract.setOnClickListener {
            // Collapses the top panel by sliding it from 0 up to -164dp. The tvLastMsg click does
            // the reverse.
            startAnimation(binding.topNoticeContainer, 300, 0f, -DensityUtils.dpToPx(this, 164f).toFloat())
        }
        getBinding30().tvLastMsg.setOnClickListener {
            startAnimation(binding.topNoticeContainer, 300, -DensityUtils.dpToPx(this, 164f).toFloat(), 0f)
        }
    }

    override fun userInfoFailure(exception: java.lang.Exception) {
    }

    /**
     * Called from initialize, groupinfoSuccess and queryGroupMemberSuccess. Whichever call comes
     * after both the owner and the group are known, with is_top "1", adds the fragment. The
     * isAdded check keeps later calls from adding it twice.
     */
    private fun addTopNoticeFragment() {
        if (memberLord == null || groupInfo == null) {
            return
        }
        if ("1" == groupInfo?.is_top) {
            if (!topFragment!!.isAdded) {
                synchronized(ChatActivity::class.java) {
                    val builder = Uri.parse("rong://" + applicationInfo.packageName).buildUpon()
                            .appendPath("conversation")
                            .appendPath(getConversationType().getName().toLowerCase())
                            .appendQueryParameter("targetId", getTargetId())
                            .appendQueryParameter("title", getTitle2())

                    val uri2 = builder.build()
                    topFragment?.setUri(uri2)
                    // The fragment receives the owner's user id as the "lordId" argument.
                    topFragment?.arguments = org.jetbrains.anko.bundleOf("lordId" to memberLord!!.userId)
                    val transaction = fragmentManager.beginTransaction()
                    // commitAllowingStateLoss lets the add go through even when a network callback
                    // arrives after the activity's state has been saved.
                    transaction.add(R.id.top_notice_container, topFragment!!).commitAllowingStateLoss()
                }
            }
        }
    }

    fun onEventMainThread(messageEvent: Event.OnReceiveMessageEvent) {
        val message = messageEvent.getMessage()
        handleLastMessage(message)
    }

    fun onEventMainThread(message: Message) {
        handleLastMessage(message)
    }

    @SuppressLint("SetTextI18n")
    private fun handleLastMessage(message: Message) {
        // Drops any message not sent by the group owner. While memberLord is still null,
        // senderUserId is compared with null.
        if (!message.senderUserId.equals(memberLord?.userId)) {
            return
        }

        if (message.content is TextMessage) {
            val content = (message.content as TextMessage).content

            // Emoji in the text are converted with replaceEmojiWithText and prepared with ensure
            // before display.
            val b = AndroidEmoji.replaceEmojiWithText(SpannableStringBuilder(content))
            AndroidEmoji.ensure(b)
            // Text longer than 500 characters is set 50 ms later through the handler. Shorter text
            // is set at once.
            if (b.length > 500) {
                // The label is a fixed prefix, the owner's nickname, a colon, then the text itself
                // or a bracketed placeholder for the message kind. Kinds not listed below leave
                // the label unchanged.
                handler.postDelayed({ binding.tvLastMsg.text = "[群主]" + memberLord?.nickname + ":" + b }, 50)
            } else {
                binding.tvLastMsg.text = "[群主]" + memberLord?.nickname + ":" + b
            }
        } else if (message.content is VoiceMessage) {
            binding.tvLastMsg.text = "[群主]" + memberLord?.nickname + ":" + "[语音消息]"
        } else if (message.content is ImageMessage) {
            binding.tvLastMsg.text = "[群主]" + memberLord?.nickname + ":" + "[图片消息]"
        } else if (message.content is RichContentMessage) {
            binding.tvLastMsg.text = "[群主]" + memberLord?.nickname + ":" + "[图文消息]"
        } else if (message.content is FileMessage) {
            binding.tvLastMsg.text = "[群主]" + memberLord?.nickname + ":" + "[文件消息]"
        } else if (message.content is LocationMessage) {
            binding.tvLastMsg.text = "[群主]" + memberLord?.nickname + ":" + "[位置消息]"
        } else if (message.content is SightMessage) {
            binding.tvLastMsg.text = "[群主]" + memberLord?.nickname + ":" + "[视频消息]"
        } else if (message.content is ContactMessage) {
            binding.tvLastMsg.text = "[群主]" + memberLord?.nickname + ":" + "[名片消息]"
        } else if (message.content is RCVibrationMessage) {
            binding.tvLastMsg.text = "[群主]" + memberLord?.nickname + ":[震]"
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (getConversationType() == Conversation.ConversationType.PRIVATE) {
            // String.contains checks for a substring, so no menu icon is added when the target id
            // is "1", "2", "," or "1,2".
            if ("1,2".contains(getTargetId()!!)) {
                return true
            }
            val menuItem1 = menu.add("")
                    .setIcon(R.mipmap.ic_chat_menu)
            // 2 is the always-show action flag, so the icon stays in the toolbar rather than the
            // overflow menu.
            menuItem1.setShowAsAction(2)
        } else if (getConversationType() == Conversation.ConversationType.GROUP) {
            val menuItem1 = menu.add("")
                    .setIcon(R.mipmap.ic_chat_group_menu)
            menuItem1.setShowAsAction(2)
        }
        return true
    }

    /**
     * Any item opens the user or group details route for the current target id. Other conversation
     * types do nothing, but the method still returns true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (getConversationType() == Conversation.ConversationType.PRIVATE) {
            ARouter.getInstance().build("/contacts/userInfo_details_activity")
                    .withString("userId", getTargetId()).navigation()
        } else if (getConversationType() == Conversation.ConversationType.GROUP) {
            ARouter.getInstance().build("/contacts/group_info_activity")
                    .withString("groupId", getTargetId()).navigation()
        }
        return true
    }

    override fun onEvent(key: String?, value: String?) {
        when (key) {
            "dissolution_group", "exit_group" -> {
                // Clears local messages and removes the conversation only after the clear
                // succeeds. finish() runs at once, without waiting for either call.
                RongIM.getInstance().clearMessages(Conversation.ConversationType.GROUP, getTargetId(), object : RongIMClient.ResultCallback<Boolean>() {
                    override fun onSuccess(aBoolean: Boolean?) {
                        RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, getTargetId(), null)
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode) {

                    }
                })
                finish()
            }
            "delete_friend_list" -> {
                // Acts only when the event value is this conversation's target id, so deleting
                // another friend leaves this screen open.
                if (value.equals(getTargetId())) {
                    RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, getTargetId(), object : RongIMClient.ResultCallback<Boolean>() {
                        override fun onSuccess(aBoolean: Boolean?) {
                            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, getTargetId(), null)
                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode) {

                        }
                    })

                    finish()
                }
            }
            "update_friend_info" -> {
                if (value.equals(getTargetId())) {
                    val presenter = presenter
                    presenter.userInfoTask(getTargetId()!!)
                }
            }
            "refresh_group_member" -> {
                if (value.equals(getTargetId())) {
                    val presenter = presenter
                    presenter.queryGroupMember(getTargetId()!!, false)
                }
            }
            "refresh_group_info" -> {
                // Unlike the other refresh keys, this one reloads group info whatever the event
                // value.
                val presenter = presenter
                presenter.groupinfoTask(getTargetId()!!)
            }
            "forward_message" -> {
                // A forward to a different target id closes this screen. A forward into the same
                // conversation keeps it open.
                if (!value.equals(getTargetId())) finish()
            }
        }
    }


    /**
     * Scans the whole list, so if several members have type 1 the last one becomes memberLord. A
     * null list leaves the previous owner in place.
     */
    private fun findGroupLord(model: ListModel<MemberBean>) {
        val userList = model.list ?: return
        userList.forEach {
            if (it.type != null && it.type == 1) {
                memberLord = it
            }
        }
    }

    /**
     * Asks RongIMClient for up to 100 messages in the FRONT direction, starting from message id 0,
     * limited to the listed object names. The first message from the owner in the returned order
     * is shown in the panel.
     */
    private fun loadHistoryMessages() {
        val objectNames = ArrayList<String>()
        objectNames.add("RC:TxtMsg")
        objectNames.add("RC:VcMsg")
        objectNames.add("RC:ImgMsg")
        objectNames.add("RC:ImgTextMsg")
        objectNames.add("RC:FileMsg")
        objectNames.add("RC:LBSMsg")
        objectNames.add("RC:SightMsg")
        objectNames.add("RC:PSImgTxtMsg")
        objectNames.add("RC:PSMultiImgTxtMsg")
        objectNames.add("RC:CardMsg")
        objectNames.add("RC:Vibration")
        // Runs twice for group chats: once from initialize, when memberLord is usually still null,
        // and again after members load.
        RongIMClient.getInstance().getHistoryMessages(getConversationType(), getTargetId(), objectNames, 0L, 100, RongCommonDefine.GetMessageDirection.FRONT,
                object : RongIMClient.ResultCallback<List<Message>>() {
                    override fun onSuccess(messages: List<Message>?) {
                        if (messages == null) {
                            return
                        }
                        for (message in messages) {
                            if (message.senderUserId.equals(memberLord?.userId)) {
                                handleLastMessage(message)
                                break
                            }
                        }
                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {

                    }
                })
    }

    /**
     * Animates the view's translationY while keeping topLayout's height at 210dp plus the current
     * translation. Collapsing from 0 to -164dp shrinks the height from 210dp to 46dp; expanding
     * reverses it.
     */
    private fun startAnimation(view: View, duration: Long, start: Float, next: Float) {
        ViewUtils.show(getBinding30().topNoticeContainer)
        val animator = ObjectAnimator.ofFloat(view, "translationY", start, next)
                .setDuration(duration)
        animator.start()
        val baseHeight = DensityUtils.dpToPx(this, 210f)
        animator.addUpdateListener { valueAnimator ->
            val animatedValue = valueAnimator?.getAnimatedValue("translationY") as Float
            val params = binding.topLayout.layoutParams as FrameLayout.LayoutParams
            params.height = baseHeight + animatedValue.toInt()
            binding.topLayout.layoutParams = params
        }

        // After the animation's duration, the visible control is swapped. Expanding (next > start)
        // hides the last-message label and shows the retract button; collapsing does the opposite.
        handler.postDelayed({
            if (next > start) {
                ViewUtils.hide(getBinding30().tvLastMsg)
                ViewUtils.show(getBinding30().ivRetract)
            } else {
                ViewUtils.show(getBinding30().tvLastMsg)
                ViewUtils.hide(getBinding30().ivRetract)
            }
        }, duration)
    }

    override fun onDestroy() {
        super.onDestroy()

        handler.removeCallbacksAndMessages(null)
        // Every key is unregistered whatever the conversation type, including keys this instance
        // never registered.
        EventBus2.getInstance().unregister("dissolution_group", this)
        EventBus2.getInstance().unregister("refresh_group_info", this)
        EventBus2.getInstance().unregister("forward_message", this)
        EventBus2.getInstance().unregister("delete_friend_list", this)
        EventBus2.getInstance().unregister("update_friend_info", this)
        EventBus2.getInstance().unregister("exit_group", this)
        EventBus2.getInstance().unregister("refresh_group_member", this)
        EventBus.getDefault().unregister(this)
    }
}
