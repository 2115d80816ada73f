// Stand-in for the IM SDK's card bubble: the card's portrait and name; a tap opens that user's details in the app (route /contacts/userInfo_details_activity).
package io.rong.contactcard;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;

import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = ContactMessage.class)
public class ContactMessageItemProvider extends IContainerItemProvider.MessageProvider<ContactMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        LinearLayout card = new LinearLayout(context);
        card.setGravity(Gravity.CENTER_VERTICAL);
        ImageView portrait = new ImageView(context);
        portrait.setScaleType(ImageView.ScaleType.CENTER_CROP);
        card.addView(portrait, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setPadding(size / 4, 0, 0, 0);
        card.addView(name);
        return card;
    }

    @Override
    public void bindView(View v, int position, ContactMessage content, UIMessage message) {
        v.setBackgroundResource(message.getMessageDirection() == Message.MessageDirection.SEND
                ? io.rong.imkit.R.drawable.rc_ic_bubble_right : io.rong.imkit.R.drawable.rc_ic_bubble_left);
        ViewGroup card = (ViewGroup) v;
        ((TextView) card.getChildAt(1)).setText(content.getName());
        Glide.with(v.getContext()).load(content.getImgUrl()).placeholder(io.rong.imkit.R.drawable.rc_default_portrait)
                .into((ImageView) card.getChildAt(0));
    }

    @Override
    public Spannable getContentSummary(ContactMessage data) {
        return new SpannableString("[名片]");
    }

    @Override
    public void onItemClick(View view, int position, ContactMessage content, UIMessage message) {
        ARouter.getInstance().build("/contacts/userInfo_details_activity").withString("userId", content.getId())
                .navigation(view.getContext());
    }
}
