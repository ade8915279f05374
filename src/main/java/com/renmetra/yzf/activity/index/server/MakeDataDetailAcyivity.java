/*
 * Displays one service-step attachment as either a PDF or an image, and saves it on request; the
 * attachment arrives as a serialized AttachbodyBean under the "data" extra. initView reads the
 * bean and sends MakeDataDetailRequest. showFile takes a base64 payload, keeps it in filePath and
 * shows it in the viewer that matches the bean's file type. The right button asks for storage
 * permissions, and once they are granted saveFile decodes the same payload again to write it out.
 * PDF decoding runs on an AsyncTask that onDestroy cancels.
 */
package com.renmetra.yzf.activity.index.server;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.server.dao.ServerDetailBean;
import com.renmetra.yzf.activity.index.server.request.MakeDataDetailRequest;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.http.ResponseWrapper;
import com.renmetra.yzf.util.BitmapUtils;
import com.renmetra.yzf.util.FileUtil2;
import com.renmetra.yzf.util.PermissionDialogHelper;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.List;

public class MakeDataDetailAcyivity extends AbsBaseActivity {


    @BindView(R.id.image_make_data)
    ImageView imageMakeData;
    /**
     * Holds the base64 text given to showFile, not a path on disk; it stays null until showFile
     * runs, and saveFile reads it as it is.
     */
    private String filePath;
    private String fileName;
    /**
     * Kept only so onDestroy can cancel a decode that is still running.
     */
    private AsyncTask<String, Void, InputStream> pdfLoadTask;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.title_textView)
    TextView titleTextView;
    @BindView(R.id.right_btn)
    TextView rightBtn;
    /**
     * Set in initView from the intent. showFile and saveFile both branch on its file type, so they
     * depend on initView having run first, and a missing "data" extra fails at the getName call
     * below.
     */
    private ServerDetailBean.AttachbodyBean attachment;

    @Override
    public int getLayoutId() {
        return R.layout.make_data_detail_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the layout; the view fields stay null until this
        // returns.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        titleTextView.setText("文件详情");
        Intent intent = getIntent();
        attachment = (ServerDetailBean.AttachbodyBean) intent.getSerializableExtra("data");
        fileName = attachment.getName();
        // Only non-PDF attachments relabel the button; for a PDF it keeps its layout text, but a
        // click still leads to saveFile.
        if (!attachment.getFiletype().equals("pdf")) {
            rightBtn.setText("保存文件");
        }
        // Requests the attachment content by its task_id_b3, with this activity as the request's
        // context.
        HttpManager.getInstance().repost(this, new MakeDataDetailRequest(this, attachment.getTask_id_b3()));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Saving waits for the permission result; the tracking call only records the
                // click.
                requestSavePermission();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    /**
     * 请求申请权限
     */
    private void requestSavePermission() {
        String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // onSucceed is the only path to saveFile; a refusal shows a toast and writes nothing.
        PermissionDialogHelper.requestPermissions(this, 25, new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                saveFile();
            }
            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    showToast(R.string.you_need_open_readAndWrite_str);
            }
        }, ResourceUtil.getString(R.string.you_need_open_permission_str), permissions);
    }

    /**
     * 保存文件
     */
    private void saveFile() {
        // PDF bytes are written to the dzfdata folder on external storage under fileName, so a
        // bean named "report.pdf" ends up as dzfdata/report.pdf. The folder is created on the
        // first save if it is missing.
        if(attachment.getFiletype().equals("pdf")){
            String beginPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dzfdata";
            File file1 = new File(beginPath);
            if (!file1.exists()) {
                file1.mkdir();
            }
            File file = new File(file1, fileName);
            boolean result = FileUtil2.writeBase64ToFile(filePath, file);
            // Only a true result gives the success toast; a false one shows no message.
            if(result){
                ToastUtil2.showAppToast("保存成功");
            }
        } else {
            // Images are decoded from base64 into a bitmap and handed to BitmapUtils under
            // fileName, rather than being written as raw bytes.
            boolean result = BitmapUtils.saveBitmapToStorage(
                    getApplicationContext(),
                    BitmapUtils.base64ToBitmap(filePath),
                    fileName);
            if(result){
                ToastUtil2.showAppToast("保存成功");
            }
        }
    }

    /**
     * Stores the payload before branching so that saveFile can reuse it, then makes exactly one of
     * the two viewers visible.
     */
    public void showFile(ResponseWrapper<String> bean) {
        filePath = bean.getData();
        if(attachment.getFiletype().equals("pdf")){
            imageMakeData.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);
            loadPdf(bean.getData());
        } else {
            pdfView.setVisibility(View.GONE);
            imageMakeData.setVisibility(View.VISIBLE);
            imageMakeData.setImageBitmap(BitmapUtils.base64ToBitmap(filePath));
        }
    }

    /**
     * Decodes with NO_WRAP and turns any decode error, such as malformed base64, into a printed
     * stack trace and a null result; it is static, so it reads no activity state.
     */
    public static byte[] decodeBase64(String base64) {
        byte[] b = null;
        try {
            b = Base64.decode(base64, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Decodes on a background thread in doInBackground and touches pdfView only in onPostExecute,
     * which AsyncTask runs on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private void loadPdf(String base64){
        pdfLoadTask = new AsyncTask<String, Void, InputStream>() {
            @Override
            protected void onPostExecute(InputStream inputStream) {
                // A null stream means decodeBase64 failed; the PDF view then stays empty and no
                // message is shown.
                if (inputStream != null) {
                    showPdf(inputStream);
                }
            }

            @Override
            protected InputStream doInBackground(String... params) {
                return buildStream(params);
            }

            protected InputStream buildStream(String... params) {
                byte[] data = decodeBase64(params[0]);
                return data == null ? null : new ByteArrayInputStream(data);
            }

            protected void showPdf(InputStream inputStream) {
                super.onPostExecute(inputStream);
                // Feeds the decoded stream into pdfView's call chain, together with a
                // DefaultScrollHandle built on the application context; both anonymous callbacks
                // passed in have empty bodies.
                pdfView.a(inputStream)
                        .a(true)
                        .d(false)
                        .b(true)
                        .a(0)
                        .a(new com.github.barteksc.pdfviewer.a.f() {
                            @Override
                            public void a(int page, float pageOffset) {

                            }
                        })
                        .a(new com.github.barteksc.pdfviewer.a.b_2() {
                            @Override
                            public void a(Throwable t) {

                            }
                        })
                        .c(true)
                        .a((String) null)
                        .a(new DefaultScrollHandle(getApplicationContext()))
                        .a();
            }
        }.execute(base64);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling also stops AsyncTask from calling onPostExecute, so a decode that finishes
        // after destruction never reaches pdfView.
        if(pdfLoadTask != null){
            pdfLoadTask.cancel(true);//只要调用这个方法，AsyncTask的isCancelled()就会返回为true
        }
    }
}
