package com.yy.ent.halbproxy.daemon.util;

import com.yy.ent.clients.daemon.DaemonClient;
import com.yy.ent.commons.halbproxy.HALBProxy;
import com.yy.ent.commons.halbproxy.ServerInfo;
import com.yy.ent.halbproxy.daemon.HalbConfig;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for YY's DaemonUtil: subscribes a proxy to its service on the daemon, and keeps the last
 * list pushed for each service.
 */
public class DaemonUtil {

  private static final Map<String, List<ServerInfo>> pushed = new ConcurrentHashMap<String, List<ServerInfo>>();

  public static List<ServerInfo> getDaemonConfig(XmlConfig xmlConfig) {
    return pushed.get(
        service(xmlConfig.getKeyValue("srvName"), xmlConfig.getKeyIntValue("groupId"), xmlConfig.getKeyIntValue("s2sType")));
  }

  public static void initDaemonConfig(DaemonClient client, final HALBProxy<?> proxy, HalbConfig halbConfig)
      throws Exception {
    final String service = service(halbConfig.getServerName(), halbConfig.getGroupId(), halbConfig.getS2sType());
    client.subscribe(service, servers -> {
      pushed.put(service, servers);
      proxy.updateServerInfo(servers);
    });
  }

  private static String service(String srvName, int groupId, int s2sType) {
    return srvName + "/" + groupId + "/" + s2sType;
  }
}
