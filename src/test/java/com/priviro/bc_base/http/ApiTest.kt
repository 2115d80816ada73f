/*
 * Calls each group of endpoints through RetrofitHelper.api against an ApiStandIn server: accounts
 * and IM tokens, profiles and friends, groups, circle posts and comments, and collections, content
 * and uploads. Parameters go through Encryption.encryption, and each Flowable is handed to an
 * EntitySubscriber whose success or failure callback is kept as an Outcome. The companion object
 * creates the server once per JVM, and its state is reset before every test. loginAs sets up the
 * session as the app does, so later calls act as that user; tests switch users by calling it
 * again.
 */
package com.priviro.bc_base.http

import com.google.gson.Gson
import com.priviro.apistandin.ApiStandIn
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.priviro.bc_base.util.AppConfig
import com.valrinor.framework.abs.entity.ResultEntity
import com.valrinor.framework.network.EntitySubscriber
import com.valrinor.framework.utils.NotificationSettings
import io.reactivex.Flowable
import io.rong.imlib.RongIMClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.reactivestreams.Subscription
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valrinor.framework.TestApp
import java.io.File

/** Each group of endpoints through Encryption, RetrofitHelper.api and EntitySubscriber to the API stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ApiTest {

    /** What EntitySubscriber reported: the data, or the error code and message. */
    class Outcome<T>(val data: T?, val error: Int, val message: String?)

    /**
     * Subscribes and returns the kept Outcome at once, which relies on the Flowable delivering
     * synchronously. If neither callback ran, outcome is still null and !! fails the test.
     */
    private fun <T> call(request: Flowable<ResultEntity<T>>): Outcome<T> {
        var outcome: Outcome<T>? = null
        request.subscribe(object : EntitySubscriber<T, ResultEntity<T>>() {
            // Asks for every item at once, so the single result is not held back waiting for
            // demand.
            override fun onSubscribe(s: Subscription) = s.request(Long.MAX_VALUE)
            override fun onSuccess(data: T) { outcome = Outcome(data, 0, null) }
            override fun onFailure(errorCode: Int, errorMsg: String?) { outcome = Outcome(null, errorCode, errorMsg) }
        })
        return outcome!!
    }

    /**
     * Asserts error 0, using the server's message as the failure text, then unwraps the data; a
     * success with null data still fails on !!.
     */
    private fun <T> ok(request: Flowable<ResultEntity<T>>): T {
        val outcome = call(request)
        assertEquals(outcome.message, 0, outcome.error)
        return outcome.data!!
    }

    private fun p(vararg pairs: Pair<String, Any?>) = Encryption.encryption(mapOf(*pairs))

    private val api get() = RetrofitHelper.api

    /** Logs in as the app does: the session user is stored and becomes AppConfig's user (the uid header). */
    private fun loginAs(phone: String, password: String = "123456"): String {
        // The login data is parsed as a User. Saving it in GroupMemberDao and setting
        // last_login_user_id is what makes AppConfig report this user, as the assertion below
        // checks.
        val user = Gson().fromJson(ok(api.login(p("phone" to phone, "password" to password))), User::class.java)
        GroupMemberDao.instance.saveUserInfo(user)
        NotificationSettings.put("last_login_user_id", user.userId)
        assertEquals(user.userId, AppConfig.instance.getUser().userId)
        return user.userId
    }

    @Before
    fun setUp() {
        // Restores the server's seeded data before each test; the server itself stays up across
        // tests.
        standIn.reset()
    }

    @Test
    fun accountsCheckSmsCodeAndPasswordAndIssueImTokens() {
        val phone = "13900000077"
        ok(api.sendCode(p("phone" to phone, "type" to 1)))
        // A wrong code fails with error 1 and the message checked below.
        val wrongCode = call(api.verifySmsCode(p("phone" to phone, "code" to "x", "type" to 1)))
        assertEquals(1, wrongCode.error)
        assertEquals("验证码错误", wrongCode.message)
        // The right code is read from the server's state for this phone and type 1.
        ok(api.verifySmsCode(p("phone" to phone, "code" to standIn.state.smsCode(phone, 1), "type" to 1)))
        val uid = ok(api.register(p("phone" to phone, "password" to "pw1", "nickname" to "新人"))).get("uid").asString

        assertEquals("手机号或密码错误", call(api.login(p("phone" to phone, "password" to "bad"))).message)
        assertEquals(uid, loginAs(phone, "pw1"))
        // modifyPassword takes no phone or uid, so it acts on the logged-in user; a wrong current
        // password gives error 1.
        assertEquals(1, call(api.modifyPassword(p("password" to "bad", "newPassword" to "x"))).error)
        ok(api.modifyPassword(p("password" to "pw1", "newPassword" to "pw2")))
        // The token from a login with the new password must let the IM client connect as the
        // registered uid.
        val token = ok(api.login(p("phone" to phone, "password" to "pw2"))).get("token").asString
        var connected: String? = null
        RongIMClient.connect(token, object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String) { connected = userId }
            override fun onError(code: RongIMClient.ErrorCode) {}
            override fun onTokenIncorrect() {}
        })
        // connected is set inside the callback, so this assertion assumes connect calls back
        // before returning.
        assertEquals(uid, connected)
    }

    @Test
    fun profilesAndFriends() {
        loginAs("13800000001")
        // is_myFriend is 1, so uid 20002 starts as a friend of 20001 in the seed data.
        assertEquals(1, ok(api.getUserInfo(p("cuid" to "20002"))).is_myFriend)
        ok(api.setRemark(p("cuid" to "20002", "remark" to "老李")))
        assertEquals("老李", ok(api.getContacts(p("page" to 1, "rows" to 10))).single().remark)
        assertEquals("20002", ok(api.phoneSearchFriend(p("phone" to "13800000002"))).get("uid").asString)
        ok(api.updateUserInfo(p("nickname" to "张三丰", "city" to "广州市")))
        assertEquals("张三丰", ok(api.getUserInfo(p("cuid" to "20001"))).nickname)
        ok(api.deleteUser(p("cuid" to "20002")))
        assertTrue(ok(api.getContactList(p())).isEmpty())
        // Once deleted, 20002 is no longer a friend and the remark is refused. addFriend restores
        // the friendship before the block.
        assertEquals("对方不是你的好友", call(api.setRemark(p("cuid" to "20002", "remark" to "x"))).message)
        ok(api.addFriend(p("cuid" to "20002", "remark" to "李四")))
        assertEquals(1, ok(api.black(p("cuid" to "20002"))).get("is_block").asInt)
    }

    @Test
    fun groupsKeepMembersRolesAndMutes() {
        loginAs("13800000002")
        // The creator 20002 becomes owner (type 1) and 20001 a member. 20001 is then muted for 10
        // minutes and made admin (type 2), as the member map below shows.
        val groupId = ok(api.createGroup(p("groupName" to "新群", "userName" to "李四", "uids" to "20001,20002"))).get("groupId").asString
        ok(api.setGroupInfo(p("groupId" to groupId, "uids" to "20001,20002", "userName" to "李四", "group_name" to "改名群")))
        assertEquals("改名群", ok(api.groupInfo(p("groupId" to groupId))).group_name)
        ok(api.forbiddenMember(p("cuid" to "20001", "gid" to groupId, "nickname" to "张三", "minute" to "10")))
        assertEquals("20001", ok(api.getForbiddenMemberList(p("gid" to groupId))).single().userId)
        ok(api.addGroupAdmin(p("cuid" to "20001", "gid" to groupId, "nicknames" to "李四", "nickname" to "张三")))
        assertEquals(mapOf("20002" to 1, "20001" to 2), ok(api.groupMembers(p("groupId" to groupId))).list.associate { it.userId to it.type })
        // The owner cannot exit. It kicks 20001 and dissolves the group instead, which leaves only
        // the seeded group 30001.
        assertEquals("群主不能退出，请先转让或解散群", call(api.exitGroup(p("groupId" to groupId))).message)
        ok(api.kickGroupMember(p("groupId" to groupId, "uids" to "20001")))
        ok(api.dissolveGroup(p("groupId" to groupId)))
        assertEquals(listOf("30001"), ok(api.getGroups(p())).map { it.groupId })
    }

    @Test
    fun circlePostsFollowsAndComments() {
        loginAs("13800000002")
        val cid = ok(api.releaseTopic(p("title" to "新帖", "content" to "内容", "imgs" to ""))).get("cid").asString
        loginAs("13800000001")
        // For 20001 the type 2 listing starts with the new post from 20002. After the type 2 like
        // call on 20002, the same listing comes back empty.
        assertEquals(cid, ok(api.getDynamics(p("type" to "2", "page" to 1, "rows" to 10))).first().cid)
        ok(api.comment(p("cuid" to "20002", "cid" to cid, "pid" to "0", "content" to "好帖", "type" to 1)))
        ok(api.like(p("cuid" to "20002", "type" to 2)))
        assertTrue(ok(api.getDynamics(p("type" to "2"))).isEmpty())
        assertEquals("好帖", ok(api.getCommentList(p("cid" to cid))).commentsList!!.single().content)
        loginAs("13800000002")
        val mine = ok(api.getMineComments(p("type" to "1"))).first()
        assertEquals("新帖", mine.title)
        // Deleting by the id from getMineComments removes the comment, so the post's comment list
        // becomes empty.
        ok(api.deleteComment(p("comment_id" to mine.id)))
        assertTrue(ok(api.getCommentList(p("cid" to cid))).commentsList!!.isEmpty())
        assertTrue(ok(api.getFans(p("type" to "2"))).isEmpty())
    }

    @Test
    fun collectionsContentAndUploads() {
        loginAs("13800000001")
        // The new collection's id is read back so that it can be deleted below.
        val id = ok(api.addCollection(p("type" to 1, "content" to "收藏的话"))).get("id").asInt
        assertEquals("收藏的话", ok(api.getCollections(p())).list.single().content)
        ok(api.delCollection(p("id" to id)))
        assertEquals(1, ok(api.getSplashImages(p("type" to 1))).size)
        assertTrue(ok(api.loadWebPage(p("type" to 1))).contains("用户协议"))
        assertEquals("1.7", ok(api.getUpdateVersion(p())).version)
        val png = byteArrayOf(1, 2, 3)
        val part = MultipartBody.Part.createFormData("file", "a.png", png.toRequestBody("image/png".toMediaType()))
        // The returned URL is fetched with a plain OkHttpClient and must serve back the same three
        // bytes.
        val url = ok(api.uploadImage(p(), part))
        assertArrayEquals(png, OkHttpClient().newCall(Request.Builder().url(url).build()).execute().body!!.bytes())
    }

    companion object {
        /** One stand-in per test JVM: RetrofitHelper.api keeps the base URL it was first made with. */
        val standIn: ApiStandIn by lazy {
            // setUp touches standIn first, so the lazy block starts the server and publishes its
            // URL in URL_PROPERTY before RetrofitHelper.api is first used.
            val server = ApiStandIn(File(ApiStandIn.DEFAULT_SEED))
            System.setProperty(ApiStandIn.URL_PROPERTY, server.start(0))
            server
        }
    }
}
