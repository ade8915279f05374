package com.renmetra.yzf.base;

import com.renmetra.yzf.util.PrefsUtil;

/**
 * A fragment that shows the unread message count: MessageNoReadRequest hands it the server's
 * count, which is kept where the company data keeps it (dzf "unrcount") for the badge to show.
 */
public abstract class BaseShowFragment extends AbsBaseFragment {

    public void updateUnreadCount(int count) {
        PrefsUtil.putDzfString("unrcount", String.valueOf(count));
    }
}
