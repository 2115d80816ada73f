/*
 * Base activity that wires a lazily created presenter and a TaskHelper into the activity lifecycle
 * and supplies shared screen behavior. onCreate sets the status bar, locks portrait, builds the
 * loading dialog and registers the presenter and task helper as lifecycle observers. The loading
 * dialog is tied to TaskHelper, so closing it by hand cancels the tasks named in showLoading.
 * Runtime permission checks end in the requestPermissionSuccess or requestPermissionFailure hooks.
 * A list of fragments, kept in step with the back stack, tracks what addFragment, removeFragment,
 * clearFragment and onBackPressed show and pop.
 */
package com.valrinor.framework.abs.presenter;

import android.annotation.TargetApi;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.mvchelper.task.TaskHelper;
import com.valrinor.framework.ui.dialog.loading.LoadingDialog;
import com.valrinor.framework.utils.ToastUtils;
import com.valrinor.framework.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Usage： 所有Activity的基类
 */

public abstract class AbsActivity<PRESENTER extends BaseContract.BasePresenter> extends AppCompatActivity implements BaseContract.LoadingView {
    public final String TAG = this.getClass().getSimpleName();

    /**
     * Bundle passed to the last onCreate; null on a fresh start.
     */
    protected Bundle savedInstanceState;
    private PRESENTER presenter;
    protected FragmentManager fragmentManager;
    protected ViewDataBinding rootDataBinding;
    /**
     * When true, dispatchTouchEvent hides the keyboard on a press outside the focused view.
     */
    protected boolean isTouchHide = true;
    protected LoadingDialog loadingDialog;
    private TaskHelper<?> taskHelper;

