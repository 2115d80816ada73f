/*
 * Robolectric tests of CircleFragment, hosted in a plain activity and run against the seed that
 * setUp restores for user 20001. The first test passes the main screen's arguments, then checks
 * the strip of followed posters, the "all" feed page, the unread dot on the second tab, and the
 * message-centre divider reacting to an EventBus2 post. The second test registers a user with no
 * photo and posts a topic as that user. It then switches back to 20001 and checks that the feed
 * row still gets a drawable in its photo view. Data loads asynchronously, so each check on loaded
 * data follows CircleStandIn.await, which idles the main looper until the condition holds or five
 * seconds pass.
 */
package com.priviro.circle

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.priviro.bc_base.http.ApiTest
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.priviro.bc_base.util.MessageHelper
import com.priviro.contacts.R
import com.priviro.contacts.databinding.FragmentCircleBinding
import com.priviro.circle.fragment.DynamicFragment
import com.valrinor.framework.TestApp
import com.valrinor.framework.abs.BaseActivityTest
import com.valrinor.framework.utils.EventBus2
import org.jetbrains.anko.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class CircleFragmentTest {

    /**
     * Both tests start from the reset seed, signed in as 20001, who follows 20002. The counts
     * asserted below depend on that seed.
     */
    @Before
    fun setUp() = CircleStandIn.login("20001")

    @Test
    fun circleTabShowsFeedStripAndNewMessageDots() {
        // PlainActivity supplies the flContent container, and setup() drives the activity to
        // resumed, so a fragment can be committed to it at once.
        val host = Robolectric.buildActivity(BaseActivityTest.PlainActivity::class.java).setup().get()
        val fragment = CircleFragment()
        // the main screen's arguments: stay on the tab shown, new posts by followed users
        MessageHelper.instance.newComment = true
        // The MessageHelper flag is set before commitNow, so it is already in place when the
        // fragment's view is created.
        fragment.arguments = bundleOf("select" to -1, "new_msg" to true)
        // commitNow attaches the fragment synchronously, which is why fragment.view can be read on
        // the next line.
        host.supportFragmentManager.beginTransaction().add(host.flContent.id, fragment).commitNow()
        // getBinding returns the binding already attached to the inflated root. The !! fails the
        // test at once if the layout was not bound.
        val binding = fragment.view!!.let { android.databinding.DataBindingUtil.getBinding<FragmentCircleBinding>(it) }!!

        // the strip holds the other poster, the "all" feed the seed topic
        CircleStandIn.await { binding.rvHudgens.adapter!!.itemCount > 0 }
        assertEquals(View.VISIBLE, binding.hudgensLayout.visibility)
        // Exactly one entry, since 20001 follows only 20002 in the seed.
        assertEquals(1, binding.rvHudgens.adapter!!.itemCount)
        // instantiateItem on position 0 returns the page fragment the pager holds for the "all"
        // feed.
        val all = (binding.viewPager.adapter!!.instantiateItem(binding.viewPager, 0) as DynamicFragment)
        CircleStandIn.await { all.adapter.data.isNotEmpty() }
        // single() also asserts that the feed holds exactly one topic.
        assertEquals(CircleStandIn.SEED_TITLE, all.adapter.data.single().title)
        assertEquals(View.VISIBLE, binding.tabLayout.getTabAt(1)!!.customView!!.findViewById<View>(R.id.un_read)!!.visibility)

        // a comment on one's topic lights the message-centre dot
        assertEquals(View.GONE, binding.divider.visibility)
        // The "topic_comment" event carries an empty payload. The await that follows runs the
        // looper so the subscriber's change lands before the assertion.
        EventBus2.getInstance().post("topic_comment", "")
        CircleStandIn.await { binding.divider.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.divider.visibility)
    }

    @Test
    fun posterWithoutAPhotoShowsThePlaceholder() {
        // a user who skipped the photo at sign-up posts
        fun p(vararg pairs: Pair<String, Any?>) = Encryption.encryption(mapOf(*pairs))
        // sendCode comes first because register needs the code that the server state recorded for
        // this phone and type 1.
        RetrofitHelper.api.sendCode(p("phone" to "13900000099", "type" to 1)).blockingFirst()
        val code = ApiTest.standIn.state.smsCode("13900000099", 1)
        // No photo parameter is sent. The new uid is read from the register answer's data object.
        val uid = RetrofitHelper.api.register(p("phone" to "13900000099", "password" to "123456", "code" to code, "nickname" to "王五"))
                .blockingFirst().data.get("uid").asString
        // Changing the stored user changes the uid sent with the next calls, so releaseTopic is
        // posted as the new user. 20001 is restored before the screen opens.
        CircleStandIn.signInAs(uid)
        RetrofitHelper.api.releaseTopic(p("title" to "无头像", "content" to "", "imgs" to "")).blockingFirst()
        CircleStandIn.signInAs("20001")

        val host = Robolectric.buildActivity(BaseActivityTest.PlainActivity::class.java).setup().get()
        val fragment = CircleFragment()
        host.supportFragmentManager.beginTransaction().add(host.flContent.id, fragment).commitNow()
        val pager = fragment.view!!.findViewById<android.support.v4.view.ViewPager>(R.id.view_pager)!!
        // Waits until the pager has created a page view, so the page fragment is attached before
        // it is looked up.
        CircleStandIn.await { pager.childCount > 0 }
        val all = pager.adapter!!.instantiateItem(pager, 0) as DynamicFragment
        // Two topics, the seed and the new one; first() being the new one shows that the newest is
        // listed first.
        CircleStandIn.await { all.adapter.data.size == 2 }
        assertEquals("无头像", all.adapter.data.first().title)
        val list = all.view!!.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Without an explicit measure and layout, the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        CircleStandIn.layOut(list)
        assertNotNull(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.iv_photo)!!.drawable)
    }
}
