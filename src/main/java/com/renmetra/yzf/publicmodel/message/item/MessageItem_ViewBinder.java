package com.renmetra.yzf.publicmodel.message.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageItem_ViewBinder implements ViewBinder<MessageItem> {
    @Override
    public Unbinder bind(Finder finder, final MessageItem target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, final MessageItem target,
            Object source) {
        return new MessageItemBinder<>(target, finder, source);
    }
}
