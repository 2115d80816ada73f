/*
 * Shows a contact card about to be shared and sends it when the single action-bar entry is chosen.
 * initialize copies the card user, conversation type, target id and receiver title from the
 * starting intent into fields. onOptionsItemSelected later builds a ContactMessage from those
 * fields plus the signed-in user's id and cached name, sends it, and hands type, target id and
 * title back as the result before closing. The intent must carry a non-null "contact", since both
 * methods dereference it.
 */
package io.rong.contactcard.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrinor.framework.abs.BaseActivity;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.utils.glid.ImageLoader;

import io.rong.contactcard.R;
import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * 发送名片: shows the card ("contact") and its receiver ("title"); "发送" sends it as a ContactMessage to
 * "targetId" in "conversationType" and returns type, targetId and title so the caller opens that chat.
 */
public class ContactDetailActivity extends BaseActivity<BaseContract.BasePresenter> {
    private UserInfo contact;
    private Conversation.ConversationType type;
    private String targetId;
    private String title;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        // No presenter is created; both actions below call the IM classes directly.
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.contact_activity_contact_detail;
    }

    @Override
    protected void initialize() {
        setTitle("发送名片");
        contact = getIntent().getParcelableExtra("contact");
        type = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
        targetId = getIntent().getStringExtra("targetId");
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.tv_card_name)).setText(contact.getName());
        ((TextView) findViewById(R.id.tv_send_to)).setText("发送给：" + title);
        // A missing portrait reaches the loader as null, while the card built in
        // onOptionsItemSelected uses an empty string for the same case.
        ImageLoader.loadResourceOrUrl(this, contact.getPortraitUri() == null ? null : contact.getPortraitUri().toString(),
                (ImageView) findViewById(R.id.iv_card_portrait));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The entry gets no id, and onOptionsItemSelected does not check which item fired, so any
        // selected item sends the card.
        menu.add("发送").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String myId = RongIMClient.getInstance().getCurrentUserId();
        UserInfo me = RongUserInfoManager.getInstance().getUserInfo(myId);
        // The sender name falls back to an empty string when the IM cache has no entry for the
        // current user, so the push text then begins with no name.
        String myName = me == null ? "" : me.getName();
        ContactMessage card = ContactMessage.obtain(contact.getUserId(), contact.getName(),
                contact.getPortraitUri() == null ? "" : contact.getPortraitUri().toString(), myId, myName, "");
        // The third argument, null, is the push data; the callback's three methods are empty, so
        // this screen does not react to attach, success or error.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, type, card), myName + "推荐了一张名片", null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    }
                });
        // The result is set as soon as sendMessage returns, without waiting for the callback, and
        // carries back the same three values the screen was started with so the caller can open
        // that conversation.
        setResult(Activity.RESULT_OK, new Intent().putExtra("type", type).putExtra("targetId", targetId).putExtra("title", title));
        finish();
        return true;
    }
}
