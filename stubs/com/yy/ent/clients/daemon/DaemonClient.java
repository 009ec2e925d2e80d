package com.yy.ent.clients.daemon;

import com.yy.ent.commons.halbproxy.ServerInfo;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for YY's daemon client: the daemon can't be had here, so subscriptions are kept in this
 * process, and publish plays the daemon's push of a service's servers to its subscribers. A service is
 * named srvName/groupId/s2sType.
 */
public class DaemonClient {

  public interface Listener {
    void onPush(List<ServerInfo> servers) throws Exception;
  }

  private final Map<String, List<Listener>> subscribers = new ConcurrentHashMap<String, List<Listener>>();

  public void subscribe(String service, Listener listener) {
    subscribers.computeIfAbsent(service, k -> new CopyOnWriteArrayList<Listener>()).add(listener);
  }

  public void publish(String service, List<ServerInfo> servers) throws Exception {
    for (Listener listener : subscribers.getOrDefault(service, Collections.<Listener>emptyList())) {
      listener.onPush(servers);
    }
  }
}
