// Stand-in for the IM SDK's image message template: the picture (thumbnail, else remote image); a click opens the picture viewer.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.ImageMessage;

@ProviderTag(messageContent = ImageMessage.class)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {
    @Override
    public View newView(Context context, ViewGroup group) {
        int size = (int) (120 * context.getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return view;
    }

    @Override
    public void bindView(View v, int position, ImageMessage content, UIMessage message) {
        Object source = content.getThumUri() != null ? content.getThumUri() : content.getRemoteUri();
        Glide.with(v.getContext()).load(source).into((ImageView) v);
    }

    @Override
    public Spannable getContentSummary(ImageMessage data) {
        return new SpannableString("[图片]");
    }

    /** Opens io.rong.imkit.intent.action.picturepagerview with the message. */
    @Override
    public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
        Intent intent = new Intent("io.rong.imkit.intent.action.picturepagerview");
        intent.setPackage(view.getContext().getPackageName());
        intent.putExtra("message", message.getMessage());
        view.getContext().startActivity(intent);
    }
}
