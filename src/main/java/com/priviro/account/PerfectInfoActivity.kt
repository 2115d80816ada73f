/*
 * Collects optional profile details during sign-up and submits them with the phone and password
 * carried in the launching intent. Clicks go through onClick. The nickname and signature rows open
 * an editor screen for a result, the city row opens an address picker that fills mProvince, mCity
 * and mCounty, and the photo row asks for permissions before opening a cropping picture dialog.
 * The chosen photo path is then handed to the presenter. Presenter callbacks toggle btnCommit and
 * the loading state, and a successful register navigates to the main screen, whose arrival sets
 * RESULT_OK and closes this activity.
 */
package com.priviro.account

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.priviro.account.contract.RegisterContract
import com.priviro.account.databinding.ActivityPerfectInfoBinding
import com.priviro.account.presenter.RegisterPresenter
import com.priviro.bc_base.WebViewActivity
import com.priviro.bc_base.util.permission.config.PermissionConfig
import com.priviro.bc_base.util.ProtocolLinkUtils
import com.priviro.bc_base.view.AddressDialogFragment
import com.priviro.bc_base.view.PictureDialogFragment
import com.valrinor.framework.abs.BaseActivity
import com.valrinor.framework.parser.AreaParser
import com.valrinor.framework.utils.CommonUtils
import com.valrinor.framework.utils.LogUtils
import com.valrinor.framework.utils.RxUtils
import com.valrinor.framework.utils.ToastUtils
import com.valrinor.framework.utils.glid.ImageLoader
import com.valrinor.framework.view.picker.framework.entity.City
import com.valrinor.framework.view.picker.framework.entity.County
import com.valrinor.framework.view.picker.framework.entity.Province
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import org.jetbrains.anko.bundleOf

@Route(path = "/account/perfect_inf_activity")
class PerfectInfoActivity : BaseActivity<RegisterPresenter>(), View.OnClickListener, NavigationCallback, RegisterContract.View {

    /**
     * Cast once on first use and cached by lazy; every view access in this class goes through it.
     */
    private val binding: ActivityPerfectInfoBinding by lazy {
        rootDataBinding as ActivityPerfectInfoBinding
    }
    /**
     * Bound to the main looper so presenter callbacks arriving on another thread can post view
     * updates.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set only by the address picker; all three stay null if the user never picks, and register
     * then receives nulls.
     */
    private var mProvince: String? = null
    private var mCity: String? = null
    private var mCounty: String? = null

    /**
     * Read on first access, which happens at register time, so a missing extra throws there rather
     * than at startup.
     */
    private val phone by lazy {
        intent.getStringExtra("phone")!!
    }
    private val password by lazy {
        intent.getStringExtra("password")!!
    }
    /**
     * Holds uploaded paths, newest first; only index 0 is ever sent to register.
     */
    private val photoUrl: MutableList<String> = mutableListOf()

    override fun getLayoutResId(): Int = R.layout.activity_perfect_info

    //创建Presenter
    override fun initPresenter(): RegisterPresenter? {
        return createPresenter()
    }

    /**
     * Wires the binding's click handler to onClick and turns the protocol text into a link that
     * asks the presenter to load web page 1. It then starts parsing area data.
     */
    override fun initialize() {
        binding.setOnClickEvent(this)

        val protocol = binding.tvProtocol.text
        ProtocolLinkUtils.applyProtocolLink(
            this,
            protocol,
            binding.tvProtocol
        ) {
            (getPresenter() as RegisterPresenter).loadWebPage(1)
        }

        initAreaData()
    }

    override fun showLoading(vararg task: Any?) {
        super.showLoading(*task)
        // Disabled so another tap cannot start a second request while one is in flight; the
        // register and upload callbacks re-enable it.
        binding.btnCommit.isEnabled = false
    }

