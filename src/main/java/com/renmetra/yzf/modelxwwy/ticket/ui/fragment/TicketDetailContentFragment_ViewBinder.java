/*
 * Acts as Butter Knife's entry point for the period content fragment. Each bind call builds a
 * fresh binder from the finder, target and source, and the caller keeps the returned Unbinder to
 * release those views later.
 */
package com.renmetra.yzf.modelxwwy.ticket.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds a TicketDetailContentFragment through TicketDetailContentFragmentBinder.
 */
public final class TicketDetailContentFragment_ViewBinder implements ViewBinder<TicketDetailContentFragment> {
    @Override
    public Unbinder bind(Finder finder, TicketDetailContentFragment target, Object source) {
        return new TicketDetailContentFragmentBinder<>(target, finder, source);
    }
}
