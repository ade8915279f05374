// Stand-in for the AgentWeb library's DefaultWebClient (the library is not served).
// This is a stand-in: the app only names its OpenOtherPageWays setting.
package com.just.agentweb;

public class DefaultWebClient {

    private DefaultWebClient() {
    }

    public enum OpenOtherPageWays {
        ASK
    }
}
