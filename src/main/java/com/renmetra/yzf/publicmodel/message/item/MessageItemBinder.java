package com.renmetra.yzf.publicmodel.message.item;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.renmetra.yzf.R;

public class MessageItemBinder<T extends MessageItem>
        implements Unbinder {
    protected T target;

    public MessageItemBinder(T target, Finder finder, Object source) {
        this.target = target;

        target.ivMsgIcon = finder.findRequiredViewAsType(source, R.id.iv_msg_icon, "field 'ivMsgIcon'", ImageView.class);
        target.tvMsgTypeName = finder.findRequiredViewAsType(source, R.id.tv_msg_type_name, "field 'tvMsgTypeName'", TextView.class);
        target.tvMsgContact = finder.findRequiredViewAsType(source, R.id.tv_msg_contact, "field 'tvMsgContact'", TextView.class);
        target.tvMsgData = finder.findRequiredViewAsType(source, R.id.tv_msg_data, "field 'tvMsgData'", TextView.class);
        target.tvMsgUnreadTag = finder.findRequiredViewAsType(source, R.id.tv_msg_unread_tag, "field 'tvMsgUnreadTag'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivMsgIcon = null;
        target.tvMsgTypeName = null;
        target.tvMsgContact = null;
        target.tvMsgData = null;
        target.tvMsgUnreadTag = null;

        this.target = null;
    }
}
