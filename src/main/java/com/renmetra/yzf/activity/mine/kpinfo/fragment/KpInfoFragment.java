/*
 * Loads invoice info from the server, shows it in editable fields, saves edits and draws the
 * company data as a QR code, which it can also share as a page screenshot. initViews binds the
 * views, shows the loading state and posts a KpInfoQueryHandler. That handler calls showKpInfo,
 * which fills the fields and draws the QR code, and then calls showActivityButtons. Saves go
 * through submitKpInfo and KpInfoSaveHandler, which reads these fields directly and redraws the QR
 * code on success. The QR text needs the host to be KpINfoActivity, because its native
 * stringFromJNI supplies part of the content.
 */
package com.renmetra.yzf.activity.mine.kpinfo.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.kpinfo.KpINfoActivity;
import com.renmetra.yzf.activity.mine.kpinfo.request.KpInfoQueryHandler;
import com.renmetra.yzf.activity.mine.kpinfo.request.KpInfoSaveHandler;
import com.renmetra.yzf.activity.mine.kpinfo.dao.KpInfoDao;
import com.renmetra.yzf.activity.mine.manager.SharePopup;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.Base64Util;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.util.QrCodeUtil;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ScreenshotUtil;
import com.renmetra.yzf.util.Validator;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 开票信息 fragment 布局类
 */
public class KpInfoFragment extends AbsBaseFragment {


