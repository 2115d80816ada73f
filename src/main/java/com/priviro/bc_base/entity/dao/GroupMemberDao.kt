/*
 * Keeps local SQLite copies of groups, group memberships, members and the signed-in user in step
 * with data handed in from elsewhere, and pushes the same names and photos into the RongIM caches
 * so chat screens can show them. Each method gets the database from LitePal's Connector, works
 * under a lock on the GroupMemberDao class object, and closes the database before it returns, so
 * no handle is kept between calls. List syncs run in one transaction; single-record writes look up
 * the row by id and then update it or insert it. Read methods map a query row back to an entity
 * and return null when nothing matches. A null or empty end time, and a null type, are stored as
 * the string "0".
 */
package com.priviro.bc_base.entity.dao

import android.content.ContentValues
import android.net.Uri
import android.text.TextUtils
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.entity.contact.Contacts
import com.priviro.bc_base.entity.dao.group.TGroup
import com.priviro.bc_base.entity.dao.group.TGroupMember
import com.priviro.bc_base.entity.dao.group.TMember
import com.priviro.bc_base.entity.group.Group
import com.priviro.bc_base.entity.group.MemberBean
import com.valrinor.framework.utils.LogUtils
import io.rong.imkit.RongIM
import io.rong.imkit.model.GroupUserInfo
import io.rong.imlib.model.UserInfo
import org.litepal.tablemanager.Connector

/**
 * Data access object whose methods all hold the same class-level lock, so reads and writes from
 * different threads never overlap on the database.
 */
class GroupMemberDao {

