/*
 * Robolectric tests of TopicDetailsActivity, opened as a push opens it, with cid, commentId and
 * selection extras, or with a cid alone. The main test resolves the push intent's action, then
 * replies to a comment through the bottom bar. It checks that the row's layout covers the replies,
 * then deletes the reply by long press and dialog, confirming server state through
 * CircleStandIn.comments. The other tests check that a new topic with no comments shows its title
 * and content, and that a "12" push expands the first comment and clears followTopic. Screen data
 * is read from activity.adapter.data after CircleStandIn.await.
 */
package com.priviro.circle.activity

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.widget.EditText
import android.widget.TextView
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.bc_base.util.MessageHelper
import com.priviro.circle.CircleStandIn
import com.priviro.contacts.R
import com.valrinor.framework.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class TopicDetailsActivityTest {

    @Test
    fun pushOpensTopicWhereOneRepliesToACommentAndDeletesTheReply() {
        CircleStandIn.login("20001")
        // seedTopic and comments query the API directly, so the test has the real cid and comment
        // id before the screen opens.
        val topic = CircleStandIn.seedTopic()
        val comment = CircleStandIn.comments(topic.cid).commentsList!!.first { it.content == "算我一个" }
        // a push about a comment on one's topic ("11") opens the screen through its action
        MessageHelper.instance.childNewComment = true
        // setPackage limits resolution to the app's own package. The assertion then checks that
        // this action maps to TopicDetailsActivity.
        val push = Intent("com.priviro.circle.activity.TopicDetailsActivity").setPackage(RuntimeEnvironment.getApplication().packageName)
                .putExtra("cid", topic.cid).putExtra("commentId", comment.id).putExtra("selection", "11")
        assertEquals(TopicDetailsActivity::class.java.name,
                RuntimeEnvironment.getApplication().packageManager.resolveActivity(push, 0)!!.activityInfo.name)
        val activity = Robolectric.buildActivity(TopicDetailsActivity::class.java, push).setup().get()
        val list = (activity.findViewById<android.view.View>(R.id.recycler_view) as RecyclerView)
        // A non-null commentsList marks the topic's comments as loaded.
        CircleStandIn.await { activity.adapter.data.commentsList != null }
        assertEquals(CircleStandIn.SEED_TITLE, (activity.findViewById<android.view.View>(R.id.tv_title) as TextView).text.toString())
        // Opening the screen for this push cleared childNewComment.
        assertFalse(MessageHelper.instance.childNewComment)

        // reply to the comment: its reply icon, then the bar at the bottom
        CircleStandIn.layOut(list)
        // Row 1 is the comment acted on here; the hint checked below names 张三 as the one replied
        // to.
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        row.findViewById<android.view.View>(R.id.iv_comment)!!.performClick()
        val input = (activity.findViewById<android.view.View>(R.id.edit_text) as EditText)
        assertEquals("回复张三：", input.hint.toString())
        input.setText("我也去")
        (activity.findViewById<android.view.View>(R.id.tv_send) as TextView).performClick()
        // Waits on the adapter's copy, which changes only after the reply request completes and
        // the data is refreshed.
        CircleStandIn.await { activity.adapter.data.commentsList!!.first { it.id == comment.id }.list!!.isNotEmpty() }
        val reply = activity.adapter.data.commentsList!!.first { it.id == comment.id }.list!!.single()
        assertEquals("我也去", reply.content)
        // the row shows the comment's text and its replies, not only the name and time
        CircleStandIn.layOut(list)
        // Laid out again so the row reflects the reply that has just been added.
        val shown = list.findViewHolderForAdapterPosition(1)!!.itemView
        val column = shown.findViewById<android.view.View>(R.id.tv_content)!!.parent as android.view.View
        // The column holding tv_content must reach at least the bottom of comment_layout, so the
        // replies block sits inside the row's height.
        assertTrue(column.height >= shown.findViewById<android.view.View>(R.id.comment_layout)!!.bottom)

        // a long press on one's own reply offers to delete it
        CircleStandIn.layOut(list)
        val replies = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rv_comment)!!
        // The nested reply list needs its own layout pass before its view holders exist.
        CircleStandIn.layOut(replies)
        // A long press on the reply text opens the dialog whose "确定" button is clicked next.
        replies.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.content)!!.performLongClick()
        CircleStandIn.clickDialogButton("确定")
        CircleStandIn.await { activity.adapter.data.commentsList!!.first { it.id == comment.id }.list!!.isEmpty() }
        // Checks the server too, not only the adapter: the comment's reply list is empty.
        assertEquals(0, CircleStandIn.comments(topic.cid).commentsList!!.first { it.id == comment.id }.list!!.size)
    }

    @Test
    fun newTopicWithoutCommentsShowsItsHeader() {
        CircleStandIn.login("20002")
        // The topic is posted as 20002 straight through the API, and its cid is read from the
        // answer.
        val cid = RetrofitHelper.api.releaseTopic(Encryption.encryption(mapOf("title" to "新帖", "content" to "刚发的", "imgs" to "")))
                .blockingFirst().data.get("cid").asString
        val activity = Robolectric.buildActivity(TopicDetailsActivity::class.java, Intent().putExtra("cid", cid)).setup().get()
        // The adapter's cid equal to the new cid shows that this topic, not a stale one, has
        // loaded.
        CircleStandIn.await { activity.adapter.data.cid == cid }
        val texts = com.garbenor.priviro.AppRun.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("新帖", "刚发的")) && !texts.contains("暂无数据"))
    }

    @Test
    fun pushAboutAReplyExpandsEvenTheFirstComment() {
        CircleStandIn.login("20001")
        val topic = CircleStandIn.seedTopic()
        // first() takes the first comment in server order, the case this test targets.
        val first = CircleStandIn.comments(topic.cid).commentsList!!.first()
        MessageHelper.instance.followTopic = true
        // No action is set, because buildActivity names the class directly. Selection "12" is the
        // reply push case.
        val push = Intent().putExtra("cid", topic.cid).putExtra("commentId", first.id).putExtra("selection", "12")
        val activity = Robolectric.buildActivity(TopicDetailsActivity::class.java, push).setup().get()
        CircleStandIn.await { activity.adapter.data.commentsList != null }
        assertTrue(activity.adapter.data.commentsList!!.first().isExpand)
        // Opening for a "12" push cleared followTopic, just as "11" cleared childNewComment above.
        assertFalse(MessageHelper.instance.followTopic)
    }
}
