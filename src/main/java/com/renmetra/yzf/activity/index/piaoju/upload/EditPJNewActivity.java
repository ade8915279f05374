/*
 * Collects one group of ticket pictures with its form fields. It then either hands an UploadDao
 * back to the caller or uploads the group. The page state read in onCreate picks one of three
 * button bars and fills the form from an UploadDao or a ReUploadPJ. picPaths feeds the picture
 * grid. keptServerPaths tracks which entries are still server images, and the grid's remove
 * listener keeps both lists in step. An upload first sets pendingDao and then zips the pictures
 * through ZipUtils. Its message on zipHandler sends UploadPjRequest, or EditPjUploadRequest when
 * re-uploading.
 */
package com.renmetra.yzf.activity.index.piaoju.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.piaoju.dao.ReUploadPJ;
import com.renmetra.yzf.activity.index.piaoju.progress.list.PjProgressListActivity;
import com.renmetra.yzf.activity.index.piaoju.scan.ScanActivity;
import com.renmetra.yzf.activity.index.piaoju.upload.a.PicGridAdapter;
import com.renmetra.yzf.activity.index.piaoju.upload.b.EditPjUploadRequest;
import com.renmetra.yzf.activity.index.piaoju.upload.b.UploadPjRequest;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.dao.UploadDao;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ZipUtils;
import com.renmetra.yzf.util.album.AlbumUtil;
import com.renmetra.yzf.util.dialog.ModelPopupWindow;
import com.renmetra.yzf.util.dialog.UploadConfirmDialog;
import com.renmetra.yzf.util.dialog.UploadProgressDialog;
import com.renmetra.yzf.util.dialog.YearMonthDayDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Map;

import butterknife.ButterKnife;

/**
 * 上传票据：选图片、结算方式、日期、摘要、备注和金额，然后立即上传、加入待上传列表，或重传被退回的一组票据。
 * "extra_edit_page_state"：1 新建，2 修改待上传列表中的一项（"EXTRA_UPLOAD_DAO"、"EXTRA_POSITION"），
 * 4 重传（"reupload_pj"）。新建时也可发票扫码（ScanActivity 的发票模式）。
 */
public class EditPJNewActivity extends SuperActivity {

    /**
     * Intent keys shared with callers. EXTRA_UPLOAD_DAO and EXTRA_POSITION also carry the result
     * that returnToList sets.
     */
    public static final String EXTRA_EDIT_PAGE_STATE = "extra_edit_page_state";
    public static final String EXTRA_UPLOAD_DAO = "EXTRA_UPLOAD_DAO";
    public static final String EXTRA_POSITION = "EXTRA_POSITION";
    public static final String EXTRA_REUPLOAD_PJ = "reupload_pj";

    /**
     * Page states read from EXTRA_EDIT_PAGE_STATE. onCreate's default branch handles any other
     * value as STATE_NEW.
     */
    public static final int STATE_NEW = 1;
    public static final int STATE_EDIT = 2;
    public static final int STATE_REUPLOAD = 4;

    private static final int REQUEST_PICK_PJ = 0x31;
    /**
     * Cap on picPaths, enforced both when the album opens and when its result is merged.
     */
    private static final int MAX_PIC_COUNT = 9;
    /**
     * zipHandler acts only on messages with this what value and drops all others.
     */
    private static final int WHAT_ZIP_DONE = 112;

    /** 摘要可选项 */
    private static final String[] SUMMARY_NAMES = {"商品收入", "服务收入", "购买商品", "购买材料", "差旅费", "办公费", "招待费", "其他费用"};
    /**
     * One icon per summary name, in the same order, eight of each. The summary popup is built from
     * both arrays.
     */
    private static final int[] SUMMARY_ICONS = {R.drawable.ico_pjyw, R.drawable.ico_pjyw, R.drawable.ico_pjyw, R.drawable.ico_pjyw,
            R.drawable.ico_pjyw, R.drawable.ico_pjyw, R.drawable.ico_pjyw, R.drawable.ico_pjyw};

