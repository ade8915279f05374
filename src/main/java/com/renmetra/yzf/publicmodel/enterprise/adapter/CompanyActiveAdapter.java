/*
 * Binds enterprise items into list rows that show the company name, up to two agency names and a
 * colored status label, and turns a tap on that label into an action chosen by the item's
 * sub-state code. getView styles the label through styleStatus. On a tap it stores the item's
 * phone number in a field and then calls handleStateAction. That method may open a map screen
 * after a location permission grant, show a four-box password dialog, send a sign request or show
 * a toast. The password dialog is kept in a field so that submitPassword can send the activation
 * request and then dismiss it.
 */
package com.renmetra.yzf.publicmodel.enterprise.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.activity.index.org.MapOrgActivity;
import com.renmetra.yzf.base.BaseListAdapter;
import com.renmetra.yzf.base.SuperActivity;
import com.renmetra.yzf.net.HttpManager;
import com.renmetra.yzf.publicmodel.enterprise.dao.AgenciesBean;
import com.renmetra.yzf.publicmodel.enterprise.dao.EnterpriseItemDao;
import com.renmetra.yzf.publicmodel.enterprise.requests.ActivateEnterprise;
import com.renmetra.yzf.publicmodel.enterprise.requests.SignEnterprise;
import com.renmetra.yzf.util.PermissionDialogHelper;
import com.renmetra.yzf.util.ResourceUtil;
import com.renmetra.yzf.util.ToastUtil2;
import com.renmetra.yzf.view.password.PasswordDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * 公司签约状态适配器的类
 */

public class CompanyActiveAdapter extends BaseListAdapter<EnterpriseItemDao> {

    /**
     * Used for inflation, resources, toasts and starting activities; both request paths cast it to
     * SuperActivity, so it must be one.
     */
    private Context context;
    /**
     * Set only in the 102 branch of handleStateAction and dismissed by submitPassword, which runs
     * from that same dialog's callback.
     */
    private PasswordDialog passwordDialog;
    /**
     * Phone number of the most recently tapped item, handed to the password dialog's create call.
     */
    private String phone;

