/*
 * Inflates comment_view, wraps it in CommentViewBindingImpl with a null binding component, and
 * checks that the avatar, comment-icon and replies-list fields each hold the view with the
 * matching id.
 */
package com.priviro.contacts.databinding;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;

import com.priviro.contacts.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommentViewBindingImplTest {
    @Test
    public void avatarAndCommentIconGoToTheirOwnFields() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.comment_view, null);
        CommentViewBinding binding = new CommentViewBindingImpl(null, root);
        assertEquals(R.id.iv_photo, binding.photoImage.getId());
        assertEquals(R.id.iv_comment, binding.commentIcon.getId());
        assertEquals(R.id.rv_comment, binding.repliesList.getId());
    }
}
