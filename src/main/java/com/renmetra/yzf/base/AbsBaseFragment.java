package com.renmetra.yzf.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmetra.yzf.event.EventBusHelper;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.util.ToastUtil2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Template of a fragment: inflates its layout, lets it set up its views, and shows the page
 * states over the content: 1 loading, 2 empty, 3 content, 4 error.
 */
public abstract class AbsBaseFragment extends Fragment {

    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_CONTENT = 3;
    public static final int STATE_ERROR = 4;

    protected View rootView;
    private View contentView;
    private ProgressBar loadingView;
    private TextView hintView;
    private int pageState = STATE_CONTENT;

    protected abstract int getLayoutId();

    protected abstract void initViews(Bundle savedState, View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        contentView = inflater.inflate(getLayoutId(), frame, false);
        frame.addView(contentView);
        loadingView = new ProgressBar(inflater.getContext());
        frame.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        hintView = new TextView(inflater.getContext());
        hintView.setGravity(Gravity.CENTER);
        hintView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageState == STATE_ERROR) {
                    onNoNetworkClick(v);
                }
            }
        });
        frame.addView(hintView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        rootView = frame;
        showPageState(STATE_CONTENT);
        return frame;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(savedInstanceState, contentView);
    }

    /**
     * Prepares the fragment's data; empty unless a fragment overrides it.
     */
    protected void initData() {
    }

    /**
     * A hidden fragment shown again, or a shown one hidden (FragmentTransaction show/hide).
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentHidden(rootView);
        } else {
            onFragmentShown(rootView);
        }
    }

    protected void onFragmentShown(View rootView) {
    }

    protected void onFragmentHidden(View rootView) {
    }

    public void showPageState(int state) {
        showPageStateWithHint(state, 0, null);
    }

    /**
     * Shows the state with a hint in place of the default text of the empty and error states.
     */
    public void showPageStateWithHint(int state, int code, String hint) {
        if (rootView == null) {
            return;
        }
        pageState = state;
        contentView.setVisibility(state == STATE_CONTENT ? View.VISIBLE : View.INVISIBLE);
        loadingView.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        hintView.setVisibility(state == STATE_EMPTY || state == STATE_ERROR ? View.VISIBLE : View.GONE);
        if (hint != null) {
            hintView.setText(hint);
        } else if (state == STATE_EMPTY) {
            hintView.setText("暂无数据");
        } else if (state == STATE_ERROR) {
            hintView.setText("加载失败，请稍候重试");
        }
    }

    /**
     * A tap on the error page. Fragments that can load again override this.
     */
    public void onNoNetworkClick(View view) {
    }

    public void showToast(int resId) {
        ToastUtil2.showAppToast(resId);
    }

    public void showToast(String msg) {
        ToastUtil2.showAppToast(msg);
    }

    /**
     * Opens the screen with the bundle as its extras.
     */
    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void postEvent(EventMessage event) {
        EventBusHelper.post(event);
    }

    /**
     * The fragment receives the posted events from its creation to its destruction.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    public void registerEventBus() {
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
