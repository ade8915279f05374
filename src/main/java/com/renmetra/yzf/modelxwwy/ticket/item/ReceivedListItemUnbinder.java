/*
 * Binds the five received-list text views of a TicketReceivedListItem from an item layout and
 * clears them again on unbind. TicketReceivedListItem_ViewBinder creates it during
 * ButterKnife.bind.
 */
package com.renmetra.yzf.modelxwwy.ticket.item;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class ReceivedListItemUnbinder<T extends TicketReceivedListItem> implements Unbinder {
    protected T target;

    /**
     * All five lookups happen here. Any missing id or wrong view type throws, so the layout must
     * contain every one of them.
     */
    public ReceivedListItemUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.tvReceivedCollstate = finder.findRequiredViewAsType(source, R.id.tv_received_collstate, "field 'tvReceivedCollstate'", TextView.class);
        target.tvReceivedNum = finder.findRequiredViewAsType(source, R.id.tv_received_num, "field 'tvReceivedNum'", TextView.class);
        target.tvReceivedUname = finder.findRequiredViewAsType(source, R.id.tv_received_uname, "field 'tvReceivedUname'", TextView.class);
        target.tvReceivedUcode = finder.findRequiredViewAsType(source, R.id.tv_received_ucode, "field 'tvReceivedUcode'", TextView.class);
        target.tvReceivedColldate = finder.findRequiredViewAsType(source, R.id.tv_received_colldate, "field 'tvReceivedColldate'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Releasing twice throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvReceivedCollstate = null;
        target.tvReceivedNum = null;
        target.tvReceivedUname = null;
        target.tvReceivedUcode = null;
        target.tvReceivedColldate = null;

        this.target = null;
    }
}
