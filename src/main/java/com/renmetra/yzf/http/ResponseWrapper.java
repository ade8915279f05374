/*
 * Carries one parsed response: the code that handlers branch on, the message, the typed data and
 * the whole JSON object. Fields start at 0, null and false, so a fresh wrapper reports code 0
 * until one is set.
 */
package com.renmetra.yzf.http;

import org.json.JSONObject;

public class ResponseWrapper<T> {
	
	private int code;
	private String message;
	private T data;
    private JSONObject json;
	/**
	 * Neither parser sets this flag.
	 */
	private boolean cached;

    public JSONObject getJson() {
        return json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public int getCode() {
		return code;
	}
	
	public void setCode(int code) {
		this.code = code;
	}
	
	public String getMessage() {
		return message;
	}
	
	public void setMessage(String message) {
		this.message = message;
	}
	
	public T getData() {
		return data;
	}
	
	public void setData(T data) {
		this.data = data;
	}
	
	public boolean isCached() {
		return cached;
	}
	
	public void setCached(boolean cached) {
		this.cached = cached;
	}
	
}
