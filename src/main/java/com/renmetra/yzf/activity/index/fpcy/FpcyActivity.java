/*
 * Hosts the recognition history list for one group key. start puts the key into the intent, and
 * initView reads it back and places a FpcyHistoryListFragment that carries the same key into the
 * container. When the key is missing or empty, only the title is set and the container stays
 * empty.
 */
package com.renmetra.yzf.activity.index.fpcy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.fpcy.list.FpcyHistoryListFragment;
import com.renmetra.yzf.base.AbsBaseActivity;

public class FpcyActivity extends AbsBaseActivity {

    /**
     * Serves as both the intent extra name and the fragment argument name, so the fragment reads
     * the key under the same string that start wrote.
     */
    public static final String GROUP_KEY_EXTRA = "EXTRA_GROUP_KEY";

    @Override
    public int getLayoutId() {
        return R.layout.activity_fpcy_;
    }

    @Override
    public void initView() {
        TextView titleTextView = (TextView) findViewById(R.id.titleTextView);
        titleTextView.setText("识别信息");
        String groupKey = getIntent().getStringExtra(GROUP_KEY_EXTRA);
        // TextUtils.isEmpty covers both null and "", so either one leaves the screen with no list
        // fragment.
        if(TextUtils.isEmpty(groupKey)) return;
        Bundle args = new Bundle();
        args.putString(GROUP_KEY_EXTRA, groupKey);
        FpcyHistoryListFragment listFragment = new FpcyHistoryListFragment();
        listFragment.setArguments(args);
        // Replace removes whatever fragment the container already holds, so it ends up with a
        // single list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_history_list, listFragment)
                .commit();
    }

    public static void start(Context context, String groupKey) {
        Intent it = new Intent(context, FpcyActivity.class);
        it.putExtra(GROUP_KEY_EXTRA, groupKey);
        context.startActivity(it);
    }
}
