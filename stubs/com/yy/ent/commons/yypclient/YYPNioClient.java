package com.yy.ent.commons.yypclient;

/**
 * Stand-in for YY's YYP NIO client: speaks no YYP; keeps the server it is handed.
 */
public class YYPNioClient {

  public final String ip;
  public final int    port;

  public YYPNioClient(String ip, int port) {
    this.ip = ip;
    this.port = port;
  }
}
