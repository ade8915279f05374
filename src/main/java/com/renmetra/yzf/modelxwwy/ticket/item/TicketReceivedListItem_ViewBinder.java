/*
 * Connects ButterKnife.bind for a TicketReceivedListItem to ReceivedListItemUnbinder, whose
 * constructor performs the view lookups and which is returned as the Unbinder.
 */
package com.renmetra.yzf.modelxwwy.ticket.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TicketReceivedListItem_ViewBinder implements ViewBinder<TicketReceivedListItem> {
    @Override
    public Unbinder bind(Finder finder, TicketReceivedListItem target, Object source) {
        return createBinding(finder, target, source);
    }

    public Unbinder createBinding(Finder finder, TicketReceivedListItem target, Object source) {
        return new ReceivedListItemUnbinder<>(target, finder, source);
    }
}
