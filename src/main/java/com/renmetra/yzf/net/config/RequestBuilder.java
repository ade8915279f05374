/*
 * Gathers request parameters into one HashMap through chainable put calls and reports whether any
 * entry holds a file. Ints are stored as strings, while files and file lists are stored unchanged.
 */
package com.renmetra.yzf.net.config;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 构建请求
 */

public class RequestBuilder {
    private HashMap<String, Object> params;

    public RequestBuilder() {
        params = new HashMap<>();
    }

    public RequestBuilder put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public RequestBuilder put(String key, File file) {
        params.put(key, file);
        return this;
    }

    public RequestBuilder put(String key, List<File> files) {
        params.put(key, files);
        return this;
    }

    public RequestBuilder put(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public boolean hasFile() {
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                return true;
            } else if (value instanceof List && !((List) value).isEmpty() && ((List) value).get(0) instanceof File) {
                return true;
            }
        }
        return false;
    }

    public RequestBuilder putAll(Map params) {
        if (this.params == null) {
            this.params = new HashMap<>();
        }
        this.params.putAll(params);
        return this;
    }

    /**
     * Returns the builder's own map rather than a copy, so later puts show up in it.
     */
    public HashMap<String, Object> getParams() {
        return params;
    }
}