    TextView titleTv;
    LinearLayout llZy;
    LinearLayout ll_edit_pj;
    RadioGroup rgJsfs;
    RadioButton rbXj;
    RadioButton rbYh;
    RadioButton rbOther;
    TextView tvDate;
    EditText etRemark;
    RelativeLayout mRlReupload;
    ImageView ivAddPj;
    GridView gvAddPj;
    Button btnJoinList;
    EditText moneyEdit;
    TextView summaryTv;
    LinearLayout llFirstEdit;
    RelativeLayout rlAgainEdit;
    TextView rightBtn;

    private int pageState = STATE_NEW;
    /**
     * Index of the edited entry in the caller's list, or -1 when none was given. returnToList
     * sends it back unchanged.
     */
    private int position = -1;
    /**
     * Set only in STATE_REUPLOAD. reupload and sendReupload read its image list and group key.
     */
    private ReUploadPJ reUploadPJ;
    /** 所有图片：本地路径，重传时还有服务器上的原图地址 */
    private ArrayList<String> picPaths = new ArrayList<>();
    /** 重传时仍保留的服务器原图地址 */
    private ArrayList<String> keptServerPaths = new ArrayList<>();
    private PicGridAdapter picAdapter;
    /**
     * Non-null exactly while the progress dialog is showing, because hideUploadDialog sets it back
     * to null.
     */
    private UploadProgressDialog uploadDialog;

