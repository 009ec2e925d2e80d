/*
 * Exception raised when a remote call has failed too many times. It carries the target ip, port
 * and, optionally, the request, both as public fields and inside a message of the form
 * msg:...,ip:...,port:...,request:....
 */
package com.yy.ent.clients.halb;

import com.yy.ent.commons.halbproxy.exception.IgnoreException;
import com.yy.ent.commons.yypclient.adapter.JSONPClientRequest;

/**
 * RPC调用失败超过指定次数时，抛出该异常。非业务异常，不用监控。
 *
 */
public class FailToManyTimesException extends IgnoreException {

  private static final long serialVersionUID = 4801974815987722102L;
  public String             ip;
  public int                port;
  public JSONPClientRequest req  = null;

  public FailToManyTimesException(String msg, String ip, int port, JSONPClientRequest req, Exception e) {
    // String concatenation renders a null req as the text null, so the request part of the message
    // is never dropped in this constructor.
    super("msg:" + msg + ",ip:" + ip + ",port:" + port + ",request:" + req, e);
    this.req = req;
    this.ip = ip;
    this.port = port;
  }

  public FailToManyTimesException(String msg, String ip, int port, JSONPClientRequest req) {
    super("msg:" + msg + ",ip:" + ip + ",port:" + port + ",request:" + req);
    this.req = req;
    this.ip = ip;
    this.port = port;
  }

  /**
   * req keeps its null default here, and the message has no request part.
   */
  public FailToManyTimesException(String msg, String ip, int port) {
    super("msg:" + msg + ",ip:" + ip + ",port:" + port);
    this.ip = ip;
    this.port = port;
  }

}
