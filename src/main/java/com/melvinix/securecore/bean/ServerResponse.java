/*
 * Pairs a MessageHeader with a ReturnContent; both are created empty, so they are non-null unless
 * a setter passes null.
 */
package com.melvinix.securecore.bean;

public class ServerResponse {
    MessageHeader header = new MessageHeader();
    ReturnContent content = new ReturnContent();

    public MessageHeader getHeader() {
        return header;
    }

    public void setHeader(MessageHeader header) {
        this.header = header;
    }

    public ReturnContent getContent() {
        return content;
    }

    public void setContent(ReturnContent content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // No separator precedes "message_content:", and a null header or content makes this throw
        // NullPointerException.
        return "message_header:" + header.toString() + "message_content:" + content.toString();
    }
}