    /**
     * 从首页进入：新建一组票据
     */
    public static void start(Context context) {
        // Started without a result request, so getCallingActivity() is null in onCreate. The
        // join-list button is therefore hidden and the batch-upload button shown.
        Intent intent = new Intent(context, EditPJNewActivity.class);
        intent.putExtra(EXTRA_EDIT_PAGE_STATE, STATE_NEW);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pj_new);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        pageState = intent.getIntExtra(EXTRA_EDIT_PAGE_STATE, STATE_NEW);
        // -1 when the caller gave no position, as for a new group.
        position = intent.getIntExtra(EXTRA_POSITION, -1);
        // The grid adapter must exist before the fill methods add paths and before refreshPics
        // notifies it.
        initPicGrid();
        switch (pageState) {
            case STATE_EDIT:
                titleTv.setText("编辑票据");
                showButtons(rlAgainEdit);
                fillFromDao((UploadDao) intent.getSerializableExtra(EXTRA_UPLOAD_DAO));
                break;
            case STATE_REUPLOAD:
                titleTv.setText("重传票据");
                showButtons(mRlReupload);
                fillFromReUpload((ReUploadPJ) intent.getSerializableExtra(EXTRA_REUPLOAD_PJ));
                break;
            default:
                titleTv.setText("上传票据");
                showButtons(llFirstEdit);
                // Joining the list returns the entry to the upload queue that opened this page;
                // opened from the home grid, the queue is reached through the title's right button.
                boolean fromQueue = getCallingActivity() != null;
                btnJoinList.setVisibility(fromQueue ? View.VISIBLE : View.GONE);
                rightBtn.setText("批量上传");
                rightBtn.setVisibility(fromQueue ? View.GONE : View.VISIBLE);
                break;
        }
        // Runs after filling, so an edited or re-uploaded group that has pictures opens on the
        // grid.
        refreshPics();
    }

    private void showButtons(View bar) {
        // Exactly one of the three bars is visible. The right title button is hidden for every bar
        // except the first.
        llFirstEdit.setVisibility(bar == llFirstEdit ? View.VISIBLE : View.GONE);
        rlAgainEdit.setVisibility(bar == rlAgainEdit ? View.VISIBLE : View.GONE);
        mRlReupload.setVisibility(bar == mRlReupload ? View.VISIBLE : View.GONE);
        if (bar != llFirstEdit) {
            rightBtn.setVisibility(View.GONE);
        }
    }

    private void initPicGrid() {
        picAdapter = new PicGridAdapter(this, picPaths);
        picAdapter.setRemoveListener(new PicGridAdapter.RemoveListener() {
            @Override
            public void onLastRemoved(String deletedPath) {
                // The last picture is gone. Its path leaves keptServerPaths if it was a server
                // image, and refreshPics brings back the big add button.
                UploadUtils.removeItem(keptServerPaths, deletedPath);
                refreshPics();
            }

            @Override
            public void onRemoved(String deletedPath) {
                // Keeps keptServerPaths limited to what the grid still shows.
                UploadUtils.removeItem(keptServerPaths, deletedPath);
            }
        });
        gvAddPj.setAdapter(picAdapter);
        gvAddPj.setOnItemClickListener((parent, view, index, id) -> {
            // The position after the last picture is the grid's add tile.
            if (index == picPaths.size()) {
                pickPictures();
            } else {
                // Any other position opens the viewer on all the pictures, at that index.
                LookPictureActivity.launch(this, picPaths, index);
            }
        });
    }

    /**
     * The big add button shows while there is no picture; the grid, with its add tile, after.
     */
    private void refreshPics() {
        boolean empty = picPaths.isEmpty();
        ivAddPj.setVisibility(empty ? View.VISIBLE : View.GONE);
        gvAddPj.setVisibility(empty ? View.GONE : View.VISIBLE);
        picAdapter.notifyDataSetChanged();
    }

    private void fillFromDao(UploadDao dao) {
        // Without an UploadDao extra, the form stays empty.
        if (dao == null) {
            return;
        }
        if (dao.getPicLists() != null) {
            // Local paths from the queued entry go straight into picPaths. keptServerPaths stays
            // empty in this state.
            picPaths.addAll(dao.getPicLists());
        }
        checkPayMode(dao.getPayMode());
        moneyEdit.setText(dao.getMoney());
        summaryTv.setText(dao.getSummary());
        etRemark.setText(dao.getReMark());
        tvDate.setText(dao.getTime());
    }

    private void fillFromReUpload(ReUploadPJ data) {
        reUploadPJ = data;
        if (data == null) {
            return;
        }
        if (data.imgLists != null) {
            for (Map<String, String> img : data.imgLists) {
                // Server images become full download URLs and enter both lists. They show in the
                // grid and count as kept until removed.
                String url = AppConstants.IMAGE_DOWNLOAD_URL + img.get("imagePath");
                picPaths.add(url);
                keptServerPaths.add(url);
            }
        } else {
            // An empty list replaces null, so the later key joining and pending count receive a
            // list.
            data.imgLists = new ArrayList<>();
        }
        picAdapter.setReUploadPJ(data);
        picAdapter.setCheckedPaths(keptServerPaths);
        checkPayMode(data.paymethod);
        moneyEdit.setText(data.mny);
        etRemark.setText(data.memo);
    }

    /**
     * Ticks the radio whose text is the pay method, given plain or as "结算方式：现金".
     */
    private void checkPayMode(String payMode) {
        if (TextUtils.isEmpty(payMode)) {
            return;
        }
        // Takes the text after the last full-width colon, so "结算方式：现金" gives "现金". Text without
        // that colon is used whole.
        String value = payMode.contains("：") ? payMode.substring(payMode.lastIndexOf("：") + 1) : payMode;
        for (RadioButton rb : new RadioButton[]{rbXj, rbYh, rbOther}) {
            // Exact text match. When none of the three radios matches, none is ticked.
            if (rb.getText().toString().equals(value)) {
                rb.setChecked(true);
            }
        }
    }

    private String getPayMode() {
        int checkedId = rgJsfs.getCheckedRadioButtonId();
        // When nothing is ticked, the pay method is empty.
        if (checkedId == View.NO_ID) {
            return "";
        }
        return ((RadioButton) findViewById(checkedId)).getText().toString();
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_zy:
                showSummaryPopup();
                break;
            case R.id.tv_edit_date:
                // The chosen date goes straight into tvDate, which buildDao reads back.
                new YearMonthDayDialog(this).setCallback(date -> tvDate.setText(date));
                break;
            case R.id.iv_edit_add_pj:
                pickPictures();
                break;
            case R.id.btn_upload_join_list:
            case R.id.btn_finish_edit:
                // Both buttons hand the form back to the caller as an UploadDao instead of
                // uploading it.
                returnToList();
                break;
            case R.id.rightTextView:
                openActivity(UploadPJActivity.class);
                break;
            case R.id.btn_upload_start:
                uploadNow();
                break;
            case R.id.btn_reupload:
                reupload();
                break;
            case R.id.btn_scan_invoice:
                // The invoice scanner finishes itself on success and opens its own confirmation
                // screen, so no result comes back here.
                ScanActivity.start(this, ScanActivity.MODE_INVOICE);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showSummaryPopup() {
        // The popup reports the chosen name through summaryHandler; the message's obj is the name
        // string.
        ModelPopupWindow popup = new ModelPopupWindow(this,
                UploadUtils.buildModels(SUMMARY_ICONS, SUMMARY_NAMES), summaryHandler);
        popup.showAtLocation(ll_edit_pj, Gravity.BOTTOM, 0, 0);
    }

    @SuppressLint("HandlerLeak")
    private final Handler summaryHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            summaryTv.setText((String) msg.obj);
        }
    };

    private void pickPictures() {
        // Room left under the cap: with 6 pictures, the album allows 3 more.
        int left = MAX_PIC_COUNT - picPaths.size();
        if (left <= 0) {
            showToast("最多选择" + MAX_PIC_COUNT + "张票据");
            return;
        }
        AlbumUtil.selectFromAlbum(left, 1, true, this, REQUEST_PICK_PJ);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> picked = data.getStringArrayListExtra("select_result");
        // Results for REQUEST_PICK_PJ and for request code 101 are merged the same way.
        if (picked != null && (requestCode == REQUEST_PICK_PJ || requestCode == 101)) {
            for (String path : picked) {
                // Skips duplicates and stops at the cap: with 8 pictures, 3 new paths add only 1.
                if (picPaths.size() < MAX_PIC_COUNT && !picPaths.contains(path)) {
                    picPaths.add(path);
                }
            }
            refreshPics();
        }
    }

    /**
     * True when the form can be sent; otherwise says what is missing.
     */
    private boolean checkInput() {
        // Pictures are the only required field, so a form with one picture and nothing else
        // passes.
        if (picPaths.isEmpty()) {
            showToast("请添加票据图片");
            return false;
        }
        return true;
    }

    private UploadDao buildDao() {
        UploadDao dao = new UploadDao();
        // A copy, so resetAfterUpload clearing picPaths does not empty the returned or pending
        // entry.
        dao.setPicLists(new ArrayList<>(picPaths));
        dao.setUrls(UploadUtils.joinWithHash(picPaths));
        dao.setPayMode(getPayMode());
        dao.setMoney(UploadUtils.getTextOrZero(moneyEdit));
        dao.setSummary(UploadUtils.getTrimmedText(summaryTv));
        dao.setReMark(UploadUtils.getTrimmedText(etRemark));
        dao.setTime(UploadUtils.getTrimmedText(tvDate));
        return dao;
    }

    private void returnToList() {
        if (!checkInput()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra(EXTRA_UPLOAD_DAO, buildDao());
        data.putExtra(EXTRA_POSITION, position);
        setResult(RESULT_OK, data);
        finish();
    }

    private void uploadNow() {
        if (!checkInput()) {
            return;
        }
        if (!ResourceUtil.isNetworkAvailable(this)) {
            showToast("请检查网络");
            return;
        }
        // pendingDao must be set before zipping, because zipHandler reads its fields once the zip
        // is done.
        pendingDao = buildDao();
        showUploadDialog("正在压缩图片…");
        ArrayList<String> urls = new ArrayList<>();
        // All pictures travel as one joined string, the single element of the list given to
        // ZipUtils.
        urls.add(pendingDao.getUrls());
        ZipUtils.zipImagesToHandler(urls, 800, 480, zipHandler, 0);
    }

    /**
     * Only the pictures added on this page are zipped; those still on the server are named by
     * their keys. Pictures the server marked for re-upload must be replaced first.
     */
    private void reupload() {
        if (!checkInput()) {
            return;
        }
        // Checked before the network test, so a flagged image blocks the upload even when offline.
        if (reUploadPJ != null && UploadUtils.countPendingImages(reUploadPJ.imgLists, keptServerPaths) > 0) {
            showToast("请删除标记为重传的票据后再上传");
            return;
        }
        if (!ResourceUtil.isNetworkAvailable(this)) {
            showToast("请检查网络");
            return;
        }
        pendingDao = buildDao();
        ArrayList<String> newPics = new ArrayList<>();
        for (String path : picPaths) {
            // Only paths not kept from the server are new: 3 kept pictures plus 2 added gives 2 to
            // zip.
            if (!keptServerPaths.contains(path)) {
                newPics.add(path);
            }
        }
        if (newPics.isEmpty()) {
            // With no new pictures, nothing is zipped and the request is sent with a null zip
            // path.
            sendReupload(null);
            return;
        }
        showUploadDialog("正在压缩图片…");
        ArrayList<String> urls = new ArrayList<>();
        urls.add(UploadUtils.joinWithHash(newPics));
        ZipUtils.zipImagesToHandler(urls, 800, 480, zipHandler, 0);
    }

    private UploadDao pendingDao;

    @SuppressLint("HandlerLeak")
    private final Handler zipHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what != WHAT_ZIP_DONE) {
                return;
            }
            // Dismissed once zipping is done. A later showUploadDialog call creates a new dialog.
            hideUploadDialog();
            String zipPath = (String) msg.obj;
            // The page state, not the button pressed, picks the request. STATE_REUPLOAD sends the
            // kept images and the group key.
            if (pageState == STATE_REUPLOAD) {
                sendReupload(zipPath);
            } else {
                // Each form field is wrapped by UploadUtils.toJsonArray and sent with the zip
                // path.
                HttpManager.getInstance().repost(EditPJNewActivity.this, new UploadPjRequest(
                        EditPJNewActivity.this, zipPath,
                        UploadUtils.toJsonArray(pendingDao.getSummary()),
                        UploadUtils.toJsonArray(pendingDao.getMoney()),
                        UploadUtils.toJsonArray(pendingDao.getReMark()),
                        UploadUtils.toJsonArray(pendingDao.getTime()),
                        UploadUtils.toJsonArray(pendingDao.getPayMode())));
            }
        }
    };

    private void sendReupload(String zipPath) {
        // Built by UploadUtils.joinImageKeys from the group's image list and the kept paths, then
        // sent with the group key.
        String items = UploadUtils.joinImageKeys(reUploadPJ.imgLists, keptServerPaths);
        HttpManager.getInstance().repost(this, new EditPjUploadRequest(this, zipPath,
                pendingDao.getSummary(), pendingDao.getMoney(), pendingDao.getReMark(),
                pendingDao.getTime(), pendingDao.getPayMode(), items, reUploadPJ.groupkey));
    }

    public void showUploadDialog(String text) {
        // Created and shown only on the first call; later calls only change the text.
        if (uploadDialog == null) {
            uploadDialog = new UploadProgressDialog(this);
            uploadDialog.show();
        }
        uploadDialog.setReadyText(text);
    }

    public void hideUploadDialog() {
        if (uploadDialog != null) {
            uploadDialog.dismiss();
            uploadDialog = null;
        }
    }

    public void updateUploadProgress(int progress) {
        // Ignored when no dialog is showing.
        if (uploadDialog != null) {
            uploadDialog.setProgress(progress);
        }
    }

    /**
     * After an upload the form is emptied for the next group.
     */
    public void resetAfterUpload() {
        // Both lists are emptied together, so no server path stays marked as kept.
        picPaths.clear();
        keptServerPaths.clear();
        // Clears the pay method, so getPayMode returns empty for the next group.
        rgJsfs.clearCheck();
        moneyEdit.setText("");
        summaryTv.setText("");
        etRemark.setText("");
        tvDate.setText("");
        refreshPics();
    }

    /**
     * Tells where the uploaded group can be followed.
     */
    public void showPjTips() {
        // Confirming opens the progress list.
        new UploadConfirmDialog(this, "票据已上传，可在“财务进度”中查看审批进度")
                .show().setConfirmListener(() -> openActivity(PjProgressListActivity.class));
    }
}
