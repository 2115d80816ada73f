/*
 * Plain dialog-fragment base: onCreate registers a lazily built presenter and TaskHelper as
 * lifecycle observers, and onCreateView inflates the subclass layout through data binding once per
 * instance, then calls initialize after the loading dialog and child manager exist. onStart gives
 * the dialog window a transparent background each time it starts. The loading, permission,
 * child-fragment and delayed-posting helpers all work on state set up by those callbacks.
 */
package com.valrinor.framework.abs;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrinor.framework.R;
import com.valrinor.framework.abs.contract.BaseContract;
import com.valrinor.framework.mvchelper.task.TaskHelper;
import com.valrinor.framework.ui.dialog.loading.LoadingDialog;
import com.valrinor.framework.utils.DensityUtils;
import com.valrinor.framework.utils.ToastUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 描  述：DialogFragment基类
 */
public abstract class AbsDialogFragment<PRESENTER extends BaseContract.BasePresenter>
        extends DialogFragment implements BaseContract.LoadingView {

    public final String tag = getClass().getSimpleName();
    public BaseActivity activity;
    protected boolean isVisible = false;
    protected int statusBarHeight;//状态栏的高度
    protected Bundle savedInstanceState;
    protected LoadingDialog loadingDialog;
    protected View contentView;
    protected ViewDataBinding rootDataBinding;
    private boolean isHidden = true;
    private boolean isLoad = false;

    protected PRESENTER presenter;
    protected TaskHelper<?> taskHelper;

    //Fragment嵌套管理者
    protected FragmentManager fragmentManager;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter comes from initPresenter on first use, so it exists before onCreateView;
        // only a non-null one is observed, while the TaskHelper always is.
        PRESENTER presenter = getPresenter();
        if (presenter != null)
            getLifecycle().addObserver(presenter);
        getLifecycle().addObserver(getTaskHelper());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() returns null when the fragment is not shown as a dialog, so this base must
        // be used as one; the background is applied again on every start.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
    }

    /**
     * 初始化状态栏颜色
     */
    protected void initStatus() {

    }

    //通过反射清空mChildFragmentManager
    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clearing the private child-manager field forces a new child FragmentManager on the
            // next attach; a missing field stops the detach with a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (BaseActivity) getActivity();
        this.savedInstanceState = savedInstanceState;
        initStatus();
        // Inflation, the LoadingDialog, the status-bar height, the child manager and initialize
        // happen only on the first call; later calls reuse contentView.
        if (contentView == null) {
            rootDataBinding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
            contentView = rootDataBinding.getRoot();
            loadingDialog = new LoadingDialog(getActivity());
            statusBarHeight = DensityUtils.getStatusBarHeight(activity);
            fragmentManager = getChildFragmentManager();
            initialize();
        }
        return contentView;
    }


    public abstract int getLayoutResId();


    /**
     * 一些额外的初始化操作等等
     */
    protected abstract void initialize();


    public void freshUI() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isHidden = hidden;
        if (!hidden) {
            initStatus();
            freshUI();
            isLoad = true;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        isHidden = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // freshUI runs on resume only while isLoad is still false, that is, until the first
        // onHiddenChanged(false); after that, only onHiddenChanged refreshes on show.
        if (isHidden && !isLoad) {
            freshUI();
            isLoad = false;
            isHidden = false;
        }
    }

    protected PRESENTER getPresenter() {
        if (presenter == null) {
            // A null from initPresenter is not cached, so each later call asks initPresenter
            // again.
            presenter = initPresenter();
        }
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

    @Override
    public void showLoading(@Nullable Object... a) {
        loadingDialog.show();
        // Example: showLoading(key) shows the dialog, and if it is closed calls cancel with {key};
        // showLoading() alone only shows it.
        if (a != null && a.length > 0)
            loadingDialog.setOnDismissListener(dialog -> executeTask(a, dialog));
    }

    private void executeTask(Object[] a, DialogInterface d) {
        getTaskHelper().cancel(a);
    }

    @Override
    public void dismissLoading(Object... a) {
        // a task that finishes cancels nothing: only a dialog closed by the user cancels its task
        loadingDialog.setOnDismissListener(null);
        loadingDialog.dismiss();
    }

    private Handler handler;

    protected final void postRunnable(final Runnable runnable) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                //校验是否已绑定
                if (!AbsDialogFragment.this.isAdded())
                    return;
                runnable.run();
            }
        });
    }

    public Handler getHandler() {
        if (handler == null)
            handler = new Handler();
        return handler;
    }

    protected final void postDelayed3(final Runnable runnable, long delayMillis) {
        getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //校验是否已绑定
                if (!AbsDialogFragment.this.isAdded())
                    return;
                runnable.run();
            }
        }, delayMillis);
    }

    private List<String> permissionsList = new ArrayList<>();

    public void judgePermission(int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // permissionsList is a field reused across calls, hence the clear; it ends up holding
            // only the permissions not yet granted.
            permissionsList.clear();
            for (String permission : permissions) {
                int i = getActivity().checkSelfPermission(permission);
                if (i != PackageManager.PERMISSION_GRANTED)
                    permissionsList.add(permission);
            }
            if (permissionsList.size() == 0) {//说明申请的权限全部授权过，可以直接执行反法
                requestPermissionSuccess(requestCode);
            } else {//返回没有授权的权限，统一进行申请，接口回调中再做判断相应的操作
                // Only the missing permissions are requested; the answer comes back through
                // onRequestPermissionsResult with the same requestCode.
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]), requestCode);
            }
        } else {//6.0以下的手机默认执行
            // Before Android M permissions are granted at install, so success is reported without
            // a prompt.
            requestPermissionSuccess(requestCode);
        }
    }

    public void requestPermissionSuccess(int requestCode) {

    }

    public void requestPermissionFailure(int requestCode) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The first denied result calls the failure hook once and shows a toast, and success is
        // skipped; an empty grantResults leaves isAllGranted true and reports success.
        boolean isAllGranted = true;
        // 只要有一个权限没有被授予, 则直接返回 false
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                requestPermissionFailure(requestCode);
                isAllGranted = false;
                break;
            }
        }
        if (!isAllGranted) {
            ToastUtils.showToast(getResources().getString(R.string.need_permission));
            return;
        }
        requestPermissionSuccess(requestCode);
    }


    private List<AbsV4Fragment> fragments = new ArrayList<>();

    protected void addFragment(AbsV4Fragment fragment, int containerViewId) {
        // Every tracked fragment that is added gets hidden, the target included, and the same
        // transaction then shows or adds the target, so among tracked fragments only it stays
        // visible.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (AbsV4Fragment f : fragments)
            if (f.isAdded())
                fragmentTransaction.hide(f);
        if (fragment.isAdded())
            fragmentTransaction.show(fragment).commitAllowingStateLoss();
        else {
            // A first add pushes one back-stack entry and records the fragment for later hiding;
            // reshowing an added fragment pushes nothing. commitAllowingStateLoss avoids an
            // exception after the host saved state, but the change can be lost on restore.
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.add(containerViewId, fragment).commitAllowingStateLoss();
            fragments.add(fragment);
        }
    }

    protected void clearFragment() {
        // popBackStackImmediate runs synchronously, so the count falls on each pass until every
        // entry, including those from addFragment, is popped.
        while (fragmentManager.getBackStackEntryCount() != 0)
            fragmentManager.popBackStackImmediate();
    }

    /**
     * 通过反射重置mDismissed和mShownByMe，再以commitAllowingStateLoss添加显示。
     */
    public void showTipDialog(FragmentManager manager) {
        try {
            // Sets the private flags as show() would, then adds under the tag "TipDialog" with
            // commitAllowingStateLoss; on a reflection error it prints the trace and adds nothing.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, "TipDialog");
            ft.commitAllowingStateLoss();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreateView never ran; unbind detaches the binding from its views.
        if (rootDataBinding != null)
            rootDataBinding.unbind();
    }
}
