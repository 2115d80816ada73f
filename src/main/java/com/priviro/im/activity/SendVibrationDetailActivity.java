/*
 * Shows a dialog-style screen for composing and sending a vibration message to the conversation
 * named in the launching intent. onCreate sets the window up, then initViews looks up the views
 * and initData reads the intent extras, picks the title by conversation type and wires the
 * listeners, so initData relies on the views initViews has already set. Send builds an
 * RCVibrationMessage from the typed text or defaultMessage, hands it to RongIM with a push text
 * naming the current user, then hides the keyboard and finishes; cancel only hides the keyboard
 * and finishes.
 */
package com.priviro.im.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.priviro.im.R;
import com.priviro.im.messages.vibration.RCVibrationMessage;

import io.rong.imkit.RongBaseNoActionbarActivity;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class SendVibrationDetailActivity extends RongBaseNoActionbarActivity {

    private TextView tvSend;
    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvTextCount;
    private EditText etMessage;

    //屏蔽返回键
    @Override
    public void onBackPressed() {
    }

    private String targetId;
    private Conversation.ConversationType conversationType;
    private Group group;
    /**
     * Body sent when the input is empty; the private, encrypted and group branches of initData
     * each reset it to an empty string, so only other conversation types keep this initial
     * character.
     */
    private String defaultMessage = "震";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which would otherwise
        // throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rc_ac_vibration_detail);
        // A transparent window background leaves only the layout's own views drawn, so the screen
        // behind shows around them.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initViews();
        initData();
    }

    private void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        tvTextCount = findViewById(R.id.tv_text_count);
        etMessage = findViewById(R.id.message);
        tvSend = findViewById(R.id.send);
        tvCancel = findViewById(R.id.cancel);
        tvCancel.requestFocus();
        // Outside touches do not close the screen and back presses are ignored above, so it ends
        // only through send or cancel.
        setFinishOnTouchOutside(false);
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        targetId = getIntent().getStringExtra("targetId");
        // The switch below needs this extra, so the launching intent must put a
        // Conversation.ConversationType under this key.
        conversationType = (Conversation.ConversationType) getIntent().getSerializableExtra("conversationType");
        switch (conversationType) {

            case PRIVATE:
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetId);
                defaultMessage = "";
                tvTitle.setText("您要震" + (userInfo == null ? "" : userInfo.getName()) + "上线吗？");
                break;
            case ENCRYPTED:

                // Encrypted target ids are split on ";;;" and the second segment is the user named
                // in the title; for example "a;;;b" looks up "b", while an id without the
                // separator passes null and the title shows an empty name if no user info comes
                // back.
                String[] strings = targetId.split(";;;");
                String fromId;
                if (strings.length >= 2) {
                    fromId = strings[1];
                } else {
                    fromId = null;
                }
                UserInfo userInfo1 = RongUserInfoManager.getInstance().getUserInfo(fromId);
                defaultMessage = "";
                tvTitle.setText("您要震" + (userInfo1 == null ? "" : userInfo1.getName()) + "上线吗？");
                break;
            case GROUP:
                group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
                defaultMessage = "";
                tvTitle.setText("您要震群内所有人吗？");
                break;
            default:
                break;
        }
        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Reformats emoji after each edit: the listener is removed around setText because
            // setText fires this callback again and would recurse, and the selection saved before
            // setText is restored after it, since replacing the text moves the cursor.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    int end = etMessage.getSelectionStart();
                    int selectEnd = etMessage.getSelectionEnd();
                    etMessage.removeTextChangedListener(this);
                    etMessage.setText(AndroidEmoji.ensure(s.toString()));
                    etMessage.addTextChangedListener(this);
                    etMessage.setSelection(end,selectEnd);
                    // Shows how many of 30 characters remain, e.g. 12 typed characters show 18.
                    tvTextCount.setText(30 - s.length()+"");
                } else {
                    tvTextCount.setText("30");
                }
            }
        });

        tvSend.setOnClickListener((v) -> {
            UserInfo userInfo1 = RongUserInfoManager.getInstance().getUserInfo(RongIMClient.getInstance().getCurrentUserId());
            String portraitUri = userInfo1 == null || userInfo1.getPortraitUri() == null ? null : userInfo1.getPortraitUri().toString();
            String userName = userInfo1 == null ? "" : userInfo1.getName();
            RCVibrationMessage vibrationMessage =
                    RCVibrationMessage.obtain(TextUtils.isEmpty(etMessage.getText()) ? defaultMessage : etMessage.getText().toString());
            RongIM.getInstance()
                    .sendMessage(Message.obtain(targetId, conversationType, vibrationMessage), userName + "正在震你上线", null, new IRongCallback.ISendMessageCallback() {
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
            hideKeyboard();
            finish();
        });
        tvCancel.setOnClickListener(v -> onCancelClick(v));
    }

    private void onCancelClick(View v) {
        hideKeyboard();
        finish();
    }

    /**
     * Hides the soft keyboard through the message input's window token; both send and cancel call
     * it before finish.
     */
    private void hideKeyboard() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
    }
}
