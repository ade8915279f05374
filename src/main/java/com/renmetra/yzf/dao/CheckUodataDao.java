package com.renmetra.yzf.dao;

/**
 * "data" of the version check (ApiUrls.VERSION_CHECK): whether a newer version is published,
 * whether to prompt for it, whether the prompt may be put off, and where its APK is.
 */
public class CheckUodataDao {

    private boolean enabled;
    private boolean tipsUpdate;
    private boolean forceUpdate;
    private String appFileUrl;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isTipsUpdate() {
        return tipsUpdate;
    }

    public void setTipsUpdate(boolean tipsUpdate) {
        this.tipsUpdate = tipsUpdate;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getAppFileUrl() {
        return appFileUrl;
    }

    public void setAppFileUrl(String appFileUrl) {
        this.appFileUrl = appFileUrl;
    }
}
