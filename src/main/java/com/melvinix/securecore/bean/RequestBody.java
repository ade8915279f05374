/*
 * Pairs a RequestHead with a RequestContent; both start as new empty objects, so the getters
 * return non-null unless a setter is given null.
 */
package com.melvinix.securecore.bean;

public class RequestBody {
    RequestHead header = new RequestHead();
    RequestContent content = new RequestContent();

    public RequestHead getHeader() {
        return header;
    }

    public void setHeader(RequestHead header) {
        this.header = header;
    }

    public RequestContent getContent() {
        return content;
    }

    public void setContent(RequestContent content) {
        this.content = content;
    }
}
