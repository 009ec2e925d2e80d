package com.yy.ent.commons.yypclient;

/**
 * Stand-in for YY's JSONP NIO client: speaks no JSONP; keeps the server it is handed.
 */
public class JSONPNioClient {

  public final String ip;
  public final int    port;

  public JSONPNioClient(String ip, int port) {
    this.ip = ip;
    this.port = port;
  }
}
