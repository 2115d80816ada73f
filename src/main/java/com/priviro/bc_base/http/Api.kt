/*
 * Declares the server endpoints the base module calls, as Retrofit methods grouped by area. A
 * caller passes the signed parameter map and subscribes to the returned Flowable. The answer comes
 * wrapped in ResultEntity, either as a typed entity such as User, Group, ListModel or Dynamic, or
 * as a raw JsonObject read by field name. @JvmSuppressWildcards stops Kotlin from turning
 * Map<String, Any?> into a wildcard type, which Retrofit refuses as a parameter type; Retrofit
 * also refuses a null key or value inside @FieldMap or @QueryMap, so every entry must be non-null.
 * uploadImage is multipart, so it carries the map in the query string and the file as a body part.
 */
package com.priviro.bc_base.http

import com.google.gson.JsonObject
import com.priviro.bc_base.entity.ApkVersion
import com.priviro.bc_base.entity.Collect
import com.priviro.bc_base.entity.Hudgens
import com.priviro.bc_base.entity.ListModel
import com.priviro.bc_base.entity.SplashImage
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.entity.UserInfo
import com.priviro.bc_base.entity.contact.CommentMine
import com.priviro.bc_base.entity.contact.CommentModel
import com.priviro.bc_base.entity.contact.Contacts
import com.priviro.bc_base.entity.contact.Dynamic
import com.priviro.bc_base.entity.contact.Fans
import com.priviro.bc_base.entity.contact.UserCircleDetailModel
import com.priviro.bc_base.entity.group.Forbidden
import com.priviro.bc_base.entity.group.Group
import com.priviro.bc_base.entity.group.MemberBean
import com.valrinor.framework.abs.entity.ResultEntity
import io.reactivex.Flowable
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/** Request parameters as Encryption.encryption returns them (with time and sign). */
typealias Params = Map<String, Any?>

/**
 * The app's server API. Every call is a form POST to "app/<area>/<action>" whose fields are the
 * encrypted parameter map; the uid header (RetrofitHelper's interceptor) names the caller.
 */
@JvmSuppressWildcards
interface Api {

