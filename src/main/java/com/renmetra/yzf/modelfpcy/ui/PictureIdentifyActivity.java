/*
 * Lets the user pick one invoice picture through AlbumUtil, shows it, and uploads it with
 * PictureRecognitionRequest. showRecognitionResult fills in and reveals the result panel, and
 * onRecognitionFailed only shows a toast. The panel is hidden at start and again whenever a new
 * picture is sent, so the last result does not stay beside a new picture.
 */
package com.renmetra.yzf.modelfpcy.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.modelfpcy.model.PictureRecognitionResult;
import com.renmetra.yzf.modelfpcy.request.PictureRecognitionRequest;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.util.album.AlbumUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 拍照识别: the user photographs an invoice (or picks its picture), which is uploaded for
 * recognition; the recognised code, number and date show below it.
 */
public class PictureIdentifyActivity extends AbsBaseActivity {

    /**
     * Passed to AlbumUtil and checked against nothing else here; the album screen's answer arrives
     * in onActivityResult.
     */
    private static final int REQUEST_PICTURE = 102;

    private ImageView ivInvoicePicture;
    private LinearLayout resultLayout;
    private TextView tvResultFpCode;
    private TextView tvResultFpNumber;
    private TextView tvResultKpDate;
    private TextView tvResultNote;

    @Override
    public int getLayoutId() {
        return R.layout.activity_picture_identify;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.titleTextView)).setText(R.string.invoice_picture_title_str);
        ivInvoicePicture = findViewById(R.id.iv_invoice_picture);
        resultLayout = findViewById(R.id.picture_result_layout);
        tvResultFpCode = findViewById(R.id.tv_result_fp_code);
        tvResultFpNumber = findViewById(R.id.tv_result_fp_number);
        tvResultKpDate = findViewById(R.id.tv_result_kp_date);
        tvResultNote = findViewById(R.id.tv_result_note);
        resultLayout.setVisibility(View.GONE);
        findViewById(R.id.tv_choose_picture).setOnClickListener(v -> choosePicture());
    }

    private void choosePicture() {
        AlbumUtil.selectFromAlbum(1, 0, true, this, REQUEST_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or an answer without data, leaves the screen as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The album screen returns the chosen paths under "select_result", and only the first path
        // is used.
        ArrayList<String> paths = data.getStringArrayListExtra("select_result");
        if (paths == null || paths.isEmpty()) {
            return;
        }
        File picture = new File(paths.get(0));
        // If the file cannot be decoded, BitmapFactory returns null and the image view is cleared;
        // the upload still goes ahead.
        ivInvoicePicture.setImageBitmap(BitmapFactory.decodeFile(picture.getPath()));
        resultLayout.setVisibility(View.GONE);
        RequestManager.execute(new PictureRecognitionRequest(this, picture));
    }

    public void showRecognitionResult(PictureRecognitionResult result) {
        tvResultFpCode.setText(result.getFpCode());
        tvResultFpNumber.setText(result.getFpNumber());
        tvResultKpDate.setText(result.getKpDate());
        // If errorMessage is empty, the note shows. If errorMessage is not empty, it shows in the
        // note's place.
        String note = TextUtils.isEmpty(result.getErrorMessage()) ? result.getNote() : result.getErrorMessage();
        tvResultNote.setText(note);
        resultLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The picture stays on screen and the result panel stays hidden, so the user can pick again.
     */
    public void onRecognitionFailed(String msg) {
        showToast(msg);
    }
}
