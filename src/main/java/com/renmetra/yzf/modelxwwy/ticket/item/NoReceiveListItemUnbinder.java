/*
 * Copies views from an item layout into the eight view fields of a TicketNoReceiveListItem and
 * clears them again later. TicketNoReceiveListItem_ViewBinder creates it when ButterKnife.bind
 * runs on an item. The constructor does every lookup at once, and unbind undoes them. The type
 * parameter lets it serve the item class or any subclass of it.
 */
package com.renmetra.yzf.modelxwwy.ticket.item;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class NoReceiveListItemUnbinder<T extends TicketNoReceiveListItem> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws if the id is missing from source or the view has a different type. The
     * quoted field name goes into that error message.
     */
    public NoReceiveListItemUnbinder(T target, Finder finder, Object source) {
        this.target = target;

        target.tvCollstate = finder.findRequiredViewAsType(source, R.id.tv_collstate, "field 'tvCollstate'", TextView.class);
        target.tvUname = finder.findRequiredViewAsType(source, R.id.tv_uname, "field 'tvUname'", TextView.class);
        target.tvUcode = finder.findRequiredViewAsType(source, R.id.tv_ucode, "field 'tvUcode'", TextView.class);
        target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvColldate = finder.findRequiredViewAsType(source, R.id.tv_colldate, "field 'tvColldate'", TextView.class);
        target.llColldateContainer = finder.findRequiredViewAsType(source, R.id.ll_colldate_container, "field 'llColldateContainer'", LinearLayout.class);
        target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.llAddressLayout = finder.findRequiredViewAsType(source, R.id.ll_address_layout, "field 'llAddressLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.tvCollstate = null;
        target.tvUname = null;
        target.tvUcode = null;
        target.tvPhone = null;
        target.tvColldate = null;
        target.llColldateContainer = null;
        target.tvAddress = null;
        target.llAddressLayout = null;

        this.target = null;
    }
}
