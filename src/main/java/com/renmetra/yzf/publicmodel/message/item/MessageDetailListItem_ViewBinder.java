package com.renmetra.yzf.publicmodel.message.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailListItem_ViewBinder implements ViewBinder<MessageDetailListItem> {
    @Override
    public Unbinder bind(Finder finder, final MessageDetailListItem target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, final MessageDetailListItem target,
            Object source) {
        return new MessageDetailListItemBinder<>(target, finder, source);
    }
}
