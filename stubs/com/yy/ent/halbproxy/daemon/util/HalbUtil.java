package com.yy.ent.halbproxy.daemon.util;

import com.yy.ent.commons.halbproxy.ServerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for YY's HalbUtil: the servers of the config's key "servers", ip:port entries separated by commas.
 */
public class HalbUtil {

  public static List<ServerInfo> initLocalConfig(XmlConfig xmlConfig) {
    List<ServerInfo> servers = new ArrayList<ServerInfo>();
    for (String entry : xmlConfig.getKeyValue("servers").split(",")) {
      String[] ipPort = entry.trim().split(":");
      servers.add(new ServerInfo(ipPort[0], Integer.parseInt(ipPort[1])));
    }
    return servers;
  }
}
