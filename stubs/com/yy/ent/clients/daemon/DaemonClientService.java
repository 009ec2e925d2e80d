package com.yy.ent.clients.daemon;

/**
 * Stand-in for YY's DaemonClientService: holds the daemon client.
 */
public class DaemonClientService {

  private final DaemonClient client = new DaemonClient();

  public DaemonClient getClient() {
    return client;
  }
}
