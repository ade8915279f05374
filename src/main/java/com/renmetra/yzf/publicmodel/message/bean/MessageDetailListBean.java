package com.renmetra.yzf.publicmodel.message.bean;

/**
 * 消息列表中的一条消息。H1001 类型带 route（H5 地址）；extras 带图片地址，QFF001 类型的 extras.id 是服务订单 id，4（工作日志）类型的是日志 id。
 */
public class MessageDetailListBean {

    private int id;
    private String sysType;
    private String typeCode;
    private String typeName;
    private String createTime;
    private String msgContent;
    private boolean isRead;
    private String route;
    private ExtrasBean extras;

    public int getId() {
        return id;
    }

    public String getSysType() {
        return sysType;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public boolean isIsRead() {
        return isRead;
    }

    public String getRoute() {
        return route;
    }

    public ExtrasBean getExtras() {
        return extras;
    }

    public static class ExtrasBean {

        private String imagesUrl;
        private String id;

        public String getImagesUrl() {
            return imagesUrl;
        }

        public String getId() {
            return id;
        }
    }
}
