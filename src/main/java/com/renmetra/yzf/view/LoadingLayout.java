package com.renmetra.yzf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renmetra.yzf.R;

/**
 * Holds a list's content and lays a status page over it: {@link #setStatus(int)} 0 shows the
 * content, 1 says there is nothing to show, 2 that loading failed, 3 shows a spinner. A tap on the
 * empty or failed page calls the {@link OnReloadListener}.
 */
public class LoadingLayout extends FrameLayout {

    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_ERROR = 2;
    public static final int STATUS_LOADING = 3;

    public interface OnReloadListener {
        void onReload(View view);
    }

    private View statusPage;
    private ProgressBar progressBar;
    private TextView textView;
    private OnReloadListener onReloadListener;
    private int status = STATUS_CONTENT;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureStatusPage();
    }

    private void ensureStatusPage() {
        if (statusPage != null) {
            return;
        }
        statusPage = LayoutInflater.from(getContext()).inflate(R.layout.layout_status_page, this, false);
        progressBar = (ProgressBar) statusPage.findViewById(R.id.statusProgressBar);
        textView = (TextView) statusPage.findViewById(R.id.statusTextView);
        statusPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((status == STATUS_EMPTY || status == STATUS_ERROR) && onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        addView(statusPage);
    }

    public void setStatus(int status) {
        ensureStatusPage();
        this.status = status;
        if (status == STATUS_CONTENT) {
            statusPage.setVisibility(GONE);
            return;
        }
        progressBar.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        if (status == STATUS_LOADING) {
            textView.setText(R.string.status_loading_str);
        } else if (status == STATUS_EMPTY) {
            textView.setText(R.string.status_empty_str);
        } else {
            textView.setText(R.string.status_error_str);
        }
        statusPage.setVisibility(VISIBLE);
        statusPage.bringToFront();
    }

    public int getStatus() {
        return status;
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
    }
}
