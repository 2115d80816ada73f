package com.priviro.account.view

import android.content.Context
import android.os.CountDownTimer
import android.support.v7.widget.AppCompatButton
import android.util.AttributeSet

/**
 * The "get verification code" button: after a code is sent it counts down 60 seconds, disabled,
 * then offers to send again.
 */
class CountDownButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    private val normalText: CharSequence = text
    private var timer: CountDownTimer? = null

    /** Starts the countdown after a code was sent. */
    fun btnVerCodeNoFos() {
        timer?.cancel()
        isEnabled = false
        timer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${(millisUntilFinished + 999) / 1000}s后重新获取"
            }

            override fun onFinish() {
                text = "重新获取"
                isEnabled = true
            }
        }.start()
    }

    /** Stops the countdown when the screen goes away. */
    fun destroy() {
        timer?.cancel()
        timer = null
        text = normalText
    }
}
