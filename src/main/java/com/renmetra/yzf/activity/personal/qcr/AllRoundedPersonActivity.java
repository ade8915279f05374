/*
 * Shows a page under ApiUrls.FINANCE_BASE_URL inside an AgentWeb container and answers the page's
 * file-upload requests with images picked from storage or taken with a camera. initData builds the
 * page URL from the URL-encoded saved token and passes it, with the clients defined here, through
 * the AgentWeb builder chain. After permissions are granted, the chrome client calls
 * openImageChooser, which fixes cameraImageUri and starts one chooser covering gallery and camera
 * apps. onActivityResult routes the outcome to whichever upload callback is pending, either the
 * single-Uri one from openFileChooser or the array one from onShowFileChooser, and nulls that
 * callback once it is answered.
 */
package com.renmetra.yzf.activity.personal.qcr;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.net.ApiUrls;
import com.renmetra.yzf.util.Logger;
import com.renmetra.yzf.util.PermissionDialogHelper;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.view.dialog.PermissionDialog;
import com.renmetra.yzf.web.JsMessageHandler;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.an;
import com.just.agentweb.v;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AllRoundedPersonActivity extends AbsBaseActivity {

    /**
     * A LinearLayout that hosts the web content; initData passes it to the builder chain.
     */
    @BindView(R.id.webView)
    LinearLayout webView;
    @BindView(R.id.title)
    TextView titleTextView;

    /**
     * Pending single-Uri upload callback stored by an openFileChooser overload; onActivityResult
     * answers it and then sets it to null.
     */
    private ValueCallback<Uri> uploadMessage;
    /**
     * Pending Uri-array callback from onShowFileChooser; onActivityResult checks it before
     * uploadMessage, and handleFileResult answers and clears it.
     */
    private ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * The same code is used by startActivityForResult in openImageChooser and checked in
     * onActivityResult and handleFileResult.
     */
    private final static int REQUEST_FILE_CODE = 1;

    private AgentWeb agentWeb;

    private String url;

    /**
     * Set by openImageChooser before the chooser starts; handed back whenever a successful result
     * carries no data, which is how a camera photo is returned.
     */
    private Uri cameraImageUri;

    /**
     * Web client passed to the container; its loading and SSL overrides defer to the superclass,
     * and onPageStarted does nothing.
     */
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // The default handling cancels the load on certificate errors.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

    };
    private WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            uploadMessage = uploadMsg;
            openImageChooser();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            uploadMessage = uploadMsg;
            openImageChooser();
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            uploadMessage = uploadMsg;
            openImageChooser();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Camera and external storage are both requested, because the chooser offers camera
            // capture that writes into a public pictures folder.
            String[] mPermissionStr = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Returning true below makes the WebView wait on filePathCallback; the success path
            // answers it later through onActivityResult, and the failure path answers null at
            // once.
            PermissionDialogHelper.requestPermissions(AllRoundedPersonActivity.this, 210, new PermissionListener() {

                @Override
                public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                    // 权限申请成功回调。
                    uploadMessageAboveL = filePathCallback;
                    openImageChooser();
                }

                @Override
                public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                    // Answering null at once lets the page's file input be used again after a
                    // refusal.
                    filePathCallback.onReceiveValue(null);
                    showToast(R.string.you_need_open_writeAndCamera_str);
                    // Confirming the dialog opens this app's details page in system settings so
                    // the permissions can be granted by hand; cancelling does nothing.
                    PermissionDialog dialog = new PermissionDialog(AllRoundedPersonActivity.this, "你需要打开相机和存储权限，请至权限管理中开启相应权限") {
                        @Override
                        public void onConfirm() {
                            //引导用户到设置中去进行设置
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", AllRoundedPersonActivity.this.getPackageName(), null));
                            AllRoundedPersonActivity.this.startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    dialog.show();
                }
            }, ResourceUtil.getString(R.string.you_need_open_permission_str), mPermissionStr);
            return true;
        }


    };

    /**
     * Permission hook passed to the builder; it only logs its arguments and returns false.
     */
    protected an permissionListener = new an() {
        @Override
        public boolean a(String url, String[] permissions, String action) {
            Log.i("DMZ", "url:" + url + "  permission:" + permissions + " action:" + action);
            return false;
        }
    };

    @Override
    public void initData() {
        titleTextView.setText("全才人");
        try {
            // A null token is encoded as an empty string, and URL-encoding keeps the token inside
            // one query value; for example "x&y" becomes "x%26y", so it cannot split into a second
            // parameter. UTF-8 is a charset every Java platform must support.
            url = ApiUrls.FINANCE_BASE_URL + "/mobile/fat?token="+ (URLEncoder.encode(PrefsUtil.getToken() == null ? "" : PrefsUtil.getToken(), "UTF-8"))+"&authority=dzf";
        } catch (UnsupportedEncodingException e) {
        }
        // Logs only the base path, without the token query.
        Logger.log("DMZ", ApiUrls.FINANCE_BASE_URL + "/mobile/fat");
        agentWeb = AgentWeb.a(this)
                .a(webView, new LinearLayout.LayoutParams(-1, -1))
                .a(getResources().getColor(R.color.blue_color))
                .a(webChromeClient)
                .a(webViewClient)
                .a(permissionListener)
                .a(R.layout.agentweb_error_page, -1)
                .a(AgentWeb.SecurityType.STRICT_CHECK)
                .a(new JsMessageHandler(this))
                .a(DefaultWebClient.OpenOtherPageWays.ASK)
                .c()
                .b()
                .a()
                .a(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_allroundedperson;
    }


    /**
     * Returns an AgentWeb settings object whose override takes the superclass result for the given
     * WebView. On the object returned by its b(), it sets LOAD_NO_CACHE and enables file access,
     * including access from file URLs, before returning it; the other override keeps the AgentWeb
     * it receives in agent.
     */
    public v createWebSettings() {
        return new com.just.agentweb.a_2() {

            private AgentWeb agent;

            @Override
            protected void a(AgentWeb agentWeb) {
                agent = agentWeb;
            }

            @Override
            public v a(WebView webView) {
                v mVMWebSettings = super.a(webView);
                mVMWebSettings.b().setCacheMode(WebSettings.LOAD_NO_CACHE);
                mVMWebSettings.b().setAllowFileAccess(true);
                mVMWebSettings.b().setAllowFileAccessFromFileURLs(true);
                mVMWebSettings.b().setAllowUniversalAccessFromFileURLs(true);
                return mVMWebSettings;
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_FILE_CODE) {

            // With both callbacks null nothing is waiting, for example after a result was already
            // delivered, so the result is ignored.
            if (null == uploadMessage && null == uploadMessageAboveL) return;

            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();

            // The array callback is checked first, so if both are set only uploadMessageAboveL is
            // answered here and uploadMessage stays pending.
            if (uploadMessageAboveL != null) {
                handleFileResult(requestCode, resultCode, intent);
            } else if (uploadMessage != null) {
                Log.e("result", result + "");
                // A null result after RESULT_OK delivers cameraImageUri; a cancelled pick
                // delivers null.
                if(result==null) {
                    uploadMessage.onReceiveValue(resultCode == RESULT_OK ? cameraImageUri : null);
                    uploadMessage = null;
                    Log.e("imageUri", cameraImageUri + "");
                }else {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        }
    }

    /**
     * 把选中的图片交给文件选择回调，没有结果时交出拍照图片的 Uri
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void handleFileResult(int requestCode, int resultCode, Intent intent) {
        // Stays null unless a successful result yields Uris.
        Uri[] results = null;

        // Checked again here, so the method does nothing when called for another request code or
        // with no callback pending.
        if (requestCode != REQUEST_FILE_CODE || uploadMessageAboveL == null)
            return;

        if (resultCode == Activity.RESULT_OK) {

            if (intent == null) {
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = intent.getDataString();

                ClipData clipData = intent.getClipData();
                // A multi-selection arrives as ClipData with one Uri per item; for example, two
                // picked images give a two-element array.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }

                // A data string replaces the ClipData array with one parsed Uri, so an intent that
                // carries both yields a single element.
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        // Without results the page gets cameraImageUri, or null on cancel; the callback is
        // nulled in both branches so it is answered only once.
        if (results != null) {
            uploadMessageAboveL.onReceiveValue(results);
            uploadMessageAboveL = null;
        } else {
            Uri[] results1 = resultCode == Activity.RESULT_OK ? new Uri[]{cameraImageUri} : null;
            uploadMessageAboveL.onReceiveValue(results1);
            uploadMessageAboveL = null;
        }
        return;
    }




    /**
     * Prepares a new camera target and starts one chooser that lists a GET_CONTENT image picker
     * plus one explicit capture intent for each camera activity found; the result comes back to
     * onActivityResult under REQUEST_FILE_CODE.
     */
    private void openImageChooser() {
        File externalDataDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Photos go into a MyApp folder under the public pictures directory, which is created on
        // first use.
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "MyApp");

        if (!cameraDataDir.exists()) {
            cameraDataDir.mkdirs();
        }
        // The name has the form IMG_<current millis>.jpg, so each chooser launch gets a new
        // target, and this Uri is what the result handlers fall back to when no data comes back.
        cameraImageUri = Uri.fromFile(new File(cameraDataDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg"));

        List<Intent> captureList = new ArrayList<>();
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        // Each capture intent is pinned to one camera activity and given cameraImageUri as
        // EXTRA_OUTPUT, so every camera app shows up as its own entry.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            captureList.add(intent);
        }

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        // The capture intents are added as initial entries next to the apps that answer the image
        // GET_CONTENT intent.
        Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, captureList.toArray(new Parcelable[]{}));

        startActivityForResult(chooserIntent, REQUEST_FILE_CODE);
    }


    /**
     * Finishes the activity only when agentWeb.e() returns false.
     */
    @Override
    public void back(View view) {
        if (!agentWeb.e()){
            finish();
        }
    }
}
