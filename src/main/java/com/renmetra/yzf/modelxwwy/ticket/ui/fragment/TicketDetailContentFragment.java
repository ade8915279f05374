/*
 * Fills one period's pick-up form from the server and sends it back once edited. initViews reads
 * the period and the page position from its own arguments and the customer key from its parent's,
 * then requests the detail. The response handler showTicketDetail stores the model and fills the
 * header fields and the move and fix rows. The submit event acts only once detail is set; submit
 * writes the checked controls back into the stored head and then serializes head and rows to JSON.
 */
package com.renmetra.yzf.modelxwwy.ticket.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseFragment;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.ticket.model.TicketDetailModel;
import com.renmetra.yzf.modelxwwy.ticket.model.TopDateModel;
import com.renmetra.yzf.modelxwwy.ticket.request.TicketDetailRequest;
import com.renmetra.yzf.modelxwwy.ticket.request.TicketSubmitRequest;
import com.renmetra.yzf.modelxwwy.ticket.ui.TicketReceiveDetailActivity;
import com.renmetra.yzf.net.http.manager.RequestManager;
import com.renmetra.yzf.view.ticket.MyBinderEditText;
import com.renmetra.yzf.view.ticket.MyScrollView;

import java.util.Arrays;
import java.util.List;

/**
 * One period page of the ticket detail: loads the customer's pick-up of that period (1504) and,
 * when the screen's submit is tapped while this page is shown, sends the edited form (1505).
 */
public class TicketDetailContentFragment extends AbsBaseFragment {

    /**
     * These view fields are filled by ButterKnife.bind in initViews and are null before it runs.
     */
    TextView tvCompanyName;
    TextView tvDetailChname;
    TextView tvDetailAddress;
    TextView tvKhContract;
    TextView tvDetailPhone;
    RadioButton rbDetailSm;
    RadioButton rbDetailKd;
    RadioGroup rgQpfs;
    CheckBox cbDetailCs;
    CheckBox cbDetailQk;
    LinearLayout llTopInfo;
    MyBinderEditText etTicketCountMove;
    MyBinderEditText etMoneyMove;
    LinearLayout llMove;
    LinearLayout llPjContainer;
    MyScrollView scrollView;
    MyBinderEditText etTicketCountFix;
    MyBinderEditText etMoneyFix;
    LinearLayout llFix;

    /**
     * Taken from the arguments; its spriod picks which period the request loads.
     */
    private TopDateModel topModel;
    /**
     * This page's index in the parent's pager, matched against the data of the submit event.
     */
    private int position;
    private String corpkId;
    /**
     * Null until the first response arrives; submit reuses this head, so any head fields the form
     * does not show go back unchanged.
     */
    private TicketDetailModel detail;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ticket_detail_content;
    }

    @Override
    protected void initViews(Bundle savedState, View view) {
        // Binding runs before loadDetail, so the views exist by the time the response fills them.
        ButterKnife.bind(this, view);
        topModel = (TopDateModel) getArguments().getSerializable(TicketDetailMainFragment.EXTRA_TOP_MODEL);
        position = getArguments().getInt(TicketDetailMainFragment.EXTRA_PAGER_POSITION);
        // The customer key sits in the parent fragment's arguments, which the detail screen fills
        // from its launch extras.
        corpkId = getParentFragment().getArguments().getString(TicketReceiveDetailActivity.EXTRA_CORPK_ID);
        loadDetail();
    }

    private void loadDetail() {
        // The loading state stays until showTicketDetail switches to content.
        showPageState(STATE_LOADING);
        RequestManager.execute(new TicketDetailRequest(this, corpkId, topModel.getSpriod()));
    }

    @Override
    public void onNoNetworkClick(View view) {
        super.onNoNetworkClick(view);
        // A retry sends the same request again, with the same customer and period.
        loadDetail();
    }

    public void showTicketDetail(TicketDetailModel data) {
        showPageState(STATE_CONTENT);
        detail = data;
        TicketDetailModel.Head head = data.getHead();
        tvCompanyName.setText(head.getUname());
        tvDetailChname.setText(head.getChname());
        tvDetailAddress.setText(head.getAddress());
        tvKhContract.setText(head.getKhcontract());
        tvDetailPhone.setText(head.getPhone());
        // These are two separate setChecked calls, so a qpfs that matches neither constant leaves
        // both buttons unchecked.
        rbDetailSm.setChecked(head.getQpfs() == TicketDetailModel.QPFS_SCAN);
        rbDetailKd.setChecked(head.getQpfs() == TicketDetailModel.QPFS_EXPRESS);
        cbDetailCs.setChecked(head.isCs());
        cbDetailQk.setChecked(head.isQk());
        // Rows of any other type are skipped, and a later row of the same type overwrites the text
        // of an earlier one.
        if (data.getBodys() != null) {
            for (TicketDetailModel.Body body : data.getBodys()) {
                if (body.getType() == TicketDetailModel.TYPE_MOVE) {
                    etTicketCountMove.setText(body.getNum());
                    etMoneyMove.setText(body.getMny());
                } else if (body.getType() == TicketDetailModel.TYPE_FIX) {
                    etTicketCountFix.setText(body.getNum());
                    etMoneyFix.setText(body.getMny());
                }
            }
        }
    }

    /**
     * The screen's submit names the page shown; only that page, once loaded, sends its form.
     */
    @Override
    public void onEvent(EventMessage event) {
        super.onEvent(event);
        // equals compares by value with the boxed position the activity posted; data that is not
        // an Integer never matches.
        if (event.getCode() == TicketReceiveDetailActivity.EVENT_SUBMIT
                && Integer.valueOf(position).equals(event.getData()) && detail != null) {
            submit();
        }
    }

    private void submit() {
        TicketDetailModel.Head head = detail.getHead();
        // With neither button checked, the head is sent with qpfs 0 instead of the value that was
        // loaded.
        head.setQpfs(rbDetailSm.isChecked() ? TicketDetailModel.QPFS_SCAN
                : rbDetailKd.isChecked() ? TicketDetailModel.QPFS_EXPRESS : 0);
        head.setCs(cbDetailCs.isChecked());
        head.setQk(cbDetailQk.isChecked());
        // The rows are always rebuilt as exactly one move row and then one fix row from the edit
        // texts, whatever rows were loaded; an empty field is sent as an empty string.
        List<TicketDetailModel.Body> bodys = Arrays.asList(
                new TicketDetailModel.Body(TicketDetailModel.TYPE_MOVE,
                        etTicketCountMove.getText().toString(), etMoneyMove.getText().toString()),
                new TicketDetailModel.Body(TicketDetailModel.TYPE_FIX,
                        etTicketCountFix.getText().toString(), etMoneyFix.getText().toString()));
        Gson gson = new Gson();
        // Head and rows go out as two separate JSON strings, together with the customer key.
        RequestManager.execute(new TicketSubmitRequest(this, gson.toJson(head), gson.toJson(bodys), corpkId));
    }

    /**
     * Both ticket lists reload (30009).
     */
    public void onSubmitSuccess() {
        // The event is posted with a code only and carries no data.
        postEvent(new EventMessage(30009));
    }
}
