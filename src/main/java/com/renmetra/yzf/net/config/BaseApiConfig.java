/*
 * Subclasses supply the base URL and raw maps of headers, plain parameters and signed parameters.
 */
package com.renmetra.yzf.net.config;

import java.util.Map;

/**
 * 网络请求配置基类
 *
 */
public abstract class BaseApiConfig {
    public abstract String getBaseUrl();

    public abstract Map getHeaders();

    public abstract Map getParams();

    public abstract Map getSignedParams();
}
