/*
 * Holds a host and port, set by the two-argument constructor or the setters; the no-argument
 * constructor gives an empty host and port 0.
 */
package com.melvinix.securecore.bean;

public class ServerInfo {
    private String host;
    private int port;

    public final String getHost(){
        return host;
    }

    public final void setHost(String host){
        this.host = host;
    }

    public final int getPort(){
        return port;
    }

    public final void setPort(int port){
        this.port = port;
    }

    public ServerInfo(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public ServerInfo() {
        host = "";
        port = 0;
    }

}
