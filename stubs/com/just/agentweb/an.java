// Stand-in for the AgentWeb library's obfuscated permission interceptor com.just.agentweb.an (the
// library is not served). This is a stand-in: the interface as the app implements it. The
// stand-in AgentWeb asks for no permissions, so it never calls it.
package com.just.agentweb;

public interface an {

    /** True when the app handles the permission request for url itself. */
    boolean a(String url, String[] permissions, String action);
}
