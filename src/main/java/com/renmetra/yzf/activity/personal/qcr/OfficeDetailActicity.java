/*
 * Shows a document as a PDF. initData reads the uuid and nsrmc extras and posts an
 * OfficeDetailTask through HttpManager, while loadPdf decodes base64 text off the main thread and
 * hands the bytes to the PDFView. A failed decode yields null and nothing is shown, and onDestroy
 * cancels a decode that is still running.
 */
package com.renmetra.yzf.activity.personal.qcr;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.util.Base64;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.personal.qcr.request.OfficeDetailTask;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.HttpManager;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class OfficeDetailActicity extends AbsBaseActivity {
    /**
     * Document id from the uuid intent extra, passed to the request task together with
     * companyName.
     */
    private String uuid;
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.pdfView)
    PDFView pdfView;


    private AsyncTask<String, Void, InputStream> decodeTask;

    /**
     * Value of the nsrmc intent extra.
     */
    private String companyName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_protocol;
    }

    @Override
    public void initData() {
        uuid = getIntent().getStringExtra("uuid");
        companyName = getIntent().getStringExtra("nsrmc");
        titleTextView.setText("文书详情");
        HttpManager.getInstance().repost(this, new OfficeDetailTask(this, uuid, companyName));
    }

    /**
     * @param source base64 data
     * @return decoded bytes, or null if decoding fails
     * @description 根据BASE64字符串获取byte字符
     */
    public static byte[] decodeBase64(String source) {
        // Base64.DEFAULT tolerates line breaks in the input; malformed input makes decode throw
        // IllegalArgumentException, which is caught so the caller gets null.
        byte[] key = null;
        try {
            key = Base64.decode(source, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return key;
    }


    /**
     * The anonymous task holds the activity, which the lint suppression covers; decoding runs in
     * doInBackground, and the PDFView is only used in onPostExecute on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    public void loadPdf(String base64Data) {
        decodeTask = new AsyncTask<String, Void, InputStream>() {

            @Override
            protected InputStream doInBackground(String... params) {
                return decodeStream(params);
            }

            @Override
            protected void onPostExecute(InputStream result) {
                if (result != null) {
                    showPdf(result);
                }
            }

            // Only the first parameter is decoded; a null from decodeBase64 becomes a null stream,
            // which onPostExecute skips.
            protected InputStream decodeStream(String... params) {
                String base64data = params[0];
                byte[] data = decodeBase64(base64data);
                return data == null ? null : new ByteArrayInputStream(data);
            }

            // Runs only with a non-null stream; the configuration chain on pdfView ends in a(),
            // and the two anonymous handlers passed into it have empty bodies.
            protected void showPdf(InputStream inputStream) {
                super.onPostExecute(inputStream);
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
        }.execute(base64Data);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) asks for the background work to be interrupted; a cancelled AsyncTask does
        // not call onPostExecute, so no PDF is loaded into a destroyed activity.
        if (decodeTask != null)  decodeTask.cancel(true);
    }
}
