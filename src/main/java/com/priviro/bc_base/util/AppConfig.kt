package com.priviro.bc_base.util

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.priviro.bc_base.entity.User
import com.priviro.bc_base.entity.dao.GroupMemberDao
import com.valrinor.framework.application.ZhtApplication
import com.valrinor.framework.utils.NotificationSettings
import java.util.UUID

class AppConfig {
    companion object {
        val instance:AppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { AppConfig()};
        val NOTICE_SETTING = "notice_setting";
        val MSG_NOTICE = "msg_notice";
        val VOICE_NOTICE = "voice_notice";
        val VIBRATOR_NOTICE = "vibrator_notice";
        val MSG_NOTICE_OBJ = "msg_notice_obj";
        val VOICE_CALL_NOTICE = "voice_call_notice";
        val VERSION_KEY = "version_code"
        val GUIDE_SHOW = "GUIDE_SHOW"
    }
    private val customerService: String? =  null
    private val APP_CONFIG  = "config";

    private var user:User? =  null


 /**
  * Loaded from the last logged-in id, defaulting to "0"; an empty User stands in when no record is
  * found. The cached value is kept while that id stays the same.
  */
 fun getUser():User {
            var uid =NotificationSettings.getString("last_login_user_id", "0")
            if(user == null || user!!.userId != uid){
                user = GroupMemberDao.instance.finUserById(uid)?: User()
            }
            return user as User;
        }

    /**
     * getUser then loads the user of the last logged-in id again.
     */
    fun deleteUser(){
        user = User();
    }



    fun geUUID(context: Context): String {
        val tm =
            ZhtApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val tmDevice: String
        val androidId: String
        tmDevice = try { tm.getDeviceId() ?: "" } catch (e: SecurityException) { "" }
        androidId = Settings.Secure.getString(
            context.getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
        // Android id in the high bits, device id hash shifted into the low bits
        val uuid = UUID(
            androidId.hashCode().toLong(),
            tmDevice.hashCode().toLong() shl 32
        )
        // The second half's low 32 bits are always zero because the device id hash is shifted left
        // by 32; the result repeats while both ids stay the same.
        return uuid.toString()
    }
}
