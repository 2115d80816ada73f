// Stand-in for the IM SDK's picture viewer: answers io.rong.imkit.intent.action.picturepagerview and shows the ImageMessage of the "message" extra.
package io.rong.imkit.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;

import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.photoview.PhotoView;

public class PicturePagerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoView view = new PhotoView(this);
        view.setBackgroundColor(Color.BLACK);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(view);
        Message message = getIntent().getParcelableExtra("message");
        if (message != null && message.getContent() instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) message.getContent();
            // Only the one image from the extra is shown, and a tap closes it, whereas the real
            // viewer pages through the conversation's images.
            Glide.with(this).load(image.getRemoteUri() != null ? image.getRemoteUri() : image.getThumUri()).into(view);
        }
    }
}
