package com.renmetra.yzf.publicmodel.message.item;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class MessageDetailListItemBinder<T extends MessageDetailListItem>
        implements Unbinder {
    protected T target;

    public MessageDetailListItemBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.tvMsgDetailListData = finder.findRequiredViewAsType(source, R.id.tv_msg_detail_list_data, "field 'tvMsgDetailListData'", TextView.class);
        target.tvMsgDetailListName = finder.findRequiredViewAsType(source, R.id.tv_msg_detail_list_name, "field 'tvMsgDetailListName'", TextView.class);
        target.tvMsgDetailListContent = finder.findRequiredViewAsType(source, R.id.tv_msg_detail_list_content, "field 'tvMsgDetailListContent'", TextView.class);
        target.tvMsgUnreadTag = finder.findRequiredViewAsType(source, R.id.tv_msg_unread_tag, "field 'tvMsgUnreadTag'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMsgDetailListData = null;
        target.tvMsgDetailListName = null;
        target.tvMsgDetailListContent = null;
        target.tvMsgUnreadTag = null;

        this.target = null;
    }
}