    // ---- account
    @FormUrlEncoded @POST("app/index/login")
    fun login(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    /** phone, type (1 register, 2 reset password) */
    @FormUrlEncoded @POST("app/index/msm")
    fun sendCode(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    /** phone, code, type */
    @FormUrlEncoded @POST("app/index/verify-code")
    fun verifySmsCode(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    // Like the other account calls, this answers with a raw JsonObject, so any field the caller
    // needs is read by name and may be absent.
    @FormUrlEncoded @POST("app/index/register")
    fun register(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    /** phone, password (after verifySmsCode with type 2) */
    @FormUrlEncoded @POST("app/index/reset-password")
    fun resetPassword(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    /** password, newPassword */
    @FormUrlEncoded @POST("app/index/update-password")
    fun modifyPassword(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    // ---- profile
    @FormUrlEncoded @POST("app/user/info")
    fun getUserInfo(@FieldMap params: Params): Flowable<ResultEntity<User>>

    /** nickname, photo, introduction, province, city: each optional */
    @FormUrlEncoded @POST("app/user/update")
    fun updateUserInfo(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    // Returns the match as a JsonObject rather than a User, so the found user's fields have to be
    // read out of the JSON by hand.
    @FormUrlEncoded @POST("app/user/search-phone")
    fun phoneSearchFriend(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    /** cuid, type: the caller's notice setting for that user */
    @FormUrlEncoded @POST("app/user/notice")
    fun getUserNoticeInfo(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    // ---- friends
    @FormUrlEncoded @POST("app/friend/list")
    fun getContacts(@FieldMap params: Params): Flowable<ResultEntity<List<Contacts>>>

    // Unlike getContacts, which returns Contacts, this answers with plain UserInfo rows.
    @FormUrlEncoded @POST("app/friend/contact-list")
    fun getContactList(@FieldMap params: Params): Flowable<ResultEntity<List<UserInfo>>>

    // addFriend, setRemark, black, deleteUser and report all answer with an untyped JsonObject;
    // their request fields come entirely from the caller's map.
    @FormUrlEncoded @POST("app/friend/add")
    fun addFriend(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    @FormUrlEncoded @POST("app/friend/remark")
    fun setRemark(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    @FormUrlEncoded @POST("app/friend/black")
    fun black(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    @FormUrlEncoded @POST("app/friend/delete")
    fun deleteUser(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    @FormUrlEncoded @POST("app/friend/report")
    fun report(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    // ---- groups
    @FormUrlEncoded @POST("app/group/create")
    fun createGroup(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    // The Group's type and endTime hold the caller's own notice setting, so the same group can
    // come back differently for each uid header.
    @FormUrlEncoded @POST("app/group/info")
    fun groupInfo(@FieldMap params: Params): Flowable<ResultEntity<Group>>

    // This and getGroupMemberList both answer with a ListModel, whose index list holds the letters
    // for a sectioned member list; getGroupMembers below returns a bare list instead.
    @FormUrlEncoded @POST("app/group/members")
    fun groupMembers(@FieldMap params: Params): Flowable<ResultEntity<ListModel<MemberBean>>>

    @FormUrlEncoded @POST("app/group/member-list")
    fun getGroupMemberList(@FieldMap params: Params): Flowable<ResultEntity<ListModel<MemberBean>>>

    /** gid, page, rows: the caller's friends not yet in the group */
    @FormUrlEncoded @POST("app/group/invite-list")
    fun getGroupMembers(@FieldMap params: Params): Flowable<ResultEntity<List<MemberBean>>>

    // Unlike groupInfo, this returns many Group rows, each with the caller's own notice setting
    // and membership flag.
    @FormUrlEncoded @POST("app/group/list")
    fun getGroups(@FieldMap params: Params): Flowable<ResultEntity<List<Group>>>

    /** groupId, uids, userName + group_name, photo, introduction, notice, type (own notice setting) */
    @FormUrlEncoded @POST("app/group/update")
    fun setGroupInfo(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    /** cuid (ids joined with ","), gid, nicknames, nickname */
    @FormUrlEncoded @POST("app/group/add-admin")
    fun addGroupAdmin(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    // The counterpart of addGroupAdmin.
    @FormUrlEncoded @POST("app/group/delete-admin")
    fun deleteAdmin(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    // Posts to the group-level "banned" action; the member-level counterparts are forbiddenMember
    // and delForbiddenMember.
    @FormUrlEncoded @POST("app/group/banned")
    fun forbiddenGroup(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    @FormUrlEncoded @POST("app/group/top")
    fun lordNoticeTop(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    @FormUrlEncoded @POST("app/group/forbid-member")
    fun forbiddenMember(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    // Reverses forbiddenMember for one member; the members still listed come from
    // getForbiddenMemberList.
    @FormUrlEncoded @POST("app/group/unforbid-member")
    fun delForbiddenMember(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    // Each Forbidden holds its end time as a string of epoch seconds, so it must be parsed before
    // it is compared with the clock.
    @FormUrlEncoded @POST("app/group/forbidden-list")
    fun getForbiddenMemberList(@FieldMap params: Params): Flowable<ResultEntity<List<Forbidden>>>

    // Sets the member's name within the group, the value that MemberBean carries as remark.
    @FormUrlEncoded @POST("app/group/member-remark")
    fun groupMemberRemark(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    /** groupId, groupName, userNames, inviteName, uids */
    @FormUrlEncoded @POST("app/group/add-member")
    fun addGroupMember(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    /** groupId, uids */
    @FormUrlEncoded @POST("app/group/kick")
    fun kickGroupMember(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    @FormUrlEncoded @POST("app/group/exit")
    fun exitGroup(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    @FormUrlEncoded @POST("app/group/dissolve")
    fun dissolveGroup(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    /** groupId, uid (the new owner), nickname */
    @FormUrlEncoded @POST("app/group/transfer")
    fun assignmentGroup(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    // ---- circle
    @FormUrlEncoded @POST("app/circle/release")
    fun releaseTopic(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    /** type "1" all, "2" followed; page, rows */
    @FormUrlEncoded @POST("app/circle/list")
    fun getDynamics(@FieldMap params: Params): Flowable<ResultEntity<List<Dynamic>>>

    // Returns one CommentModel: the topic itself plus commentsList, where each top-level Comment
    // carries its replies in its own list.
    @FormUrlEncoded @POST("app/circle/comments")
    fun getCommentList(@FieldMap params: Params): Flowable<ResultEntity<CommentModel>>

    @FormUrlEncoded @POST("app/circle/comment")
    fun comment(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    @FormUrlEncoded @POST("app/circle/delete-comment")
    fun deleteComment(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    /** cuid, type 1 follow / 2 unfollow */
    @FormUrlEncoded @POST("app/circle/follow")
    fun like(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    @FormUrlEncoded @POST("app/circle/user-detail")
    fun getUserCircleDetail(@FieldMap params: Params): Flowable<ResultEntity<UserCircleDetailModel>>

    /** type "1" published, "2" replied to */
    @FormUrlEncoded @POST("app/circle/mine-topics")
    fun getMineTopics(@FieldMap params: Params): Flowable<ResultEntity<List<Dynamic>>>

    /** type "1" comments on my topics, "2" replies to me */
    @FormUrlEncoded @POST("app/circle/mine-comments")
    fun getMineComments(@FieldMap params: Params): Flowable<ResultEntity<List<CommentMine>>>

    /** type "1" whom I follow, "2" my fans */
    @FormUrlEncoded @POST("app/circle/fans")
    fun getFans(@FieldMap params: Params): Flowable<ResultEntity<List<Fans>>>

    // Fills the circle's hudgens strip; each row has a uid, photo, label and nickname, and any of
    // them may be null.
    @FormUrlEncoded @POST("app/circle/hudgens")
    fun getHudgens(@FieldMap params: Params): Flowable<ResultEntity<List<Hudgens>>>

    // ---- collections
    @FormUrlEncoded @POST("app/collection/list")
    fun getCollections(@FieldMap params: Params): Flowable<ResultEntity<ListModel<Collect>>>

    /** type (1 text, 2 image, 3 voice, 4 sight), content */
    @FormUrlEncoded @POST("app/collection/add")
    fun addCollection(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    @FormUrlEncoded @POST("app/collection/delete")
    fun delCollection(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    // ---- content and files
    /** content, phone, imageUrl */
    @FormUrlEncoded @POST("app/feedback/add")
    fun feedback(@FieldMap params: Params): Flowable<ResultEntity<JsonObject>>

    /** type 2 guide pages, 1 ads */
    @FormUrlEncoded @POST("app/ad/list")
    fun getSplashImages(@FieldMap params: Params): Flowable<ResultEntity<ArrayList<SplashImage>>>

    /** type 1 agreement, 2 about, 3 Q&A: the page's HTML */
    @FormUrlEncoded @POST("app/web/content")
    fun loadWebPage(@FieldMap params: Params): Flowable<ResultEntity<String>>

    // Returns an ApkVersion whose version is a string, so deciding whether it is newer than the
    // installed app is left to the caller.
    @FormUrlEncoded @POST("app/release/android")
    fun getUpdateVersion(@FieldMap params: Params): Flowable<ResultEntity<ApkVersion>>

    /** params: the encrypted (here empty) map; the answer is the stored image's URL */
    @Multipart @POST("app/image/upload")
    fun uploadImage(@QueryMap params: Params, @Part file: MultipartBody.Part): Flowable<ResultEntity<String>>
}
