/*
 * Distinct integer codes from 1 to 6 name the decode, failure, success, quit, preview-restart and
 * scan-result events.
 */
package com.priviro.contacts.ui.zxing.decode

object MsgCode {

    /**
     * 解码
     */
    const val decode: Int = 1

    /**
     * 解码失败
     */
    const val decode_failed: Int = 2

    /**
     * 解码成功
     */
    const val decode_succeeded: Int = 3

    /**
     * 结束
     */
    const val quit: Int = 4

    const val restart_preview: Int = 5


    const val return_scan_result: Int = 6


}
