// Stand-in for the IM SDK's io.rong.imkit.RongExtension: the input bar (text, send, plugin board from the registered extension modules).
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Sends typed text itself (with @-mentions; "@" typed in a group goes to RongMentionManager), then reports to its IExtensionClickListener. */
public class RongExtension extends LinearLayout {
    private final EditText input;
    private final LinearLayout board;
    private final HorizontalScrollView boardScroll;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private Fragment fragment;
    private IExtensionClickListener listener;
    private final List<IExtensionModule> attached = new ArrayList<>();
    private IPluginModule lastPlugin;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        input = new EditText(context);
        input.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onEditTextClick(input);
                }
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count == 1 && s.charAt(start) == '@' && conversationType == Conversation.ConversationType.GROUP) {
                    RongMentionManager.getInstance().onAtTyped(conversationType, targetId, start);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        row.addView(input, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button plugins = new Button(context);
        plugins.setText("+");
        plugins.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                boardScroll.setVisibility(boardScroll.getVisibility() == VISIBLE ? GONE : VISIBLE);
                if (listener != null) {
                    listener.onPluginToggleClick(v, board);
                }
            }
        });
        row.addView(plugins);
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(v);
            }
        });
        row.addView(send);
        addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        board = new LinearLayout(context);
        boardScroll = new HorizontalScrollView(context);
        boardScroll.addView(board);
        boardScroll.setVisibility(GONE);
        addView(boardScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Attaches the registered extension modules for this conversation and fills the plugin board. */
    public void setConversation(Conversation.ConversationType type, String targetId) {
        detachModules();
        this.conversationType = type;
        this.targetId = targetId;
        RongMentionManager.getInstance().attach(this);
        board.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
            attached.add(module);
            List<IPluginModule> plugins = module.getPluginModules(type);
            for (int i = 0; plugins != null && i < plugins.size(); i++) {
                addPlugin(plugins.get(i));
            }
        }
    }

    private void addPlugin(final IPluginModule plugin) {
        Context context = getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(plugin.obtainDrawable(context));
        // Every plugin's icon is drawn at one size, whatever its drawable's own size.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        item.addView(icon, new LayoutParams(size, size));
        TextView title = new TextView(context);
        title.setText(plugin.obtainTitle(context));
        item.addView(title);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                lastPlugin = plugin;
                plugin.onClick(fragment, RongExtension.this);
            }
        });
        board.addView(item);
    }

    private void sendText(View v) {
        String text = input.getText().toString();
        if (text.trim().isEmpty() || conversationType == null) {
            return;
        }
        TextMessage content = TextMessage.obtain(text);
        content.setMentionedInfo(RongMentionManager.getInstance().takeMentionedInfo(text));
        // The bar sends the message itself here; in the kit, sending the typed text is left to the
        // IExtensionClickListener's onSendToggleClick.
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, content), null, null, null);
        input.setText("");
        if (listener != null) {
            listener.onSendToggleClick(v, text);
        }
    }

    /** The fragment plugins get in onClick. */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setExtensionClickListener(IExtensionClickListener listener) {
        this.listener = listener;
    }

    public EditText getInputEditText() {
        return input;
    }

    public ViewGroup getPluginBoard() {
        return board;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** Hands a result to the plugin clicked last. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result goes to the plugin clicked last, whatever its request code; the kit instead
        // has plugins start activities through the extension, which packs the plugin's board
        // position into the high bits of the request code and hands each result to that plugin
        // with the low bits restored.
        if (lastPlugin != null) {
            lastPlugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Detaches the modules and empties the board. */
    public void onDestroy() {
        detachModules();
        board.removeAllViews();
        RongMentionManager.getInstance().detach(this);
    }

    private void detachModules() {
        for (IExtensionModule module : attached) {
            module.onDetachedFromExtension();
        }
        attached.clear();
    }
}
