package com.yy.ent.commons.halbproxy;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for YY's HALBProxy: one client per server, handed out by the strategy among the servers
 * available; every period ms a daemon thread tries a TCP connect to each server and keeps the
 * available ones.
 */
public abstract class HALBProxy<T> {

  public enum Strategy { ROUND_ROBIN, RANDOM }

  private static Logger logger = LoggerFactory.getLogger(HALBProxy.class);

  private final Strategy strategy;
  private final AtomicInteger next = new AtomicInteger();
  private final CopyOnWriteArrayList<ServerInfo> avail = new CopyOnWriteArrayList<ServerInfo>();
  private volatile Map<ServerInfo, T> clients = new LinkedHashMap<ServerInfo, T>();

  public HALBProxy(Strategy strategy, final long period, String conf) throws Exception {
    this.strategy = strategy;
    updateServerInfo(initServerInfo(conf));
    Thread checker = new Thread(() -> {
      try {
        while (true) {
          Thread.sleep(period);
          check();
        }
      } catch (InterruptedException e) {
        logger.info("server check stopped");
      }
    }, "halb-check");
    checker.setDaemon(true);
    checker.start();
  }

  protected abstract List<ServerInfo> initServerInfo(String conf) throws Exception;

  protected abstract T createClient(ServerInfo serverInfo) throws Exception;

  /** Replaces the servers, creating clients for those not had before. */
  public synchronized void updateServerInfo(List<ServerInfo> servers) throws Exception {
    Map<ServerInfo, T> now = new LinkedHashMap<ServerInfo, T>();
    for (ServerInfo server : servers) {
      T client = clients.get(server);
      if (client == null) {
        client = createClient(server);
        avail.add(server);
      }
      now.put(server, client);
    }
    avail.retainAll(now.keySet());
    clients = now;
  }

  public List<ServerInfo> getAvailServers() {
    return new ArrayList<ServerInfo>(avail);
  }

  public T getClient() {
    List<ServerInfo> servers = getAvailServers();
    if (servers.isEmpty()) {
      return null;
    }
    int i = strategy == Strategy.RANDOM ? ThreadLocalRandom.current().nextInt(servers.size())
        : Math.floorMod(next.getAndIncrement(), servers.size());
    return clients.get(servers.get(i));
  }

  private synchronized void check() {
    for (ServerInfo server : clients.keySet()) {
      try (Socket socket = new Socket()) {
        socket.connect(new InetSocketAddress(server.getIp(), server.getPort()), 1000);
        avail.addIfAbsent(server);
      } catch (IOException e) {
        if (avail.remove(server)) {
          logger.warn("server down: " + server);
        }
      }
    }
  }
}
