/*
 * Connects ButterKnife.bind for a TicketNoReceiveListItem to NoReceiveListItemUnbinder. That class
 * performs the view lookups in its constructor and is returned as the Unbinder.
 */
package com.renmetra.yzf.modelxwwy.ticket.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TicketNoReceiveListItem_ViewBinder implements ViewBinder<TicketNoReceiveListItem> {
    @Override
    public Unbinder bind(Finder finder, TicketNoReceiveListItem target, Object source) {
        return createBinding(finder, target, source);
    }

    public Unbinder createBinding(Finder finder, TicketNoReceiveListItem target, Object source) {
        return new NoReceiveListItemUnbinder<>(target, finder, source);
    }
}
