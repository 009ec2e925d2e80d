/*
 * Drives a round-robin proxy against real loopback sockets, printing its picks and available
 * servers first from halb.properties, then after one port closes, then after a daemon push lists
 * 18601 and 18603.
 */
package com.yy.ent.clients.halb;

import com.yy.ent.clients.daemon.DaemonClientService;
import com.yy.ent.clients.halb.proxy.YYPClientHALBProxy;
import com.yy.ent.commons.halbproxy.HALBProxy.Strategy;
import com.yy.ent.commons.halbproxy.ServerInfo;
import com.yy.ent.commons.yypclient.pool.YYPClientPool;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;

/**
 * HalbExample
 * 在 halb.properties 的两台服务器上监听，轮询取 client，关掉一台后检查可用服务器，再由 daemon 推送新的服务器列表。
 */
public class HalbExample {

  public static void main(String[] args) throws Exception {
    InetAddress local = InetAddress.getByName("127.0.0.1");
    ServerSocket first = new ServerSocket(18601, 50, local), second = new ServerSocket(18602, 50, local);
    DaemonClientService daemon = new DaemonClientService();
    YYPClientHALBProxy proxy = new YYPClientHALBProxy(Strategy.ROUND_ROBIN, 200, null, daemon);
    print("from halb.properties", proxy);
    second.close();
    // Waits three times the 200 passed to the proxy before reading which servers are still
    // available.
    Thread.sleep(600);
    System.out.println("available after closing 18602: " + proxy.getAvailServers());
    // Runs before the publish below so that the proxy is already subscribed when the halb-demo/1/0
    // list arrives.
    proxy.initDaemonConfig();
    // Opened before the push so that 18603 accepts connections once it is listed.
    ServerSocket third = new ServerSocket(18603, 50, local);
    daemon.getClient().publish("halb-demo/1/0", Arrays.asList(new ServerInfo("127.0.0.1", 18601), new ServerInfo("127.0.0.1", 18603)));
    print("after the daemon's push", proxy);
    first.close();
    third.close();
  }

  private static void print(String when, YYPClientHALBProxy proxy) {
    for (int i = 0; i < 4; i++) {
      YYPClientPool client = proxy.getClient();
      System.out.println(when + ": client " + i + " -> " + client.ip + ":" + client.port);
    }
  }
}