    protected abstract PRESENTER initPresenter();

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the title background color with drawBg and isLightMode both false, which on API 21
        // and above leaves only LAYOUT_STABLE set.
        setLightMode(getResources().getColor(R.color.title_bg_color), false, false);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        loadingDialog = new LoadingDialog(this);
        // 管理/操作 Fragment 的管理类
        fragmentManager = getSupportFragmentManager();
        this.savedInstanceState = savedInstanceState;
        // The first call to getPresenter runs initPresenter. A null presenter is allowed and is
        // simply not observed.
        PRESENTER presenter = getPresenter();
        if (presenter != null) getLifecycle().addObserver(presenter);
        // The task helper is observed on every activity, whether or not it has a presenter.
        getLifecycle().addObserver(getTaskHelper());
    }

    /**
     * 设置状态栏颜色与样式 版本兼容
     *
     * @param colorId     状态栏背景颜色
     * @param drawBg      为 true 时（6.0 及以上）使用深色状态栏字体
     * @param isLightMode 为 true 时布局延伸到状态栏下方
     */
    protected void setLightMode(int colorId, boolean drawBg, boolean isLightMode) {
        // Below API 21 nothing changes, since setStatusBarColor needs Lollipop.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Clears translucency first so the solid color set at the end shows; the API 21
            // branches below may set it again.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (drawBg) {
                if (isLightMode) {
                    // API 21 has no light status bar flag, so a translucent bar is used instead.
                    // API 23 and above get dark icons plus a fullscreen layout, and API 22 gets
                    // only the fullscreen layout.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {// android 5.0
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    // Dark status bar icons exist from API 23; on 21 and 22 this branch changes
                    // nothing.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            } else {
                if (isLightMode) {
                    // The outer check already requires API 21, so this matches API 21 only.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {// android 5.0
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    } else {
                        getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        );
                    }
                } else {
                    // Each setSystemUiVisibility call replaces the earlier flags rather than
                    // adding to them.
                    getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    );
                }
            }

            // Needed for setStatusBarColor to take effect.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(colorId);
        }
    }

    /**
     * 重写Activity的{@link #dispatchTouchEvent(MotionEvent)}方法来分发触摸事件，
     * 点击当前焦点控件以外的区域时隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isTouchHide) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                // On a press landing outside the focused view the keyboard is hidden first, and
                // the event then goes through normal dispatch.
                if (CommonUtils.isTouchOutside(this.getCurrentFocus(), ev)) {
                    CommonUtils.hideKeyboard(this);
                }
                return super.dispatchTouchEvent(ev);
            }
            // Other actions follow the base sequence: the window gets the event first, then
            // onTouchEvent if nothing consumed it.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 为当前activity提供mvp中p
     *
     * @return mvp中的p
     */
    protected PRESENTER getPresenter() {
        // Created once and cached, so later calls return the same instance.
        if (presenter == null) presenter = initPresenter();
        return presenter;
    }

    @Override
    public TaskHelper<?> getTaskHelper() {
        // Lazy creation lets a presenter built in initPresenter obtain this same helper through
        // the view.
        if (taskHelper == null) taskHelper = new TaskHelper<>();
        return taskHelper;
    }

    private List<String> permissionsList = new ArrayList<>();

    /**
     * @param requestCode 唯一标识 requestCode尽量用一组常量
     * @param permissions 判断全部权限，可逗号执行多个权限
     */
    public void judgePermission(int requestCode, String... permissions) {
        // Before API 23 permissions are granted at install, so success is reported at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Reused field, cleared on each call and then filled with the permissions not yet
            // granted.
            permissionsList.clear();
            for (String permission : permissions) {
                if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(permission);
                }
            }

            if (permissionsList.size() == 0) { //说明所有的权限都已经申请通过了
                requestPermissionSuccess(requestCode);
            } else {
                // Only the missing permissions are requested. For example, asking for camera and
                // storage with camera already granted requests storage alone, and the answer
                // arrives in onRequestPermissionsResult.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), requestCode);
            }
        } else {
            requestPermissionSuccess(requestCode);
        }
    }

    @Override
    public void showLoading(Object... args) {
        loadingDialog.show();
        // Closing the dialog by hand cancels these args' task; dismissLoading removes the listener.
        if (args != null && args.length > 0)
            loadingDialog.setOnDismissListener(dialogInterface -> {
                getTaskHelper().cancel(args);
            });
    }

    @Override
    public void dismissLoading(Object... args) {
        // a task that finishes cancels nothing: only a dialog closed by the user cancels its task
        loadingDialog.setOnDismissListener(null);
        loadingDialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result other than PERMISSION_GRANTED (0) stops at the first denial, runs the failure
        // hook and shows a toast. An empty array skips the loop and is reported as success.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != 0) {
                requestPermissionFailure(requestCode);
                ToastUtils.show(getResources().getString(R.string.need_permission));
                return;
            }
        }
        //权限全部通过
        requestPermissionSuccess(requestCode);
    }

    /**
     * Empty hooks that subclasses override to act on the requestCode given to judgePermission.
     */
    public void requestPermissionFailure(int requestCode) {
    }

    public void requestPermissionSuccess(int requestCode) {
    }

    /**
     * Fragments added through addFragment, in order; the last entry is treated as the top.
     */
    protected List<Fragment> fragments = new ArrayList<>(10);

    /**
     * 隐藏其他fragment，显示或添加指定fragment
     *
     * @param fragment fragment
     */
    protected void addFragment(Fragment fragment, int fragmentContainerId) {
        // One transaction hides every tracked fragment and then shows or adds the target, so only
        // the target is visible.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment fragment1 : fragments) {
            if (fragment1.isAdded())
                fragmentTransaction.hide(fragment1);
        }

        // An already added fragment is only shown; it gets no new back stack entry and is not
        // added to the list again.
        if (fragment.isAdded()) fragmentTransaction.show(fragment)
                .commitAllowingStateLoss();
        else {
            // A new fragment gets both a back stack entry and a list entry, which keeps the two
            // counts equal for onBackPressed and clearFragment.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(fragmentContainerId, fragment).commitAllowingStateLoss();
            fragments.add(fragment);
        }
    }

    protected Fragment removeFragment(Fragment fragment) {
        // An untracked fragment is not removed, but the last tracked fragment is still shown again
        // below.
        if (fragments.contains(fragment)) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
            fragments.remove(fragment);
        }
        Fragment showFragment = null;
        // Shows the new last fragment and hides the rest, each in its own transaction; returns
        // null when no fragment remains.
        if (fragments.size() >= 1) {
            showFragment = fragments.get(fragments.size() - 1);
            for (Fragment fragment1 : fragments) {
                if (showFragment == fragment1)
                    fragmentManager.beginTransaction().show(fragment1).commitAllowingStateLoss();
                else
                    fragmentManager.beginTransaction().hide(fragment1).commitAllowingStateLoss();
            }
        }
        return showFragment;
    }

    protected void clearFragment() {
        // Drops one list entry for each popped back stack entry while any remain.
        while (fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStackImmediate();
            if (!fragments.isEmpty()) fragments.remove(fragments.size() - 1);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // Sets or clears only the translucent-status bit and leaves the other window flags
        // unchanged.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public
    @Override
    boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes the screen the same way the back button does.
        if (item.getItemId() == android.R.id.home) {
            closeActivity();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void closeActivity() {
        // Goes through onBackPressed, so a stacked fragment is popped before the activity
        // finishes.
        onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the binding if a subclass assigned rootDataBinding; otherwise it stays null.
        if (rootDataBinding != null) {
            rootDataBinding.unbind();
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard first so it does not stay up after the screen changes.
        hideSoftInput();
        // With more than one back stack entry, the top fragment is popped and dropped from the
        // list. With one or none the activity finishes, so the first added fragment is never
        // popped to leave an empty container.
        if (fragmentManager.getBackStackEntryCount() > 1) {
            fragmentManager.popBackStackImmediate();
            fragments.remove(fragments.size() - 1);
        } else finish();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftInput() {
        // peekDecorView returns null before a decor view exists, in which case nothing is hidden.
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
