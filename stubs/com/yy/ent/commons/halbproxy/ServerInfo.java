package com.yy.ent.commons.halbproxy;

/**
 * Stand-in for YY's ServerInfo: a server's ip and port.
 */
public class ServerInfo {

  private final String ip;
  private final int    port;

  public ServerInfo(String ip, int port) {
    this.ip = ip;
    this.port = port;
  }

  public String getIp() {
    return ip;
  }

  public int getPort() {
    return port;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ServerInfo && ip.equals(((ServerInfo) o).ip) && port == ((ServerInfo) o).port;
  }

  @Override
  public int hashCode() {
    return ip.hashCode() * 31 + port;
  }

  @Override
  public String toString() {
    return ip + ":" + port;
  }
}
