/*
 * Hosts one customer's ticket detail fragment and relays the title-bar submit to it over the event
 * bus. The launch extras, the customer key and the project id, become the fragment's arguments,
 * and the period pages read the key back from their parent. Submit carries the pager position of
 * the page on screen, and each period page compares it with its own position, so only that page
 * sends its form.
 */
package com.renmetra.yzf.modelxwwy.ticket.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.renmetra.yzf.R;
import com.renmetra.yzf.base.AbsBaseActivity;
import com.renmetra.yzf.event.EventMessage;
import com.renmetra.yzf.modelxwwy.ticket.ui.fragment.TicketDetailMainFragment;

/**
 * 入账详情 of one customer: TicketDetailMainFragment with a page per period. The submit in the
 * title bar posts EVENT_SUBMIT with the position of the page shown, whose form is sent.
 */
public class TicketReceiveDetailActivity extends AbsBaseActivity {

    /**
     * The period pages read this key from the parent fragment's arguments, so it must match what
     * start puts in.
     */
    public static final String EXTRA_CORPK_ID = "extra_corpk_id";
    public static final String EXTRA_PROID = "extra_proid";
    /**
     * The period pages listen for this code and expect the event's data to be an Integer page
     * position.
     */
    public static final int EVENT_SUBMIT = 30008;

    private TicketDetailMainFragment mainFragment;

    public static void start(Context context, String ticketId, String proId) {
        Intent intent = new Intent(context, TicketReceiveDetailActivity.class);
        intent.putExtra(EXTRA_CORPK_ID, ticketId);
        intent.putExtra(EXTRA_PROID, proId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ticket_receive_detail;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.titleTextView)).setText("入账详情");
        // After a recreation the manager already holds the fragment it restored, and this check
        // keeps a second one from being stacked on top.
        mainFragment = (TicketDetailMainFragment) getSupportFragmentManager().findFragmentById(R.id.fl_ticket_detail_container);
        if (mainFragment == null) {
            // Passing the whole extras bundle makes EXTRA_CORPK_ID and EXTRA_PROID the fragment's
            // arguments.
            mainFragment = (TicketDetailMainFragment) Fragment.instantiate(this,
                    TicketDetailMainFragment.class.getName(), getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fl_ticket_detail_container, mainFragment).commit();
        }
        findViewById(R.id.common_right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The int is autoboxed to an Integer, which each content page compares with
                // Integer.valueOf of its own position.
                postEvent(new EventMessage(EVENT_SUBMIT, mainFragment.getCurrentPosition()));
            }
        });
    }
}
