/*
 * Shows one member's name, phone and avatar with an admin switch and three permission switches,
 * and sends a request when one is changed. onCreate() sets every switch from the member before
 * attaching listeners, so the initial state sends nothing. Turning admin on asks for confirmation
 * first. Permission switches send ChangePermissionRequest at once, and removing the member is
 * confirmed before DeleteMemberRequest is sent. revertPermission() flips a switch back with
 * reverting set; both kinds of listener check that flag, so the flip sends no request.
 */
package com.renmetra.yzf.activity.mine.manager.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.AppConstants;
import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.mine.manager.info.request.ChangeAdminRequest;
import com.renmetra.yzf.activity.mine.manager.info.request.ChangePermissionRequest;
import com.renmetra.yzf.activity.mine.manager.info.request.DeleteMemberRequest;
import com.renmetra.yzf.activity.mine.manager.list.dao.MemberDao;
import com.renmetra.yzf.activity.mine.manager.list.dao.PermsBean;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.util.PrefsUtil;
import com.renmetra.yzf.view.RoundImageView;
import com.renmetra.yzf.view.SwitchButton;
import com.renmetra.yzf.view.dialog.PersonalDialog;
import com.squareup.picasso.Picasso;

/**
 * 人员管理 成员详情：设为管理员，开关权限（3:报销申请,4:文件上传，5：查看报表），移除成员.
 * Opened from the member list and the member search with the member under "data".
 */
public class MemberInfo extends SuperActivity {
    /** The id revertPermission gets back for the admin switch; 3, 4 and 5 are the permissions. */
    public static final int ADMIN = 1;

    private MemberDao memberDao;
    private SwitchButton adminSwitch, billApplySwitch, fileUploadSwitch, lookReportSwitch;
    /** Set while a switch is put back, so that its listener sends nothing. */
    private boolean reverting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_info);
        // The "data" extra is required, because every line below dereferences memberDao.
        memberDao = getIntent().getParcelableExtra("data");
        ((TextView) findViewById(R.id.titleTextView)).setText(R.string.member_info_str);
        ((TextView) findViewById(R.id.usernameTv)).setText(memberDao.getUserName());
        ((TextView) findViewById(R.id.userPhonenumTv)).setText(memberDao.getMobile());
        // No placeholder is set; a failed load shows user_icon.
        Picasso.with(this).load(AppConstants.IMAGE_DOWNLOAD_URL + memberDao.getUserPic())
                .error(R.mipmap.user_icon).into((RoundImageView) findViewById(R.id.userheadPic));
        adminSwitch = (SwitchButton) findViewById(R.id.set_admin_switch);
        billApplySwitch = (SwitchButton) findViewById(R.id.bill_apply_switch);
        fileUploadSwitch = (SwitchButton) findViewById(R.id.file_upload_switch);
        lookReportSwitch = (SwitchButton) findViewById(R.id.look_report_switch);

        adminSwitch.setChecked(memberDao.isAdmin());
        // An existing admin's switch stays on and cannot be turned off here.
        if (memberDao.isAdmin()) {
            adminSwitch.setEnabled(false);
        }
        // Permission ids other than 1, 3, 4 and 5 are skipped. For example, id 4 with permit true
        // checks fileUploadSwitch.
        if (memberDao.getPerms() != null) {
            for (PermsBean perm : memberDao.getPerms()) {
                SwitchButton permSwitch = switchOf(perm.getPermId());
                if (permSwitch != null) {
                    permSwitch.setChecked(perm.isPermit());
                }
            }
        }

        adminSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Turning the switch off sends nothing.
                if (reverting || !isChecked) {
                    return;
                }
                // Admin rights move to this member, so the signed-in admin is asked first.
                new PersonalDialog(MemberInfo.this, getString(R.string.set_str) + memberDao.getUserName()
                        + getString(R.string.own_limit_will_change_)) {
                    @Override
                    public void onCancel() {
                        dismiss();
                        // Cancelling puts the switch back off without sending a request.
                        revertPermission(ADMIN);
                    }

                    @Override
                    public void onConfirm() {
                        dismiss();
                        // The switch is left on once the request is sent.
                        HttpManager.getInstance().getWithLog(MemberInfo.this, new ChangeAdminRequest(MemberInfo.this, ADMIN));
                    }
                }.show();
            }
        });
        // Ids 3, 4 and 5 here must match switchOf(), which revertPermission() uses to find the
        // same switch.
        listenPermission(billApplySwitch, 3);
        listenPermission(fileUploadSwitch, 4);
        listenPermission(lookReportSwitch, 5);

        findViewById(R.id.deleteMemberTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PersonalDialog(MemberInfo.this, getString(R.string.remove_member_confirm_str)) {
                    @Override
                    public void onCancel() {
                        dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        dismiss();
                        HttpManager.getInstance().repost(MemberInfo.this, new DeleteMemberRequest(MemberInfo.this, memberDao.getUserId()));
                    }
                }.show();
            }
        });
    }

    private void listenPermission(SwitchButton permSwitch, final int permId) {
        permSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (!reverting) {
                    // Each change sends the new state with no confirmation; for example, turning
                    // fileUploadSwitch off sends id 4 and false.
                    HttpManager.getInstance().sendJson(MemberInfo.this, new ChangePermissionRequest(MemberInfo.this, permId, isChecked));
                }
            }
        });
    }

    /**
     * Maps an id to its switch; 2 and any unknown id give null, which both callers skip.
     */
    private SwitchButton switchOf(int grade) {
        switch (grade) {
            case ADMIN:
                return adminSwitch;
            case 3:
                return billApplySwitch;
            case 4:
                return fileUploadSwitch;
            case 5:
                return lookReportSwitch;
            default:
                return null;
        }
    }

    public MemberDao getMemberDao() {
        return memberDao;
    }

    /** Whether the member shown is the signed-in user. */
    public boolean isCurrentUser() {
        // String.valueOf turns the Long into decimal text, so 42 becomes "42", before it is
        // compared with the stored account id; a null id becomes "null".
        return String.valueOf(memberDao.getUserId()).equals(PrefsUtil.getAccountId());
    }

    /** Puts the switch of grade (ADMIN, or permission 3, 4, 5) back after a change did not take. */
    public void revertPermission(int grade) {
        SwitchButton permSwitch = switchOf(grade);
        if (permSwitch != null) {
            reverting = true;
            // toggle() flips the switch rather than setting it, so this assumes the switch still
            // shows the change being undone; a second call would flip it again.
            permSwitch.toggle();
            reverting = false;
        }
    }
}
