package com.yy.ent.commons.yypclient.pool;

/**
 * Stand-in for YY's YYP client pool: speaks no YYP; keeps the server and the settings it is handed.
 */
public class YYPClientPool {

  public String ip;
  public int    port, maxActive, minIdle, maxIdle, ctimeout, timeout;

  public void init(String ip, int port, int maxActive, int minIdle, int maxIdle, int ctimeout, int timeout) {
    this.ip = ip;
    this.port = port;
    this.maxActive = maxActive;
    this.minIdle = minIdle;
    this.maxIdle = maxIdle;
    this.ctimeout = ctimeout;
    this.timeout = timeout;
  }
}
