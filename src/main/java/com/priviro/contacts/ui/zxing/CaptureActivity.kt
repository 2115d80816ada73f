package com.priviro.contacts.ui.zxing

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.priviro.contacts.R
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.abs.contract.BaseContract

// Stand-in for the camera QR scanner (a device): the code is typed into a field instead of read by the camera.
/**
 * 扫一扫: hands the code back to the caller as RESULT_OK with the extra "result".
 */
@Route(path = "/contacts/capture_activity")
class CaptureActivity : BaseActivity<BaseContract.BasePresenter>() {

    override fun getLayoutResId(): Int = R.layout.activity_capture

    override fun initPresenter(): BaseContract.BasePresenter? = null

    override fun initialize() {
        setTitle("扫一扫")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add("完成").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val code = findViewById<EditText>(R.id.et_code)!!.text.toString().trim()
        setResult(Activity.RESULT_OK, Intent().putExtra("result", code))
        finish()
        return true
    }
}
