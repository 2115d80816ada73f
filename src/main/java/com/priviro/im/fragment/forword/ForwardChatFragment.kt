package com.priviro.im.fragment.forword

import android.net.Uri
import android.os.Parcelable
import com.priviro.im.R
import com.priviro.im.databinding.FragmentForwardChatBinding
import com.valrinor.framework.abs.AbsV4Fragment
import com.valrinor.framework.abs.contract.BaseContract
import io.rong.imlib.model.Conversation
import org.jetbrains.anko.bundleOf

class ForwardChatFragment : AbsV4Fragment<BaseContract.BasePresenter>() {
    /**
     * 通过[bindingDelegate]拿到真正的binding类,比如[FragmentForwardChatBinding]
     */
    private val bindingDelegate = lazy {
        rootDataBinding as FragmentForwardChatBinding
    }

    override fun initialize() {
        // Null when there are no arguments or no selectList; the null is still passed on.
        val selectedsList = arguments?.getParcelableArrayList<Parcelable>("selectList")
        val uri = Uri.parse("rong://${context?.packageName}")
            .buildUpon()
            .appendPath("conversationlist")
            .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
            .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
            .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")
            .appendQueryParameter(Conversation.ConversationType.APP_PUBLIC_SERVICE.getName(), "false")
            .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
            .build()

        val fragment = ForwardConversationListFragment()
        fragment.setUri(uri)

        // Uses the same key so the child reads the list just as this fragment did.
        fragment.arguments = bundleOf("selectList" to selectedsList)

        addFragment(fragment, R.id.fl_chat_container)
    }



    override fun getLayoutResId(): Int = R.layout.fragment_forward_chat

    override fun initPresenter(): BaseContract.BasePresenter? = null

    /**
     * The first call performs the cast, and a binding of another type throws ClassCastException.
     */
    private fun getBinding(): FragmentForwardChatBinding = bindingDelegate.value

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