    override fun registerFailure(exception: Exception?) {
        // Views may only be touched on the main thread, so the reset runs inline there and is
        // posted otherwise.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            binding.btnCommit.isEnabled = true
            dismissLoading(null)
        } else
            handler.post {
                binding.btnCommit.isEnabled = true
                dismissLoading(null)
            }
    }

    override fun registerSuccess(userId: String?) {
        // Always posted, even when already on the main thread, so the reset and navigation run
        // after the current message finishes.
        handler.post {
            binding.btnCommit.isEnabled = true
            dismissLoading(null)
            arrivalMain()
        }
    }

    override fun loadWebPageSuccess(content: String) {
        WebViewActivity.start(this, content, "用户协议", 1)
    }

    /**
     * 初始化地区列表
     */
    private fun initAreaData() {
        // fromCallable defers reading and parsing province.json until subscription, so the
        // schedulers applied below decide its thread; the parsed list goes to ProvinceConsumer.
        Observable.fromCallable {
            AreaParser.parseProvinces(CommonUtils.readAssetFile(this, "province.json"))
        }.compose(RxUtils.applySchedulers())
            .subscribe(ProvinceConsumer)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The only menu item, always shown in the bar, which is why onOptionsItemSelected does not
        // check which item was tapped.
        menu.add("跳过")
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        (getPresenter() as RegisterPresenter).run {
            // Skipping still registers, with whatever photo, nickname and signature are present;
            // here the location arguments are the province and the city.
            register(
                phone,
                password,
                if (photoUrl.size > 0) photoUrl[0] else null,
                binding.tvNickName.text.toString().trim(),
                binding.tvSignature.text.toString().trim(),
                mProvince,
                mCity
            )
        }
        return true
    }

    override fun uploadSuccess(paths: List<String>?) {
        // A null list throws here. The newest upload goes first, so register sends the last picture
        // chosen.
        photoUrl.addAll(0, paths!!)
        binding.btnCommit.isEnabled = true
    }

    override fun uploadFailure(e: Exception?) {
        // Failure only restores the button; photoUrl keeps any earlier paths.
        binding.btnCommit.isEnabled = true
    }

    override fun onLost(postcard: Postcard?) {
        LogUtils.e("ARouter", "丢失了")
    }

    override fun onFound(postcard: Postcard?) {
        LogUtils.e("ARouter", "发现了")
    }

    override fun onInterrupt(postcard: Postcard?) {
        LogUtils.e("ARouter", "拦截了")
    }

    /**
     * ARouter calls this once the main screen route is reached, because arrivalMain passes this
     * activity as the callback; the caller then sees RESULT_OK and this screen closes.
     */
    override fun onArrival(postcard: Postcard?) {
        setResult(RESULT_OK)
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_photo -> {
                // Request code 2 is matched in requestPermissionSuccess, which opens the picture
                // dialog.
                judgePermission(2, *PermissionConfig.photoPermissions())
            }
            R.id.ll_nick_name -> {
                // The editor returns its text under the content extra, and REQUESTCODE_NICK_NAME
                // lets onActivityResult write it into the nickname view.
                ARouter.getInstance().build("/mine/edit_user_activity")
                    .withString("action", "perfect_info")
                    .withString("key", "nick_name")
                    .withString("content", binding.tvNickName.text.toString())
                    .navigation(this, REQUESTCODE_NICK_NAME)
            }

            R.id.ll_qr_code -> {
                ToastUtils.show("二维码")
            }
            R.id.ll_signature -> {
                ARouter.getInstance().build("/mine/edit_user_activity")
                    .withString("action", "perfect_info")
                    .withString("key", "signature")
                    .withString("content", binding.tvSignature.text.toString())
                    .navigation(this, REQUESTCODE_SIGNATURE)
            }
            R.id.ll_business_card -> {
                ToastUtils.show("名片")
            }
            R.id.ll_city -> {
                // The listener is set after show. It fills all three location fields but displays
                // only city and county; for example, picking city C and county K shows "C K".
                AddressDialogFragment().run {
                    show(supportFragmentManager, "AddressDialogFragment")
                    setOnAddressPickListener { province: Province, city: City, county: County ->
                        mProvince = province.areaName
                        mCity = city.areaName
                        mCounty = county.areaName
                        binding.tvCity.setText("${mCity} ${mCounty}")
                    }
                }
            }
            R.id.btn_commit -> {
                (getPresenter() as RegisterPresenter).run {
                    // Here the location arguments are the city and the county, and the photo is
                    // the newest uploaded path, or null if there is none.
                    register(
                        phone,
                        password,
                        if (photoUrl.size > 0) photoUrl[0] else null,
                        binding.tvNickName.text.toString().trim(),
                        binding.tvSignature.text.toString().trim(),
                        mCity,
                        mCounty
                    )
                }
            }
        }
    }

    /**
     * 权限通过
     */
    override fun requestPermissionSuccess(requestCode: Int) {
        when (requestCode) {
            2 -> {
                PictureDialogFragment().run {
                    // Requests a crop with a 1000 by 1000 aspect, which is square, and a 300 by
                    // 300 output.
                    arguments = bundleOf(
                        "isCrop" to true,
                        "aspectX" to 1000,
                        "aspectY" to 1000,
                        "width" to 300,
                        "height" to 300
                    )
                    setPicturePhotoPathLinstener {
                        ImageLoader.loadResourceOrUrl(
                            this@PerfectInfoActivity,
                            "file://$it",
                            binding.ivPhoto
                        )
                        (getPresenter() as RegisterPresenter).onSuccess(
                            listOf(
                                it
                            )
                        )
                    }
                    show(
                        this@PerfectInfoActivity.supportFragmentManager,
                        "pictureDialogFragment"
                    )
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled edits are ignored and the current text stays; a result without a content extra
        // sets the view text to null.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    REQUESTCODE_NICK_NAME -> {
                        binding.tvNickName.setText(data?.getStringExtra("content"))
                    }
                    REQUESTCODE_SIGNATURE -> {
                        binding.tvSignature.setText(data?.getStringExtra("content"))
                    }
                }
            }
        }
    }

    /**
     * Receives the parsed provinces; as a nested object it holds no reference to the activity.
     */
    private object ProvinceConsumer : Consumer<ArrayList<Province>> {
        override fun accept(t: ArrayList<Province>) {
            onProvincesLoaded(t)
        }

        private fun onProvincesLoaded(parseData: ArrayList<Province>?) {
        }
    }

    /**
     * 注册第一步执行成功了，接下来进入主页
     */
    private fun arrivalMain() {
        ARouter.getInstance()
            .build("/app/main_activity")
            .navigation(
                this@PerfectInfoActivity,
                this@PerfectInfoActivity
            )
    }

    /**
     * Called by initPresenter; the presenter gets this activity as its view.
     */
    protected fun createPresenter(): RegisterPresenter? {
        return RegisterPresenter(this)
    }

    companion object {
        /**
         * Distinct codes let onActivityResult tell the nickname editor's result from the signature
         * editor's.
         */
        const val REQUESTCODE_NICK_NAME = 0x137
        const val REQUESTCODE_SIGNATURE = 0x138
    }
}
