/*
 * Shows the outcome of a face-to-face loan from the resmsg JSON string given to start. The
 * receiver name and time come from its trans object, and the lent documents come from its files
 * array and are listed through a DataListAdapter. FaceReverseQRCodeActivity opens this screen once
 * its polling finds a receiver.
 */
package com.renmetra.yzf.activity.index.reverse_data.rev;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renmetra.yzf.activity.index.reverse_data.adapter.DataListAdapter;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.dao.DataDao;
import com.renmetra.yzf.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 借出结果：接收人、接收时间和借出的资料，取自借出单（operate 5 的 resmsg）
 */
public class FaceReverseLendResultActivity extends SuperActivity {

    private static final String EXTRA_RESULT = "lend_result";

    TextView titleTv;
    TextView middleRightTv;
    TextView bottomRightTv;
    ListView dataListView;

    public static void start(Context context, String resmsg) {
        context.startActivity(new Intent(context, FaceReverseLendResultActivity.class).putExtra(EXTRA_RESULT, resmsg));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_lend_result);
        // Binding must follow setContentView and come before the view fields are used below.
        ButterKnife.bind(this);
        titleTv.setText("借出成功");
        try {
            JSONObject resmsg = new JSONObject(getIntent().getStringExtra(EXTRA_RESULT));
            JSONObject trans = resmsg.optJSONObject("trans");
            // Without a trans object the two text views keep their layout defaults.
            if (trans != null) {
                middleRightTv.setText(trans.optString("vcaernm"));
                bottomRightTv.setText(trans.optString("dttime"));
            }
            List<DataDao> files = new ArrayList<>();
            JSONArray array = resmsg.optJSONArray("files");
            // A missing files array yields an empty list, and the adapter is still set.
            for (int i = 0; array != null && i < array.length(); i++) {
                // Each entry is turned back into a string so JsonUtil can map it onto DataDao.
                files.add(JsonUtil.fromJson(array.optJSONObject(i).toString(), DataDao.class));
            }
            dataListView.setAdapter(new DataListAdapter(files, this));
        } catch (JSONException | NullPointerException e) {
            finish();
        }
    }
}
