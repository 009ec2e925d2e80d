/*
 * Builds each proxy type from a temporary XML config, or from halb.properties when conf is blank
 * or null, and checks the pools it hands out; the last test checks that only a push for the
 * proxy's own service replaces its servers.
 */
package com.yy.ent.clients.halb.proxy;

import static org.junit.Assert.assertEquals;

import com.yy.ent.clients.daemon.DaemonClientService;
import com.yy.ent.commons.halbproxy.HALBProxy.Strategy;
import com.yy.ent.commons.halbproxy.ServerInfo;
import com.yy.ent.commons.yypclient.pool.JSONPClientPool;
import com.yy.ent.commons.yypclient.pool.YYPClientPool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import org.junit.Test;

/**
 * HALBProxiesTest
 * 每个代理从配置构建 client，以及 daemon 推送更新服务器列表。
 */
public class HALBProxiesTest {

  /**
   * One hour in milliseconds (60 × 60 × 1000), passed where the example passes 200, so tests
   * finish long before it elapses.
   */
  private static final long NO_CHECK = 3600000;
  private static final List<ServerInfo> LOCAL = Arrays.asList(new ServerInfo("127.0.0.1", 18601),
      new ServerInfo("127.0.0.1", 18602));

  /**
   * Writes a temporary Properties XML file and returns its path; keys and values alternate in
   * entries, so the loop steps by two.
   */
  private static String conf() throws Exception {
    Properties p = new Properties();
    String[] entries = { "srvName", "test", "groupId", "2", "s2sType", "3", "maxActive", "10", "minIdle", "2",
        "maxIdle", "5", "timeout", "700", "ctimeout", "300", "servers", "127.0.0.1:19001, 127.0.0.1:19002" };
    for (int i = 0; i < entries.length; i += 2) {
      p.setProperty(entries[i], entries[i + 1]);
    }
    File file = File.createTempFile("halb", ".xml");
    file.deleteOnExit();
    try (OutputStream out = new FileOutputStream(file)) {
      p.storeToXML(out, null);
    }
    return file.getPath();
  }

  @Test
  public void yypPoolsRotateWithTheConfigSettings() throws Exception {
    YYPClientHALBProxy proxy = new YYPClientHALBProxy(Strategy.ROUND_ROBIN, NO_CHECK, conf(), null);
    YYPClientPool pool = proxy.getClient();
    // Expects the first pick to be port 19001 with maxActive 10, minIdle 2, maxIdle 5, ctimeout
    // 300 and timeout 700, as conf writes them.
    assertEquals(Arrays.asList(19001, 10, 2, 5, 300, 700),
        Arrays.asList(pool.port, pool.maxActive, pool.minIdle, pool.maxIdle, pool.ctimeout, pool.timeout));
    // Further picks alternate: 19002, then back to 19001 after both servers.
    assertEquals(19002, proxy.getClient().port);
    assertEquals(19001, proxy.getClient().port);
  }

  @Test
  public void jsonpPoolsHaveTheConfigSettings() throws Exception {
    JSONPClientPool pool = new JSONPClientHALBProxy(Strategy.RANDOM, NO_CHECK, conf(), null).getClient();
    // Compares four settings and no port, since with RANDOM either server may come first.
    assertEquals(Arrays.asList(10, 2, 5, 700), Arrays.asList(pool.maxActive, pool.minIdle, pool.maxIdle, pool.timeout));
  }

  @Test
  public void yypNioReadsHalbPropertiesWhenConfIsBlank() throws Exception {
    // A conf of only whitespace is expected to fall back to halb.properties, as the null conf
    // below does.
    YYPNioClientHALBProxy proxy = new YYPNioClientHALBProxy(Strategy.ROUND_ROBIN, NO_CHECK, " ", null);
    assertEquals(LOCAL, proxy.getAvailServers());
    assertEquals(18601, proxy.getClient().port);
  }

  @Test
  public void jsonpNioReadsHalbPropertiesWhenConfIsNull() throws Exception {
    JSONPNioClientHALBProxy proxy = new JSONPNioClientHALBProxy(Strategy.ROUND_ROBIN, NO_CHECK, null, null);
    assertEquals(LOCAL, proxy.getAvailServers());
    assertEquals(18601, proxy.getClient().port);
  }

  @Test
  public void daemonPushForItsServiceReplacesTheServers() throws Exception {
    DaemonClientService daemon = new DaemonClientService();
    YYPClientHALBProxy proxy = new YYPClientHALBProxy(Strategy.ROUND_ROBIN, NO_CHECK, null, daemon);
    proxy.initDaemonConfig();
    List<ServerInfo> pushed = Collections.singletonList(new ServerInfo("127.0.0.1", 19500));
    // A push for another service is expected to leave the servers as they were.
    daemon.getClient().publish("other/1/0", pushed);
    assertEquals(LOCAL, proxy.getAvailServers());
    // Only a push to this proxy's service, halb-demo/1/0, replaces its servers with the single
    // pushed one.
    daemon.getClient().publish("halb-demo/1/0", pushed);
    assertEquals(pushed, proxy.getAvailServers());
    assertEquals(19500, proxy.getClient().port);
  }
}
