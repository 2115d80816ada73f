/*
 * Robolectric tests of the circle's personal pages: replied topics, follows, a user's page and the
 * message centre. Each test calls CircleStandIn.login to reset the seed and then builds the
 * activity. Assertions read the pages' adapters after CircleStandIn.await has idled the looper
 * until the asynchronous loads land. Where a test acts on a page, by unfollowing or replying, it
 * checks the outcome through a direct API call (fans or CircleStandIn.comments) rather than
 * through the screen.
 */
package com.priviro.circle.activity

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.priviro.bc_base.entity.contact.CommentMine
import com.priviro.bc_base.entity.contact.Dynamic
import com.priviro.bc_base.entity.contact.Fans
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.bc_base.util.MessageHelper
import com.priviro.circle.CircleStandIn
import com.priviro.circle.activity.fragment.CommentMineFragment
import com.priviro.circle.fragment.MineTopicFragment
import com.priviro.contacts.R
import com.valrinor.framework.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The "mine" pages of the circle, each from the screen that opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class CirclePagesTest {

    /**
     * Asks the API directly for the signed-in user's list of the given type. The unfollow test
     * uses type "1", the same type its page is opened with, to read server state after the click.
     */
    private fun fans(type: String): List<Fans> = RetrofitHelper.api.getFans(Encryption.encryption(mapOf("type" to type))).blockingFirst().data

    @Test
    fun myRepliesTabListsTheTopicICommentedOn() {
        CircleStandIn.login("20001")
        val activity = Robolectric.buildActivity(MineTopicActivity::class.java).setup().get()
        val pager = activity.findViewById<View>(R.id.view_pager) as android.support.v4.view.ViewPager
        // Selecting page 1 first makes the pager create and attach that page, so the fragment
        // returned by instantiateItem is live.
        pager.currentItem = 1
        val replied = pager.adapter!!.instantiateItem(pager, 1) as MineTopicFragment
        // The safe calls let the wait poll before the fragment has built its adapter or data.
        // Casting to List<*> keeps the condition free of an unchecked generic cast.
        CircleStandIn.await { replied.adapter?.data?.let { (it as List<*>).isNotEmpty() } == true }
        // single() asserts that 20001 replied to exactly one topic, the seed's.
        assertEquals(CircleStandIn.SEED_TITLE, (replied.adapter.data as List<Dynamic>).single().title)
    }

    @Test
    fun unfollowFromMyFollows() {
        CircleStandIn.login("20001")
        // The page is opened with type "1". In the seed, 20001 follows only 李四 (20002), so one row
        // is expected.
        val activity = Robolectric.buildActivity(MineFollowActivity::class.java, Intent().putExtra("type", "1")).setup().get()
        CircleStandIn.await { activity.adapter.data.let { (it as List<*>).isNotEmpty() } }
        assertEquals("李四", (activity.adapter.data as List<Fans>).single().nickName)
        val list = activity.findViewById<View>(R.id.recycler_view) as RecyclerView
        CircleStandIn.layOut(list)
        // layOut ran first so that row 0 has a view holder; the click on its cancel control sends
        // the unfollow.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tv_cancel_follow)!!.performClick()
        // The request completes asynchronously, so the server list is polled until it is empty.
        CircleStandIn.await { fans("1").isEmpty() }
        assertTrue(fans("1").isEmpty())
    }

    @Test
    fun userPageShowsTheUserAndTheirTopics() {
        CircleStandIn.login("20001")
        // cuid picks whose page opens. Because 20001 follows 20002, the follow button is expected
        // to read "已关注".
        val activity = Robolectric.buildActivity(UserCircleDetailsActivity::class.java, Intent().putExtra("cuid", "20002")).setup().get()
        CircleStandIn.await { activity.adapter.data.list.isNotEmpty() }
        assertEquals("李四", (activity.findViewById<View>(R.id.tv_nick) as TextView).text.toString())
        assertEquals("已关注", (activity.findViewById<View>(R.id.tv_like) as TextView).text.toString())
        assertEquals(CircleStandIn.SEED_TITLE, activity.adapter.data.list.single().title)
    }

    @Test
    fun userPageWithoutTopicsShowsTheUser() {
        CircleStandIn.login("20002")
        val activity = Robolectric.buildActivity(UserCircleDetailsActivity::class.java, Intent().putExtra("cuid", "20001")).setup().get()
        // A non-null uid shows the profile has loaded. No topic list is waited for, since 20001
        // wrote no topic in the seed.
        CircleStandIn.await { activity.adapter.data.uid != null }
        val texts = com.garbenor.priviro.AppRun.texts(activity)
        // On failure the message lists every collected text. The page must show the name and must
        // not show "暂无数据".
        assertTrue(texts.toString(), texts.contains("张三") && !texts.contains("暂无数据"))
    }

    @Test
    fun messageCentreRepliesToACommentOnMyTopic() {
        CircleStandIn.login("20002")
        // Set before the activity starts, so the next assertion shows that opening the message
        // centre cleared it.
        MessageHelper.instance.childNewComment = true
        val activity = Robolectric.buildActivity(CircleMessageActivity::class.java).setup().get()
        assertFalse(MessageHelper.instance.childNewComment)
        val pager = activity.findViewById<View>(R.id.view_pager) as android.support.v4.view.ViewPager
        val comments = pager.adapter!!.instantiateItem(pager, 0) as CommentMineFragment
        CircleStandIn.await { (comments.adapter.data as List<*>).isNotEmpty() }
        // 20001's seed comment "算我一个" on 20002's topic is picked out by its content from 20002's
        // list.
        val comment = (comments.adapter.data as List<CommentMine>).first { it.content == "算我一个" }
        val list = comments.view!!.findViewById<View>(R.id.recycler_view) as RecyclerView
        CircleStandIn.layOut(list)
        // The row position comes from the comment's index in the adapter data, so the click does
        // not depend on list order.
        list.findViewHolderForAdapterPosition((comments.adapter.data as List<*>).indexOf(comment))!!.itemView.findViewById<View>(R.id.tv_reply)!!.performClick()
        (comments.view!!.findViewById<View>(R.id.edit_text) as EditText).setText("好的")
        comments.view!!.findViewById<View>(R.id.tv_send)!!.performClick()
        // Each call re-reads the topic's comments from the server, finds the comment by id and
        // returns its nested reply list.
        val replies = { CircleStandIn.comments(comment.cid!!).commentsList!!.first { it.id == comment.id }.list!! }
        CircleStandIn.await { replies().isNotEmpty() }
        // single() asserts that exactly one reply was added.
        val reply = replies().single()
        assertEquals("好的", reply.content)
    }
}
