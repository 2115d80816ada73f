// Stand-in for the IM SDK's card plugin (名片): picks a friend in the app's friend chooser (route /contacts/choose_friend_activity, action send_card), then opens ContactDetailActivity to send that card into this chat.
package io.rong.contactcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import io.rong.contactcard.activities.ContactDetailActivity;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class ContactCardPlugin implements IPluginModule {
    private static final int REQUEST_CONTACT = 55;
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_contact_plugin_icon);
    }

    @Override
    public String obtainTitle(Context context) {
        return "名片";
    }

    /** The chooser starts from the chat's fragment, so its result comes back through the input bar. */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        fragment = currentFragment;
        conversationType = extension.getConversationType();
        targetId = extension.getTargetId();
        Postcard chooser = ARouter.getInstance().build("/contacts/choose_friend_activity").withString("action", "send_card");
        LogisticsCenter.completion(chooser);
        currentFragment.startActivityForResult(new Intent(currentFragment.getActivity(), chooser.getDestination())
                .putExtras(chooser.getExtras()), REQUEST_CONTACT);
    }

    /** The picked friend ("contact") goes to the card screen, which sends it to this chat. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CONTACT || resultCode != Activity.RESULT_OK || data == null || fragment.getActivity() == null) {
            return;
        }
        Parcelable contact = data.getParcelableExtra("contact");
        fragment.startActivity(new Intent(fragment.getActivity(), ContactDetailActivity.class)
                .putExtra("contact", contact)
                .putExtra("conversationType", conversationType)
                .putExtra("targetId", targetId)
                .putExtra("title", conversationName()));
    }

    private String conversationName() {
        if (conversationType == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            return group == null ? targetId : group.getName();
        }
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
        return user == null ? targetId : user.getName();
    }
}