    /**
     * Public because the request handlers read these views directly when building parameters.
     */
    @BindView(R.id.tv_corp_name)
    public TextView mTvCorpName;
    @BindView(R.id.tv_shuihao)
    public TextView mTvShuihao;
    @BindView(R.id.tv_corp_addr)
    public TextView mTvCorpAddr;
    @BindView(R.id.tv_kp_phone)
    public TextView mTvKpPhone;
    @BindView(R.id.tv_khh)
    public TextView mTvKhh;
    @BindView(R.id.tv_kh_account)
    public TextView mTvKhAccount;
    @BindView(R.id.iv_chinese)
    ImageView mChineseIv;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.personalMobileEdit)
    public EditText personalMobileEdit;

    @BindView(R.id.personalEmailEdit)
    public EditText personalEmailEdit;


    /**
     * Set by share before the QR code is rebuilt, then read in the QR success callback to pick the
     * share target.
     */
    private SHARE_MEDIA shareMedia = SHARE_MEDIA.QQ;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kpinfo_;
    }

    @Override
    protected void initViews(Bundle savedInstanceState, View view) {

        ButterKnife.bind(this, view);

        showPageState(STATE_LOADING);

        // The stored mobile is shown while the query runs; showKpInfo later replaces it with the
        // server value when that value is non-empty.
        personalMobileEdit.setText(PrefsUtil.getMobile());

        loadKpInfo();

    }

    private void loadKpInfo() {
        //发起查询请求
        HttpManager.getInstance().repost(getActivity(), new KpInfoQueryHandler(this, true));
    }

    /**
     * Locks the tax, address, phone and bank fields. The company name and the personal mobile and
     * email fields are left as they are.
     */
    public void disableEditing() {
        mTvShuihao.setEnabled(false);
        mTvShuihao.setCursorVisible(false);
        mTvCorpAddr.setEnabled(false);
        mTvCorpAddr.setCursorVisible(false);
        mTvKpPhone.setEnabled(false);
        mTvKpPhone.setCursorVisible(false);
        mTvKhh.setEnabled(false);
        mTvKhh.setCursorVisible(false);
        mTvKhAccount.setEnabled(false);
        mTvKhAccount.setCursorVisible(false);
    }

    public void showKpInfo(KpInfoDao dao) {

        mTvCorpName.setText(dao.getCname());
        mTvCorpAddr.setText(dao.getCaddr());
        mTvKpPhone.setText(dao.getKpdh());
        mTvKhh.setText(dao.getKhh());
        mTvShuihao.setText(dao.getSh());
        mTvKhAccount.setText(dao.getKhzh());

        if (!TextUtils.isEmpty(dao.getGrdh())) {
            personalMobileEdit.setText(dao.getGrdh());
        } else {
            personalMobileEdit.setText(PrefsUtil.getMobile());
        }


        personalEmailEdit.setText(dao.getGryx());

        // When usergrade is "1", all company fields are made read-only. A null value throws out of
        // this method, after the text fields have already been filled.
        if (dao.getUsergrade().equals("1")) {
            disableEditing();
        }

        // Unless the stored corp is "appuse", the tax field is locked whatever the usergrade.
        if (!PrefsUtil.getCorp().equals("appuse")) {
            mTvShuihao.setCursorVisible(false);
            mTvShuihao.setClickable(false);
            mTvShuihao.setEnabled(false);
        }

        // The QR code is built from the text now in the views rather than from dao, so it matches
        // what the screen shows.
        refreshQrCode(false);

    }

    /**
     * 生成二维码
     *
     * @param corpName    企业名字
     * @param taxNo       税号
     * @param addr        地址
     * @param tel         电话
     * @param bankName    开户行
     * @param bankAccount 开户账号
     */
    private void generateQrCode(final boolean shareAfterDone, String corpName, String taxNo, String addr, String tel, String bankName, String bankAccount) {

        // The bitmap is 200dp wide in pixels and arrives through the callback. On failure only a
        // toast is shown, and the old image stays in place.
        String contentSrc = buildQrContent(corpName, taxNo, addr, tel, bankName, bankAccount);

        QrCodeUtil.createQrCode(contentSrc, ResourceUtil.dp2px(200.0F),
                new QrCodeUtil.QrCodeCallback() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        mChineseIv.setImageBitmap(bitmap);

                        // Sharing waits for the new bitmap, so the screenshot of scrollView
                        // already contains the current QR code.
                        if (shareAfterDone) {
                            SharePopup sharePopup = new SharePopup(getActivity(), 3);
                            sharePopup.setShareImage(ScreenshotUtil.capture(scrollView));
                            sharePopup.shareTo(shareMedia);
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast(R.string.create_qrcode_fail_str);
                    }
                });
    }


    public String buildQrContent(String corpName, String taxNo, String addr, String tel, String bankName, String bankAccount) {
        //信息拼接
        String dataBackup;

        String dataJoin = joinFields(corpName, taxNo, addr, tel, bankName, bankAccount);

        // Needs a KpINfoActivity host, or the cast throws ClassCastException. The native result is
        // converted from decimal to hex: "255" becomes "ff" and "-1" becomes "ffffffff". A
        // non-numeric result throws NumberFormatException.
        String passwordHex = ((KpINfoActivity) getActivity()).stringFromJNI(dataJoin);
        passwordHex = Integer.toHexString(Integer.parseInt(passwordHex));

        dataBackup = dataJoin + passwordHex;


        //base64编码
        String base64 = Base64Util.encode(dataBackup);
        // $01 base64前缀
        String prefix = "$01";
        //尾块
        String last = "$";

        // Example: if the joined text is "A</>B</>CD</>EF</>" and the suffix is "ff", the result
        // is "$01", then the Base64 of "A</>B</>CD</>EF</>ff", then "$".
        String dataFinal = prefix + base64 + last;

        return dataFinal;
    }

    //信息拼接
    private String joinFields(String corpName, String taxNo, String addr, String tel, String bankName, String bankAccount) {
        String eb = "</>";
        // Example: the inputs A, B, C, D, E, F give "A</>B</>CD</>EF</>". Address and phone are
        // joined with no separator between them, and so are bank name and account.
        return corpName + eb + taxNo + eb + addr + tel + eb + bankName + bankAccount + eb;
    }

    public void submitKpInfo() {
        String mobile = personalMobileEdit.getText().toString();
        // An empty mobile or email passes. Only a non-empty value that fails validation stops the
        // save, with a toast.
        if (!TextUtils.isEmpty(mobile) && !Validator.isMobile(mobile)) {
            showToast(R.string.please_input_normal_mobile_str);
            return;
        }

        String email = personalEmailEdit.getText().toString();
        if (!TextUtils.isEmpty(email) && !Validator.isEmail(email)) {
            showToast(R.string.please_input_normal_email_str);
            return;
        }

        // No values are passed here; KpInfoSaveHandler reads the fields itself when it builds its
        // parameters.
        HttpManager.getInstance().repost(getActivity(), new KpInfoSaveHandler(KpInfoFragment.this));
    }

    /**
     * Despite the parameter name, any SHARE_MEDIA works; the activity passes QQ or WEIXIN.
     */
    public void share(SHARE_MEDIA qq) {
        shareMedia = qq;
        refreshQrCode(true);
    }

    /**
     * Reads the current text, so unsaved edits appear in the QR code and in any shared screenshot.
     */
    public void refreshQrCode(boolean needShare) {
        generateQrCode(needShare, mTvCorpName.getText().toString(),
                mTvShuihao.getText().toString(),
                mTvCorpAddr.getText().toString(),
                mTvKpPhone.getText().toString(),
                mTvKhh.getText().toString(),
                mTvKhAccount.getText().toString()
        );
    }

    /**
     * Casts the host, so this requires KpINfoActivity just as buildQrContent does.
     */
    public void showActivityButtons() {
        ((KpINfoActivity) getActivity()).showShareButtons();
    }

}
