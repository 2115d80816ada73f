package com.priviro.circle

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.entity.contact.CommentModel
import com.priviro.bc_base.entity.contact.Dynamic
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.http.ApiTest
import com.priviro.bc_base.http.Encryption
import com.priviro.bc_base.http.RetrofitHelper
import com.valrinor.framework.utils.NotificationSettings
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The circle tests' session on the API stand-in, and helpers to drive the screens. */
object CircleStandIn {

    const val SEED_TITLE = "周六有人踢球吗"

    /** The seed again, logged in as [uid]. Seed users: 20001 follows 20002, who wrote the one topic; 20001 commented on it. */
    fun login(uid: String) {
        ApiTest.standIn.reset()
        signInAs(uid)
    }

    /** The stored user becomes [uid] (the uid header of the next calls). */
    fun signInAs(uid: String) {
        GroupMemberDao.instance.saveUserInfo(User(uid))
        NotificationSettings.put("last_login_user_id", uid)
    }

    /** Runs the main looper until the answers have come back and [done] holds (at most 5 s). */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done() || System.currentTimeMillis() > end) return
            Thread.sleep(10)
        }
    }

    fun seedTopic(): Dynamic = RetrofitHelper.api.getDynamics(Encryption.encryption(mapOf("type" to "1")))
            .blockingFirst().data.first { it.title == SEED_TITLE }

    fun comments(cid: String): CommentModel = RetrofitHelper.api.getCommentList(Encryption.encryption(mapOf("cid" to cid))).blockingFirst().data

    /** Lays the view out on a phone-sized screen, so a list has its rows. */
    fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /** Clicks the button of the dialog shown last that reads [text]. */
    fun clickDialogButton(text: String) {
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        find(ShadowDialog.getLatestDialog().window!!.decorView)!!.performClick()
    }
}