    companion object {
        /**
         * Built on first access under a synchronized lazy, so every caller shares this one object;
         * the method locks are on the class object, so they also serialize any instance made with
         * the public constructor.
         */
        val instance: GroupMemberDao by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GroupMemberDao()
        }
    }

    /**
     * Replaces the whole group table with the given list. A null list returns before anything is
     * touched, while an empty list empties the table, because the delete runs before the loop.
     */
    fun syncGroupInfo(groupList: List<Group>?) {
        groupList ?: return
        synchronized(GroupMemberDao::class.java) {
            val sqLiteDatabase = Connector.getDatabase()
            //开启事务
            sqLiteDatabase.beginTransaction()
            // Everything up to setTransactionSuccessful is one transaction; if an insert throws,
            // endTransaction in the finally block rolls back, and the delete is undone with it, so
            // the old rows return.
            try {
            //删除所有数据
            sqLiteDatabase.compileStatement("Delete from ${TGroup::class.java.simpleName}")
                    .executeUpdateDelete()
            // Table names come from the entity's simple class name, so this targets the table
            // named TGroup.
            val insertSQL = "insert into ${TGroup::class.java.simpleName} " +
                    "(groupId,group_name,photo,endTime,type)VALUES (?,?,?,?,?)"
            val insertStatement = sqLiteDatabase.compileStatement(insertSQL)
            // One compiled statement serves every group; all five slots are rebound on each pass,
            // so no value from the previous group carries over.
            groupList.forEach {
                //刷新信息
                RongIM.getInstance().refreshGroupInfoCache(io.rong.imlib.model.Group(it.groupId, it.group_name, Uri.parse(it.photo)))

                insertStatement.bindString(1, it.groupId)
                insertStatement.bindString(2, it.group_name)
                insertStatement.bindString(3, it.photo)
                // A null or empty end time is stored as "0"; for example, endTime "" binds "0",
                // and endTime "99" binds "99".
                insertStatement.bindString(4, if (it.endTime.isNullOrEmpty()) "0" else it.endTime)
                // A null type binds "0"; type 2 binds "2".
                insertStatement.bindString(5, if (it.type == null) "0" else it.type.toString())
                insertStatement.executeInsert()
            }

            //设置为可成功执行事务
            sqLiteDatabase.setTransactionSuccessful()
            } finally {
            //执行完毕
            sqLiteDatabase.endTransaction()
            // The database is closed only after endTransaction, so the commit or rollback has
            // finished first.
            sqLiteDatabase.close()
            }
        }
    }

    /**
     * Upserts one group by id: returns early on a null group or an empty id, and, unlike the list
     * version, leaves the RongIM cache alone.
     */
    fun syncGroupInfo(groupId: String, group: Group?) {
        group ?: return
        if (TextUtils.isEmpty(groupId)) return
        synchronized(GroupMemberDao::class.java) {
            val sqLiteDatabase = Connector.getDatabase()
            //开启事务
            sqLiteDatabase.beginTransaction()
            //查询群组是否存在
            val query = "select groupId from ${TGroup::class.java.simpleName} where groupId = ?"
            // The existence check runs inside the transaction; its cursor is closed in the finally
            // block whatever happens.
            val cursor = sqLiteDatabase.rawQuery(query, arrayOf(groupId))
            try {
            // insertSQL holds the UPDATE text and updateSQL below holds the INSERT; both are
            // compiled before the branch, and only the one chosen by the row check is executed.
            val insertSQL = "update ${TGroup::class.java.simpleName} set " +
                    " group_name =?,photo=?,endTime=?,type=? where groupId = ?"
            val updateStatement = sqLiteDatabase.compileStatement(insertSQL)
            val updateSQL = "insert into ${TGroup::class.java.simpleName} (" +
                    "groupId" +
                    ",group_name" +
                    ",photo" +
                    ",endTime" +
                    ",type" +
                    ")VALUES (?,?,?,?,?)"
            val insertStatement = sqLiteDatabase.compileStatement(updateSQL)
            // Any matching row means update, otherwise insert; for example, a groupId already
            // stored once gives a count of 1 and takes the update branch.
            if (cursor.count > 0) {
                //更新
                updateStatement.bindString(1, group.group_name)
                updateStatement.bindString(2, group.photo)
                updateStatement.bindString(3, if (group.endTime.isNullOrEmpty()) "0" else group.endTime)
                updateStatement.bindString(4, if (group.type == null) "0" else group.type.toString())
                // The id fills the fifth slot, which is the WHERE placeholder, because the SET
                // columns come first in the statement text.
                updateStatement.bindString(5, groupId)
                updateStatement.executeUpdateDelete()

            } else {
                //插入数据
                insertStatement.bindString(1, groupId)
                insertStatement.bindString(2, group.group_name)
                insertStatement.bindString(3, group.photo)
                insertStatement.bindString(4, if (group.endTime.isNullOrEmpty()) "0" else group.endTime)
                insertStatement.bindString(5, if (group.type == null) "0" else group.type.toString())
                insertStatement.executeInsert()
            }

            //设置为可成功执行事务
            sqLiteDatabase.setTransactionSuccessful()
            } finally {
            // The cursor is closed before the transaction ends and the database is closed.
            cursor.close()
            //执行完毕
            sqLiteDatabase.endTransaction()
            sqLiteDatabase.close()
            }
        }
    }

    /**
     * Renames one group with a single update and no explicit transaction; if no row has this
     * groupId, nothing changes and no row is inserted. The RongIM cache is not refreshed here.
     */
    fun updateGroupName(groupId: String, groupName: String) {
        synchronized(GroupMemberDao::class.java) {
            val sqLiteDatabase = Connector.getDatabase()
            val  contentValues = ContentValues()
            contentValues.put("group_name",groupName)
            sqLiteDatabase.update(TGroup::class.java.simpleName,contentValues,"groupId" +" = ?",arrayOf(groupId))
            sqLiteDatabase.close()
        }
    }
    /**
     * Same pattern as updateGroupName for the photo column: a missing groupId updates zero rows
     * and inserts nothing.
     */
    fun updateGroupHead(groupId: String, photo: String) {
        synchronized(GroupMemberDao::class.java) {
            val sqLiteDatabase = Connector.getDatabase()
            val  contentValues = ContentValues()
            contentValues.put("photo",photo)
            sqLiteDatabase.update(TGroup::class.java.simpleName,contentValues,"groupId" +" = ?",arrayOf(groupId))
            sqLiteDatabase.close()
        }
    }


    /**
     * Runs two phases in one transaction: first it replaces this group's membership rows, then it
     * upserts each member into the TMember table, which is shared with contacts and single-member
     * saves. A null list or an empty groupId returns before any database work.
     */
    fun syncGroupMemberInfo(groupId: String, groupList: List<MemberBean>?) {

        if (groupList == null || TextUtils.isEmpty(groupId)) return

        synchronized(GroupMemberDao::class.java) {
            val sqLiteDatabase = Connector.getDatabase()
            //开启事务
            sqLiteDatabase.beginTransaction()
            try {

            //群成员
            val deleteStatement = sqLiteDatabase.compileStatement(
                    "Delete from ${TGroupMember::class.java.simpleName} where groupId = ?"
            )
            // The delete is limited to this groupId, so membership rows of other groups are kept;
            // an empty list leaves the group with no members.
            deleteStatement.bindString(1, groupId)
            deleteStatement.executeUpdateDelete()
            val insertGroupMember = "insert into ${TGroupMember::class.java.simpleName}" +
                    " (userId,groupId,role,groupUserName,groupUserPhoto) VALUES (?,?,?,?,?)"
            val insertGroupMemberStatement = sqLiteDatabase.compileStatement(insertGroupMember)
            groupList.forEach {
                insertGroupMemberStatement.bindString(1, it.userId)
                insertGroupMemberStatement.bindString(2, groupId)
                insertGroupMemberStatement.bindString(3, it.type.toString())
                // The group display name is the remark, else the nickname, else ""; for example,
                // remark null and nickname "Ann" store "Ann".
                insertGroupMemberStatement.bindString(4, (it.remark ?: it.nickname) ?: "")
                insertGroupMemberStatement.bindString(5, it.photo)
                insertGroupMemberStatement.executeInsert()

            }

            val insertSQL = "insert into ${TMember::class.java.simpleName} " +
                    "(userId,phone,photo,nickName,remarkName,type) VALUES (?,?,?,?,?,?)"

            val updateSQL = "update ${TMember::class.java.simpleName} " +
                    "set  phone = ?,photo=?,nickName=?,remarkName=?,type=? where userId = ?"
            val insertStatement = sqLiteDatabase.compileStatement(insertSQL)
            val upDataStatement = sqLiteDatabase.compileStatement(updateSQL)

            // The second pass reuses the same list to upsert member profiles, separately from the
            // membership rows written above.
            groupList.forEach {
                val groupName = it.remark ?: it.nickname
                //刷新群成员信息
                RongIM.getInstance().refreshGroupUserInfoCache(GroupUserInfo(groupId, it.userId, groupName))
                //查询联系人是否存在
                val member = "select userId from ${TMember::class.java.simpleName} where userId = ?"
                // This lookup runs inside the open transaction, so it sees rows inserted earlier
                // in this loop: a userId listed twice is inserted the first time and updated the
                // second time.
                val cursor = sqLiteDatabase.rawQuery(member, arrayOf(it.userId))
                try {

                if (cursor.count < 1) {
                    //执行保存操作
                    insertStatement.bindString(1, it.userId)
                    insertStatement.bindString(2, it.phone)
                    insertStatement.bindString(3, it.photo)
                    insertStatement.bindString(4, it.nickname)
                    insertStatement.bindString(5, (it.remark ?: it.nickname) ?: "")
                    // A null type is stored as "0", matching the other writers to this table.
                    insertStatement.bindString(6, if (it.type == null) "0" else it.type.toString())
                    insertStatement.executeInsert()

                } else {
                    //执行更新操作
                    upDataStatement.bindString(1, it.phone)
                    upDataStatement.bindString(2, it.photo)
                    upDataStatement.bindString(3, it.nickname)
                    upDataStatement.bindString(4, (it.remark ?: it.nickname) ?: "")
                    upDataStatement.bindString(5, if (it.type == null) "0" else it.type.toString())
                    // userId fills the sixth slot, the WHERE placeholder, after the five SET
                    // values.
                    upDataStatement.bindString(6, it.userId)
                    upDataStatement.executeUpdateDelete()

                }
                } finally {
                // Each member's cursor is closed at the end of its own iteration, so cursors do
                // not pile up over a long list.
                cursor.close()
                }

            }
            //设置为可成功执行事务
            sqLiteDatabase.setTransactionSuccessful()
            } finally {
            //执行事务
            sqLiteDatabase.endTransaction()
            sqLiteDatabase.close()
            }

        }

    }


    /**
     * Upserts contacts into TMember inside one transaction. Nothing is deleted, so members missing
     * from the list stay stored, and the phone column is neither inserted nor updated here, so an
     * existing phone value is kept.
     */
    fun saveContactsInfo(contactList: List<Contacts>?) {
        contactList ?: return
        synchronized(GroupMemberDao::class.java) {
            val sqLiteDatabase = Connector.getDatabase()
            sqLiteDatabase.beginTransaction()
            try {
            val insertMember = "insert into ${TMember::class.java.simpleName} " +
                    "(userId,photo,nickName,remarkName,endTime,type)" +
                    " VALUES (?,?,?,?,?,?)"

            val updateMember = "update ${TMember::class.java.simpleName} set  " +
                    "photo=?,nickName=?,remarkName=? ,endTime=?,type=? where userId = ?"
            val insertStatement = sqLiteDatabase.compileStatement(insertMember)
            val upDataStatement = sqLiteDatabase.compileStatement(updateMember)


            contactList.forEach {
                //刷新用户信息
                val groupName = it.remark ?: it.nickname
                // Refreshes the global RongIM user cache with the remark-or-nickname display name
                // and the photo.
                RongIM.getInstance().refreshUserInfoCache(UserInfo(it.userId, groupName, Uri.parse(it.photo)))
                val member = "select userId from ${TMember::class.java.simpleName} where userId = ?"
                val cursor = sqLiteDatabase.rawQuery(member, arrayOf(it.userId))
                try {

                if (cursor.count < 1) {
                    //执行保存操作
                    insertStatement.bindString(1, it.userId)
                    insertStatement.bindString(2, it.photo)
                    insertStatement.bindString(3, it.nickname)
                    insertStatement.bindString(4, (it.remark ?: it.nickname) ?: "")
                    // An empty or null end time is stored as "0", as in the other writers.
                    insertStatement.bindString(5, if (it.endTime.isNullOrEmpty()) "0" else it.endTime)
                    insertStatement.bindString(6, if (it.type == null) "0" else it.type.toString())
                    insertStatement.executeInsert()
                } else {
                    //执行更新操作
                    upDataStatement.bindString(1, it.photo)
                    upDataStatement.bindString(2, it.nickname)
                    upDataStatement.bindString(3, (it.remark ?: it.nickname) ?: "")
                    upDataStatement.bindString(4, if (it.endTime.isNullOrEmpty()) "0" else it.endTime)
                    upDataStatement.bindString(5, if (it.type == null) "0" else it.type.toString())
                    upDataStatement.bindString(6, it.userId)
                    upDataStatement.executeUpdateDelete()

                }
                } finally {
                cursor.close()
                }
            }
            sqLiteDatabase.setTransactionSuccessful()
            } finally {
            sqLiteDatabase.endTransaction()
            sqLiteDatabase.close()
            }
        }
    }

    /**
     * Upserts one member into TMember, including phone and end time. It returns early on a null
     * user or an empty id. The inner try closes the cursor, and the outer try ends the transaction
     * and closes the database.
     */
    fun saveMemberInfo(userId: String, user: User?) {
        user ?: return
        if (TextUtils.isEmpty(userId)) return
        synchronized(GroupMemberDao::class.java) {
            val sqLiteDatabase = Connector.getDatabase()
            sqLiteDatabase.beginTransaction()
            try {
            // The cache refresh runs before any SQL, so it takes effect even if the upsert later
            // rolls back.
            RongIM.getInstance().refreshUserInfoCache(UserInfo(userId,
                    user.remark ?: user.nickname, Uri.parse(user.photo)))


            val insertMember = "insert into ${TMember::class.java.simpleName} " +
                    "(userId,phone,photo,nickName,remarkName,endTime,type)" +
                    " VALUES (?,?,?,?,?,?,?)"

            val updateMember = "update ${TMember::class.java.simpleName} set  " +
                    "phone=?,photo=?,nickName=?,remarkName=?,endTime=? ,type = ? where userId = ?"
            val insertStatement = sqLiteDatabase.compileStatement(insertMember)
            val upDataStatement = sqLiteDatabase.compileStatement(updateMember)
            val query = "select userId from ${TMember::class.java.simpleName} where userId = ?"
            val cursor = sqLiteDatabase.rawQuery(query, arrayOf(userId))
            try {
            // No row means insert; one or more rows means update by userId.
            if (cursor.count < 1) {
                //执行保存操作
                insertStatement.bindString(1, userId)
                insertStatement.bindString(2, user.phone)
                insertStatement.bindString(3, user.photo)
                insertStatement.bindString(4, user.nickname)
                insertStatement.bindString(5, user.remark ?: user.nickname)
                insertStatement.bindString(6, if (user.endTime.isNullOrEmpty()) "0" else user.endTime)
                insertStatement.bindString(7, if (user.type == null) "0" else user.type.toString())
                insertStatement.executeInsert()

            } else {
                //执行更新操作
                upDataStatement.bindString(1, user.phone)
                upDataStatement.bindString(2, user.photo)
                upDataStatement.bindString(3, user.nickname)
                upDataStatement.bindString(4, user.remark ?: user.nickname)
                upDataStatement.bindString(5, if (user.endTime.isNullOrEmpty()) "0" else user.endTime)
                upDataStatement.bindString(6, if (user.type == null) "0" else user.type.toString())
                upDataStatement.bindString(7, userId)
                upDataStatement.executeUpdateDelete()

            }
            // Marked successful inside the inner try, so any exception before this point skips it
            // and endTransaction rolls the write back.
            sqLiteDatabase.setTransactionSuccessful()
            } finally {
            cursor.close()
            }
            } finally {
            sqLiteDatabase.endTransaction()
            sqLiteDatabase.close()
            }


        }
    }

    /**
     * Saves the full profile, access token included, into the table named after the User class. It
     * uses one insert or update with no explicit transaction, and logs only when the write reports
     * success.
     */
    fun saveUserInfo(saveUser: User?) {
        saveUser ?: return
        synchronized(GroupMemberDao::class.java) {
            val sqLiteDatabase = Connector.getDatabase()
            val query = "select userId from ${User::class.java.simpleName} where userId = ?"
            val cursor = sqLiteDatabase.rawQuery(query, arrayOf((saveUser.userId)))
            val contentValues = ContentValues()
            contentValues.put("userId", saveUser.userId)
            contentValues.put("accessToken", saveUser.accessToken)
            contentValues.put("phone", saveUser.phone)
            contentValues.put("photo", saveUser.photo)
            contentValues.put("nickname", saveUser.nickname)
            contentValues.put("introduction", saveUser.introduction)
            contentValues.put("remark", saveUser.remark)
            contentValues.put("province", saveUser.province)
            contentValues.put("city", saveUser.city)
            contentValues.put("is_block", saveUser.is_block)
            contentValues.put("is_report", saveUser.is_report)
            contentValues.put("is_myFriend", saveUser.is_myFriend)
            contentValues.put("endTime", if (saveUser.endTime.isNullOrEmpty()) "0" else saveUser.endTime)
            contentValues.put("type", if (saveUser.type == null) "0" else saveUser.type.toString())
            if (cursor.count < 1) {
                // insert returns the new row id, or -1 on failure, so only a positive id is logged
                // as saved.
                val id = sqLiteDatabase.insert(User::class.java.simpleName, null, contentValues)
                if (id > 0) {
                    LogUtils.e("用户信息", "保存成功")
                }

            } else {
                //执行更新操作
                if (sqLiteDatabase.update(User::class.java.simpleName, contentValues, "userId" + " = ?", arrayOf(saveUser.userId)) > 0) {
                    LogUtils.e("用户信息", "保存成功")
                }
            }
            cursor.close()
            sqLiteDatabase.close()
        }

    }

    /**
     * Reads a stored profile by id. If several rows match, the loop keeps the last one; if none
     * match, it returns null.
     */
    fun finUserById(userId: String): User? {

        synchronized(GroupMemberDao::class.java) {

            var user: User? = null
            val sqLiteDatabase = Connector.getDatabase()
            //执行查询操作
            val sql = "select userId,accessToken,phone,photo,nickname,introduction,remark,province,city," +
                    "is_block,is_report,is_myFriend,endTime,type " +
                    "from ${User::class.java.simpleName} where userId = ?"
            val cursor = sqLiteDatabase.rawQuery(sql, arrayOf(userId))
            while (cursor.moveToNext()) {
                // A fresh User is built for each row, with userId taken from the argument; column
                // 0 is therefore not read, and the getters start at index 1, in the same order as
                // the select list.
                user = User(
                        userId = userId
                )
                user!!.accessToken = cursor.getString(1)
                user!!.phone = cursor.getString(2)
                user!!.photo = cursor.getString(3)
                user!!.nickname = cursor.getString(4)
                user!!.introduction = cursor.getString(5)
                user!!.remark = cursor.getString(6)
                user!!.province = cursor.getString(7)
                user!!.city = cursor.getString(8)
                user!!.is_block = cursor.getInt(9)
                user!!.is_report = cursor.getInt(10)
                user!!.is_myFriend = cursor.getInt(11)
                user!!.endTime = cursor.getString(12)
                // type is read as an int here, although the writers store it through ContentValues
                // as a string such as "0".
                user!!.type = cursor.getInt(13)
            }
            cursor.close()
            sqLiteDatabase.close()
            // Returned after the cursor and database are closed; the User holds plain copied
            // values, not a live cursor.
            return user
        }
    }

    /**
     * Looks up one member profile by id; an empty id returns null without opening the database.
     */
    fun findMemberById(userId: String): TMember? {
        if (TextUtils.isEmpty(userId)) {
            return null
        }
        synchronized(GroupMemberDao::class.java) {
            var member: TMember? = null
            val sqLiteDatabase = Connector.getDatabase()
            //执行查询操作
            val sql = "select userId,phone,photo,nickName,remarkName,endTime,type from ${TMember::class.java.simpleName} where userId = ?"
            val cursor = sqLiteDatabase.rawQuery(sql, arrayOf(userId))
            while (cursor.moveToNext()) {
                member = TMember(
                        userId = userId
                )
                // Overwrites the constructor's userId with the stored column value, which the
                // WHERE clause makes equal to the argument.
                member!!.userId = cursor.getString(0)
                member!!.phone = cursor.getString(1)
                member!!.photo = cursor.getString(2)
                member!!.nickName = cursor.getString(3)
                member!!.remarkName = cursor.getString(4)
                member!!.endTime = cursor.getString(5)
                // type is kept as text, as the writers bind it with bindString, so a default
                // appears as "0".
                member!!.type = cursor.getString(6)

            }
            cursor.close()
            sqLiteDatabase.close()
            return member
        }
    }

    /**
     * 根据群組id 和人员id 查询人员的 信息
     * @param groupId 群组id
     * @param userId  成员id
     * @return TGroupMember<>
     */
    fun findGroupMemberById(groupId: String, userId: String): TGroupMember? {
        // Both ids are needed, because a membership row is identified by the pair; an empty one
        // returns null.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(groupId)) {
            return null
        }
        synchronized(GroupMemberDao::class.java) {
            var member: TGroupMember? = null
            val sqLiteDatabase = Connector.getDatabase()
            //执行查询操作
            val sql = "select groupId,userId,role,groupUserName,groupUserPhoto from ${
            TGroupMember::class.java.simpleName} where groupId=? and userId = ?"
            val cursor = sqLiteDatabase.rawQuery(sql, arrayOf(groupId, userId))
            while (cursor.moveToNext()) {
                member = TGroupMember()
                member!!.groupId = cursor.getString(0)
                member!!.userId = cursor.getString(1)
                // role is read with getInt from the column the sync writes as text from the member
                // type.
                member!!.role = cursor.getInt(2)
                member!!.groupUserName = cursor.getString(3)
                member!!.groupUserPhoto = cursor.getString(4)

            }
            cursor.close()
            sqLiteDatabase.close()
            // If the pair has no row, member stays null; with duplicates, the last row read wins.
            return member
        }
    }

    /**
     * Looks up one stored group; an empty id returns null before any query runs.
     */
    fun findGroupById(groupId: String): TGroup? {
        if (TextUtils.isEmpty(groupId)) {
            return null
        }
        synchronized(GroupMemberDao::class.java) {
            var group: TGroup? = null
            val sqLiteDatabase = Connector.getDatabase()
            //执行查询操作
            val sql = "select groupId,group_name,photo,endTime,type from ${
            TGroup::class.java.simpleName} where groupId=? "
            val cursor = sqLiteDatabase.rawQuery(sql, arrayOf(groupId))
            while (cursor.moveToNext()) {
                group = TGroup()
                group!!.groupId = cursor.getString(0)
                group!!.group_name = cursor.getString(1)
                group!!.photo = cursor.getString(2)
                group!!.endTime = cursor.getString(3)
                // type comes back as the stored string, so a group synced with a null type reads
                // as "0".
                group!!.type = cursor.getString(4)

            }
            cursor.close()
            sqLiteDatabase.close()
            return group
        }
    }

}
