package com.renmetra.yzf.dao;

/**
 * A period range ("yyyy-MM" to "yyyy-MM") picked on one ledger-detail tab, posted on the EventBus
 * so that the other tabs open on the same range.
 */
public class MessageEvent {

    private final String start;
    private final String end;

    public MessageEvent(String start, String end) {
        this.start = start;
        this.end = end;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
