package com.yy.ent.commons.yypclient.pool;

/**
 * Stand-in for YY's JSONP client pool: speaks no JSONP; keeps the server and the settings it is handed.
 */
public class JSONPClientPool {

  public String ip;
  public int    port, maxActive, minIdle, maxIdle, timeout;

  public void init(String ip, int port, int maxActive, int minIdle, int maxIdle, int timeout) {
    this.ip = ip;
    this.port = port;
    this.maxActive = maxActive;
    this.minIdle = minIdle;
    this.maxIdle = maxIdle;
    this.timeout = timeout;
  }
}
