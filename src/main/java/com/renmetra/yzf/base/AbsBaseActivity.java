package com.renmetra.yzf.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.publicmodel.login.LoginWithAccountActivity;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Template of a screen: sets its layout, binds its views, then runs initView and initData. A
 * screen that requires sign-in opens the login screen instead when nobody is signed in.
 * <p>
 * A screen that names a status view ({@link #getContentView()}) gets a status page laid over it:
 * {@link #showLoading()}, {@link #showEmptyView()}, {@link #showErrorView()} and
 * {@link #showNoNetworkView()} show it, {@link #showContent()} hides it, and a tap on it calls
 * {@link #retryLoad()}. Without a status view, loading shows a waiting dialog instead.
 */
public abstract class AbsBaseActivity extends SuperActivity {

    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private View statusPage;
    private ProgressBar statusProgressBar;
    private TextView statusTextView;
    private String emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isLoginRequired() && !PrefsUtil.isLogin()) {
            switchTo(LoginWithAccountActivity.class);
            return;
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        View statusView = getContentView();
        if (statusView != null) {
            addStatusPage(statusView);
        }
        initView();
        initData();
    }

    public abstract int getLayoutId();

    public void initView() {
    }

    protected void initData() {
    }

    public boolean isLoginRequired() {
        return false;
    }

    /**
     * Screens that need a verified identity override this to ask the user to verify.
     */
    public void showRealNameDialog() {
    }

    /**
     * Colours the status bar white, as the app's title bars are.
     */
    public void initTitleBar() {
        ResourceUtil.setStatusBarColor(this, android.R.color.white);
    }

    /**
     * The part of the screen that shows the loaded data, which the status page covers; null for
     * none.
     */
    public View getContentView() {
        return null;
    }

    /**
     * A tap on the status page. Screens that can load again override this.
     */
    public void retryLoad() {
    }

    /**
     * Puts the page over the status view: inside it when it is a plain FrameLayout; as a sibling
     * aligned to its edges in a RelativeLayout (so rules naming its id keep working); otherwise in
     * a FrameLayout that takes the status view's place and layout params and holds both.
     */
    private void addStatusPage(View statusView) {
        View page = LayoutInflater.from(this).inflate(R.layout.layout_status_page, null);
        statusProgressBar = page.findViewById(R.id.statusProgressBar);
        statusTextView = page.findViewById(R.id.statusTextView);
        page.setOnClickListener(v -> retryLoad());
        statusPage = page;
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        if (statusView.getClass() == FrameLayout.class) {
            ((FrameLayout) statusView).addView(page, new FrameLayout.LayoutParams(match, match));
            return;
        }
        ViewGroup parent = (ViewGroup) statusView.getParent();
        int index = parent.indexOfChild(statusView);
        if (parent instanceof RelativeLayout && statusView.getId() != View.NO_ID) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(match, match);
            params.addRule(RelativeLayout.ALIGN_TOP, statusView.getId());
            params.addRule(RelativeLayout.ALIGN_BOTTOM, statusView.getId());
            params.addRule(RelativeLayout.ALIGN_LEFT, statusView.getId());
            params.addRule(RelativeLayout.ALIGN_RIGHT, statusView.getId());
            parent.addView(page, index + 1, params);
            return;
        }
        ViewGroup.LayoutParams params = statusView.getLayoutParams();
        parent.removeViewAt(index);
        FrameLayout holder = new FrameLayout(this);
        holder.addView(statusView, new FrameLayout.LayoutParams(match, match));
        holder.addView(page, new FrameLayout.LayoutParams(match, match));
        parent.addView(holder, index, params);
    }

    private void showStatus(boolean loading, int textRes) {
        if (statusPage == null) {
            return;
        }
        statusProgressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        statusTextView.setText(textRes);
        statusPage.setVisibility(View.VISIBLE);
    }

    /**
     * Covers the status view with a spinner, or shows a waiting dialog over a screen without one,
     * until {@link #showContent()} or {@link #hideLoading()}.
     */
    public void showLoading() {
        if (statusPage != null) {
            showStatus(true, R.string.status_loading_str);
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hides the status page, showing the status view.
     */
    public void showContent() {
        if (statusPage != null) {
            statusPage.setVisibility(View.GONE);
        }
    }

    /**
     * The text the empty page shows from now on, in place of the default one.
     */
    public void setEmptyView(int drawableRes, String text) {
        emptyText = text;
    }

    public void showEmptyView() {
        showStatus(false, R.string.status_empty_str);
        if (statusPage != null && emptyText != null) {
            statusTextView.setText(emptyText);
        }
    }

    public void showErrorView() {
        showStatus(false, R.string.status_error_str);
    }

    public void showNoNetworkView() {
        showStatus(false, R.string.status_no_network_str);
    }

    /**
     * A request of this screen failed: the waiting ends, and the status page shows the error, or
     * that the device is offline.
     */
    public void onLoadFailed() {
        hideLoading();
        if (ResourceUtil.isNetworkAvailable(this)) {
            showErrorView();
        } else {
            showNoNetworkView();
        }
    }

    /**
     * Screens whose data can be asked for again override this to offer a retry.
     */
    public void showRetryDialog() {
    }

    /**
     * Subscribes this screen's {@link #onEvent(EventMessage)} to the EventBus until it is
     * destroyed.
     */
    public void registerEventBus() {
        EventBusHelper.register(this);
    }

    public void postEvent(EventMessage event) {
        EventBusHelper.post(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBusHelper.unregister(this);
    }
}
