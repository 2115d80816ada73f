/*
 * Base for support fragments hosted in an AbsActivity: it builds a data-bound view once, registers
 * a presenter and a TaskHelper with its lifecycle, and provides loading, permission,
 * child-fragment, posting and keyboard helpers. onCreateView takes the child FragmentManager on
 * every call, but it inflates and runs initialize only the first time. The isHidden and isLoad
 * flags, moved by onHiddenChanged, onPause and onResume, decide when freshUI runs.
 */
package com.valrinor.framework.abs;

import android.content.Context;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.abs.presenter.AbsActivity;
import com.valrinor.framework.mvchelper.task.TaskHelper;
import com.valrinor.framework.ui.dialog.loading.LoadingDialog;
import com.valrinor.framework.utils.DensityUtils;
import com.valrinor.framework.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 描  述：Fragment基类
 */
public abstract class AbsV4Fragment<PRESENTER extends BaseContract.BasePresenter> extends Fragment
        implements BaseContract.LoadingView {

    public final String TAG = getClass().getSimpleName();
    protected int statusBarHeight;//状态栏的高度
    protected Bundle savedInstanceStat;
    protected LoadingDialog loadingDialog;
    protected View contentView;
    protected ViewDataBinding rootDataBinding;
    protected FragmentManager fragmentManager;
    protected List<Fragment> fragments = new ArrayList<>();
    public AbsActivity activity;
    protected boolean isVisible = false;
    private boolean isHidden = true;
    private boolean isLoad = false;

    private TaskHelper taskHelper;
    private PRESENTER presenter;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initPresenter runs here on first use, before the view exists; a null presenter is
        // skipped, while the TaskHelper is always observed.
        PRESENTER presenter = getPresenter();
        if (presenter != null)
            getLifecycle().addObserver(presenter);
        getLifecycle().addObserver(getTaskHelper());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceStat) {
        // Throws ClassCastException unless the host extends AbsActivity.
        activity = (AbsActivity) getActivity();
        this.savedInstanceStat = savedInstanceStat;
        initStatus();
        // addFragment and clearFragment depend on this being set by onCreateView. It is taken on
        // every call, as onDetach drops the child manager of an earlier attach.
        fragmentManager = getChildFragmentManager();
        // Only the first call inflates and runs initialize; later calls return the same
        // contentView, with fragmentManager refreshed above.
        if (contentView == null) {
            rootDataBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
            contentView = rootDataBinding.getRoot();
            loadingDialog = new LoadingDialog(getActivity());                //创建对象
            statusBarHeight = DensityUtils.getStatusBarHeight(activity);
            initialize();
        }
        return contentView;
    }

    public abstract int getLayoutResId();

    /**
     * 一些额外的初始化操作等等
     */
    protected abstract void initialize();

    /**
     * 初始化状态栏颜色
     */
    protected void initStatus() {

    }

    /**
     * 刷新UI
     */
    public void freshUI() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        // Each show runs initStatus and freshUI again and sets isLoad, which never returns to
        // false because its only other assignment is inside onResume's !isLoad branch.
        if (!hidden) {
            initStatus();
            freshUI();
            isLoad = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing marks the fragment hidden, so the next resume can refresh it while isLoad is
        // false.
        isHidden = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Trace: in a fresh fragment isHidden is true and isLoad false, so resume refreshes and
        // sets isHidden false; each pause and resume repeats that, and once onHiddenChanged(false)
        // has run, resumes skip freshUI.
        if (isHidden && !isLoad) {
            freshUI();
            isLoad = false;
            isHidden = false;
        }
    }

    @Override
    public void showLoading(@Nullable Object... a) {
        // Requires onCreateView to have created loadingDialog; a non-empty argument list makes a
        // dialog closed by the user cancel those tasks through the TaskHelper, while no arguments
        // keep any earlier listener.
        loadingDialog.show();
        if (a != null && a.length > 0)
            loadingDialog.setOnDismissListener(dialog -> getTaskHelper().cancel(a));
    }

    @Override
    public void dismissLoading(Object... a) {
        // a task that finishes cancels nothing: only a dialog closed by the user cancels its task
        loadingDialog.setOnDismissListener(null);
        loadingDialog.dismiss();
    }

    protected PRESENTER getPresenter() {
        // A null result is not kept, so initPresenter is asked again on the next call.
        if (presenter == null)
            presenter = initPresenter();
        return presenter;
    }

    protected abstract PRESENTER initPresenter();

    @Override
    public TaskHelper<?> getTaskHelper() {
        if (taskHelper == null) {
            taskHelper = new TaskHelper<>();
        }
        return taskHelper;
    }
    private Handler handler;

    protected final void postRunnable(final Runnable runnable) {
        // Posted work is skipped if the fragment is no longer added when it runs.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                //校验是否已绑定
                if (!AbsV4Fragment.this.isAdded())
                    return;
                runnable.run();
            }
        });
    }

    public Handler getHandler() {
        // The first caller's thread supplies the Looper; a thread without one makes this throw.
        if (handler == null)
            handler = new Handler();
        return handler;
    }

    protected final void postDelayed(final Runnable runnable, long delayMillis) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //校验是否已绑定
                if (!AbsV4Fragment.this.isAdded())
                    return;
                runnable.run();
            }
        }, delayMillis);
    }

    private List<String> permissionsList = new ArrayList<>();

    public void judgePermission(int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Cleared because the list is a shared field; with three permissions of which two are
            // granted, only the remaining one goes to requestPermissions, and an empty argument
            // list reports success directly.
            permissionsList.clear();
            for (String permission : permissions) {
                int i = getActivity().checkSelfPermission(permission);
                if (i != PackageManager.PERMISSION_GRANTED)
                    permissionsList.add(permission);
            }
            if (permissionsList.size() == 0) {//说明申请的权限全部授权过，可以直接执行反法
                requestPermissionSuccess(requestCode);
            } else {//返回没有授权的权限，统一进行申请，接口回调中再做判断相应的操作
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), requestCode);
            }
        } else {//6.0以下的手机默认执行
            requestPermissionSuccess(requestCode);
        }
    }

    public void requestPermissionSuccess(int requestCode) {

    }

    public void requestPermissionFailure(int requestCode) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean isAllGranted = true;
        // 只要有一个权限没有被授予, 则直接返回 false
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                requestPermissionFailure(requestCode);
                isAllGranted = false;
                break;
            }
        }
        // Any denial calls the failure hook once and shows a toast without calling success; an
        // empty grantResults counts as all granted.
        if (!isAllGranted) {
            ToastUtils.showToast(getResources().getString(R.string.need_permission));
            return;
        }
        requestPermissionSuccess(requestCode);
    }

    protected void addFragment(Fragment fragment, int containerViewId) {
        // Needs fragmentManager from onCreateView. Example: with A added, addFragment(B) hides A
        // and adds B with a back-stack entry; addFragment(A) then hides both, shows A again and
        // pushes nothing.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (Fragment f : fragments)
            if (f.isAdded())
                fragmentTransaction.hide(f);
        if (fragment.isAdded())
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        else {
            // commitAllowingStateLoss lets the commit run after the host saved its state, at the
            // risk of losing it on restore.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(containerViewId, fragment).commitAllowingStateLoss();
            fragments.add(fragment);
        }
    }

    protected void clearFragment() {
        // Each immediate pop completes before the count is read again, so the loop ends with the
        // back stack empty.
        while (fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * 描述:通过反射清空mChildFragmentManager
     */
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Dropping the private child manager makes getChildFragmentManager build a new one
            // after the next attach, which onCreateView then picks up; a missing field turns into
            // a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * 隐藏键盘
     */
    protected void hideSoftInput() {
        // 隐藏软键盘
        View peekDecorView = getActivity().getWindow().peekDecorView();
        // peekDecorView returns null before the window's decor exists, and then nothing is hidden.
        if (peekDecorView != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(
                    peekDecorView.getWindowToken(), 2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no view was ever created; unbind detaches the binding from its views.
        if (rootDataBinding != null)
            rootDataBinding.unbind();
    }
}
