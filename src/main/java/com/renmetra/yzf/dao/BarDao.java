package com.renmetra.yzf.dao;

/**
 * One advert of the home carousel (BarFragment), read from the company's saved "advertvos":
 * the image path (vfilepath, relative to AppConstants.IMAGE_DOWNLOAD_URL), the page it links to
 * (vurllink) and its title.
 */
public class BarDao {

    private String iconUrl;
    private String iconLink;
    private String title;

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconLink() {
        return iconLink;
    }

    public void setIconLink(String iconLink) {
        this.iconLink = iconLink;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
