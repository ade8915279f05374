package com.renmetra.yzf.publicmodel.message.item;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageDetailListItemType_ViewBinder implements ViewBinder<MessageDetailListItemType> {
    @Override
    public Unbinder bind(Finder finder, final MessageDetailListItemType target, Object source) {
        return createUnbinder(finder, target, source);
    }

    public Unbinder createUnbinder(Finder finder, final MessageDetailListItemType target,
            Object source) {
        return new MessageDetailListItemTypeBinder<>(target, finder, source);
    }
}