    public CompanyActiveAdapter(Context context) {
        this.context = context;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        CompanyActiveViewHolder viewHolder;
        // A null convertView means a fresh row, so the three text views are looked up once and
        // cached in the tag; recycled rows reuse them.
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.item_company_active_, null);
            viewHolder = new CompanyActiveViewHolder();
            viewHolder.nameView = (TextView) v.findViewById(R.id.company_nameTv);
            viewHolder.agencyView = (TextView) v.findViewById(R.id.dzjgNameTv);
            viewHolder.statusView = (TextView) v.findViewById(R.id.company_status);
            v.setTag(viewHolder);
        } else {
            viewHolder = (CompanyActiveViewHolder) v.getTag();
        }
        viewHolder.nameView.setText(dataList.get(position).getEntName());
        // A null agency list and an empty one both show the placeholder. With two or more agencies
        // only the first two are shown, one per line, so a list of three shows entries 0 and 1.
        if (dataList.get(position).getAgencies() == null) {
            viewHolder.agencyView.setText("暂无代账机构");
        } else {
            if (dataList.get(position).getAgencies().size() == 0) {
                viewHolder.agencyView.setText("暂无代账机构");
            } else if (dataList.get(position).getAgencies().size() == 1) {
                viewHolder.agencyView.setText(dataList.get(position).getAgencies().get(0).getAgencyName());
            } else {
                viewHolder.agencyView.setText(dataList.get(position).getAgencies().get(0).getAgencyName() + "\n" + dataList.get(position).getAgencies().get(1).getAgencyName());
            }
        }
        // INVISIBLE rather than GONE keeps the label's space in the row layout when there is no
        // business info.
        if (null != dataList.get(position).getBusiInfo()) {
            viewHolder.statusView.setVisibility(View.VISIBLE);
            final EnterpriseItemDao.BusiInfoBean info = dataList.get(position).getBusiInfo();
            viewHolder.statusView.setText(styleStatus(info.getSubState(), viewHolder.statusView, info.getStateDesc()));
        } else {
            viewHolder.statusView.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on every bind so a recycled row acts on its current position;
        // with no business info a tap only reports to analytics.
        viewHolder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != dataList.get(position).getBusiInfo()) {
                    // The phone must be stored before handleStateAction, because the 102 branch
                    // reads this field when it builds the dialog.
                    phone = dataList.get(position).getBusiInfo().getFtel();
                    // busiInfo is known to be non-null here, which the 101 branch relies on when
                    // it reads corp and tcorp; the id becomes a string by concatenation.
                    handleStateAction(dataList.get(position), dataList.get(position).getId() + "", dataList.get(position).getBusiInfo().getSubState(), dataList.get(position).getAgencyEntId());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return v;
    }

    /**
     * Sets background and text color for sub-states 101 to 106; any other code gets a white
     * background and dark text, so a recycled row does not keep its previous item's colors. 105
     * and 106 look the same.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private String styleStatus(int type, TextView status, String states) {
        switch (type) {
            case 101:
                status.setBackground(context.getResources().getDrawable(R.color.white));
                status.setTextColor(context.getResources().getColor(R.color.color_333333));
                break;
            case 102:
                status.setBackground(context.getResources().getDrawable(R.drawable.yelow_solid_blue_stroke_shape));
                status.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 103://签约中
                status.setBackground(context.getResources().getDrawable(R.color.white));
                status.setTextColor(context.getResources().getColor(R.color.color_e15b6b));
                break;
            case 104://未签约
                status.setBackground(context.getResources().getDrawable(R.drawable.button_financial_blue_bg));
                status.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 105://已签约
                status.setBackground(context.getResources().getDrawable(R.color.white));
                status.setTextColor(context.getResources().getColor(R.color.blue_color));
                break;
            case 106:
                status.setBackground(context.getResources().getDrawable(R.color.white));
                status.setTextColor(context.getResources().getColor(R.color.blue_color));
                break;
            default:
                status.setBackground(context.getResources().getDrawable(R.color.white));
                status.setTextColor(context.getResources().getColor(R.color.color_333333));
                break;
        }
        // Returning the description unchanged lets getView style the label and set its text in one
        // expression.
        return states;
    }

    /**
     * 通过不同的状态处理对应事件
     *
     * @param status 状态
     */
    private void handleStateAction(final EnterpriseItemDao item, final String enterpriseId, int status, final String agencyEntId) {
        // Codes 103 and 105 only show a toast. Code 106 and any other code fall to default and do
        // nothing.
        switch (status) {
            case 101:
                // Coarse and fine location are requested together under request code 10, with the
                // location confirm string passed as the text argument.
                String[] permission = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
                PermissionDialogHelper.requestPermissions(context,
                        10, new PermissionListener() {
                            @Override
                            public void onSucceed(int i, @NonNull List<String> list) {
                                // The map screen opens only after the grant and receives the
                                // entity id as a string, corp, tcorp and the company name.
                                Intent intent = new Intent(context, MapOrgActivity.class);
                                intent.putExtra("entId", item.getId() + "");
                                intent.putExtra("corp", item.getBusiInfo().getCorp());
                                intent.putExtra("tcorp", item.getBusiInfo().getTcorp());
                                intent.putExtra("cname", item.getEntName());
                                context.startActivity(intent);
                            }

                            @Override
                            public void onFailed(int i, @NonNull List<String> list) {
                                ToastUtil2.showAppToast(context.getString(R.string.location_permission_str));
                            }
                        }, ResourceUtil.getString(R.string.you_need_open_location_confirm_str), permission);
                break;
            case 102:
                // Each 102 tap builds a new dialog and replaces the field. Its four boxes collect
                // the password, and onComplete forwards it with this item's id.
                passwordDialog = new PasswordDialog.Builder(context)
                        .setBoxCount(4)
                        .setDotNotFocusedColor(R.color.black)
                        .setDotFocusedColor(R.color.black)
                        .setBoxMargin(6.0F)
                        .setCallback(new PasswordDialog.PasswordCallback() {
                            @Override
                            public void onComplete(String password) {
                                submitPassword(password, enterpriseId);
                            }
                        })
                        .create(phone);
                passwordDialog.show();
                // Runs after show so the keyboard state is changed once the dialog is on
                // screen.
                hideKeyboard();
                break;
            case 103://签约中
                ToastUtil2.showAppToast("签约处理中");
                break;
            case 104://未签约
                // Signing needs both the enterprise id and the agency entity id of the tapped
                // item.
                HttpManager.getInstance().repost(context, new SignEnterprise((SuperActivity) context, enterpriseId, agencyEntId));
                break;
            case 105://已签约
                ToastUtil2.showAppToast("已签约");
                break;
            default:
                break;
        }
    }

    /**
     * toggleSoftInput flips the keyboard's current state rather than forcing it hidden, and
     * HIDE_NOT_ALWAYS keeps a keyboard that was shown with SHOW_FORCED.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Holds the row's three text views in the view tag so that recycled rows skip findViewById.
     */
    class CompanyActiveViewHolder {
        private TextView nameView, agencyView, statusView;
    }

    /**
     * Depends on passwordDialog already being set. This holds because only the dialog built in the
     * 102 branch calls this method. The request is handed to HttpManager.repost before the dialog
     * closes.
     */
    private void submitPassword(String password, String enterpriseId) {
        HttpManager.getInstance().repost(context, new ActivateEnterprise((SuperActivity) context, enterpriseId, password));
        passwordDialog.dismiss();
    }
}
