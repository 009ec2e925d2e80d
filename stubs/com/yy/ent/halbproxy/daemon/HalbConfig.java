package com.yy.ent.halbproxy.daemon;

/**
 * Stand-in for YY's HalbConfig: a proxy's pool settings and the daemon service it subscribes to.
 */
public class HalbConfig {

  private int    maxActive, minIdle, maxIdle, timeout, ctimeout;
  private String serverName;
  private int    groupId, s2sType;

  public HalbConfig(String conf, String serverName, int groupId, int s2sType) {
    this.serverName = serverName;
    this.groupId = groupId;
    this.s2sType = s2sType;
  }

  public HalbConfig(String conf, int maxActive, int minIdle, int maxIdle, int timeout, String serverName, int groupId,
      int s2sType) {
    this(conf, maxActive, minIdle, maxIdle, timeout, 0, serverName, groupId, s2sType);
  }

  public HalbConfig(String conf, int maxActive, int minIdle, int maxIdle, int timeout, int ctimeout, String serverName,
      int groupId, int s2sType) {
    this(conf, serverName, groupId, s2sType);
    this.maxActive = maxActive;
    this.minIdle = minIdle;
    this.maxIdle = maxIdle;
    this.timeout = timeout;
    this.ctimeout = ctimeout;
  }

  public int getMaxActive() { return maxActive; }
  public int getMinIdle() { return minIdle; }
  public int getMaxIdle() { return maxIdle; }
  public int getTimeout() { return timeout; }
  public int getCtimeout() { return ctimeout; }
  public String getServerName() { return serverName; }
  public int getGroupId() { return groupId; }
  public int getS2sType() { return s2sType; }
}
