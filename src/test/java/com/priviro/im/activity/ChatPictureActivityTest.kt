/*
 * Sends image messages to group 30001 as the default account and opens ChatPictureActivity on that
 * conversation. Its adapter list holds a day-title cell ahead of each day's pictures. One test
 * selects and deletes a picture, then forwards another to a chat through ForwardActivity. Another
 * checks that a full first page is not loaded twice, and the last opens a picture in the viewer.
 * groupImages reads back the group's image messages to confirm deletes and forwards in the message
 * store.
 */
package com.priviro.im.activity

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.widget.HeaderViewListAdapter
import android.widget.ListView
import com.garbenor.priviro.AppRun
import com.priviro.im.R
import com.priviro.im.adapter.ChatPictureAdapter
import com.priviro.im.fragment.forword.ForwardConversationListFragment
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.rong.imkit.activity.PicturePagerActivity
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.ImageMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class ChatPictureActivityTest {

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
    }

    private fun groupImages(): List<Message> {
        var found: List<Message> = emptyList()
        // Asks for up to 10 messages of type RC:ImgMsg. The counts that the tests read through
        // this helper stay well under that limit.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, "30001", listOf("RC:ImgMsg"), 0, 10,
                io.rong.imlib.RongCommonDefine.GetMessageDirection.FRONT, object : RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(m: List<Message>) { found = m }
            override fun onError(e: RongIMClient.ErrorCode) {}
        })
        return found
    }

    /** 张三 sends count pictures to group 30001, then opens the group's chat pictures. */
    private fun picturesAfterSending(count: Int): ActivityController<ChatPictureActivity> {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setNewThreadSchedulerHandler { Schedulers.trampoline() }
        AppRun.fresh()
        AppRun.signIn("13800000001", "123456")
        repeat(count) {
            val image = ImageMessage()
            // Every image points at the same file under the API's base URL. Only the number sent
            // matters to the tests.
            image.remoteUri = Uri.parse(AppRun.api.baseUrl() + "files/group_30001.png")
            RongIM.getInstance().sendMessage(Message.obtain("30001", Conversation.ConversationType.GROUP, image), null, null, null)
        }
        // The conversation type is passed as its enum name string, next to the target id.
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatPictureActivity::class.java)
                .putExtra("mTargetId", "30001").putExtra("conversationType", Conversation.ConversationType.GROUP.toString())
        return Robolectric.buildActivity(ChatPictureActivity::class.java, intent).setup()
    }

    @Test
    fun picturesByDaySelectDeleteAndForwardTheRest() {
        val pictures = picturesAfterSending(2)
        val list = pictures.get().findViewById<RecyclerView>(com.valrinor.framework.R.id.recycler_view)!!
        val cells = (list.adapter as ChatPictureAdapter).dataList
        // Two pictures from one day give three cells: the day title first, with type 1, then the
        // two pictures.
        AppRun.waitUntil { cells.size == 3 }
        assertEquals(1, cells[0].type)

        // Menu item 101 enters selection. Row 1 is the first picture, since row 0 is the day
        // title.
        shadowOf(pictures.get()).clickMenuItem(101)
        ImScreens.row(list, 1).findViewById<android.view.View>(R.id.ch_select)!!.performClick()
        assertEquals("已选择1张", pictures.get().findViewById<android.widget.TextView>(R.id.tv_select_count)!!.text.toString())
        pictures.get().findViewById<android.view.View>(R.id.iv_pic_delete)!!.performClick()
        ImScreens.clickInLatestDialog("确定")
        // Deleting one picture leaves the title and one picture on screen, and one image message
        // in the group.
        AppRun.waitUntil { cells.size == 2 }
        assertEquals(1, groupImages().size)

        shadowOf(pictures.get()).clickMenuItem(101)
        ImScreens.row(list, 1).findViewById<android.view.View>(R.id.ch_select)!!.performClick()
        pictures.get().findViewById<android.view.View>(R.id.iv_pic_share)!!.performClick()
        // Sharing starts ForwardActivity. Its conversation list lives in a child fragment, hence
        // the flatMap over each fragment's child fragment manager.
        val forward = Robolectric.buildActivity(ForwardActivity::class.java, AppRun.nextStarted()).setup()
        AppRun.waitUntil { forward.get().supportFragmentManager.fragments.isNotEmpty() }
        val chats = forward.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
                .filterIsInstance<ForwardConversationListFragment>().single()
        val rows = chats.view!!.findViewById<ListView>(R.id.rc_list)!!
        // rows.adapter is a HeaderViewListAdapter, so the view at position 0 is taken from the
        // wrapped adapter, which leaves out any header.
        AppRun.waitUntil { rows.adapter.count > 1 }
        (rows.adapter as HeaderViewListAdapter).wrappedAdapter.getView(0, null, rows).performClick()
        ImScreens.clickInLatestDialog("确定")
        AppRun.waitUntil { forward.get().isFinishing }
        assertTrue(pictures.get().isFinishing)
        // The count of 2 shows that the forwarded picture landed in group 30001 again.
        assertEquals(2, groupImages().size)
        forward.destroy()
        pictures.destroy()
    }

    @Test
    fun aFullFirstPageIsNotShownTwice() {
        // nine pictures of one day and their day's title fill the list's page of ten, so the list asks for more
        val pictures = picturesAfterSending(9)
        val list = pictures.get().findViewById<RecyclerView>(com.valrinor.framework.R.id.recycler_view)!!
        val cells = (list.adapter as ChatPictureAdapter).dataList
        AppRun.waitUntil { cells.size >= 10 }
        // After the far scroll, the main looper is idled twenty times with short sleeps, so a
        // duplicate page would have time to arrive. The list must still hold exactly ten cells.
        list.scrollBy(0, 10000)
        repeat(20) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(10, cells.size)
        pictures.destroy()
    }

    @Test
    fun aPictureOpensInTheViewer() {
        val pictures = picturesAfterSending(1)
        val app = RuntimeEnvironment.getApplication()
        val list = pictures.get().findViewById<RecyclerView>(com.valrinor.framework.R.id.recycler_view)!!
        AppRun.waitUntil { (list.adapter as ChatPictureAdapter).dataList.size == 2 }
        // Row 1 is the single picture after the day title. Clicking it must start the viewer,
        // which is checked by resolving the intent.
        ImScreens.row(list, 1).performClick()
        val view = AppRun.nextStarted()
        assertEquals(PicturePagerActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        Robolectric.buildActivity(PicturePagerActivity::class.java, view).setup().destroy()
        pictures.destroy()
    }
}
