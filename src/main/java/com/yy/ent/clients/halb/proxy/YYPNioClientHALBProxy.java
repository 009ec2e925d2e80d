/*
 * Proxy that creates one YYPNioClient per server from only its ip and port. initServerInfo reads
 * the config file and keeps the service name, group id and s2s type in halbConfig for
 * initDaemonConfig. It returns the daemon server list or the local one.
 */
package com.yy.ent.clients.halb.proxy;

import com.yy.ent.clients.daemon.DaemonClientService;
import com.yy.ent.commons.halbproxy.HALBProxy;
import com.yy.ent.commons.halbproxy.ServerInfo;
import com.yy.ent.commons.yypclient.YYPNioClient;
import com.yy.ent.halbproxy.daemon.HalbConfig;
import com.yy.ent.halbproxy.daemon.util.DaemonUtil;
import com.yy.ent.halbproxy.daemon.util.HalbUtil;
import com.yy.ent.halbproxy.daemon.util.XmlConfig;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class YYPNioClientHALBProxy extends HALBProxy<YYPNioClient>{

	
	private static Logger logger = LoggerFactory
			.getLogger(YYPNioClientHALBProxy.class);
	
	/**
	 * Protected, unlike in the sibling proxies, so subclasses can reach the daemon service and the
	 * parsed config.
	 */
	protected DaemonClientService dacService;

	protected XmlConfig xmlConfig;

	private HalbConfig halbConfig;

	public YYPNioClientHALBProxy(Strategy strategy, long period, String conf,
			DaemonClientService clientService) throws Exception {
		super(strategy, period, conf);
		this.dacService= clientService;
		
	}

	protected List<ServerInfo> initServerInfo(String conf) throws Exception {
		// A blank or null conf means halb.properties is located through this class's class loader.
		conf = StringUtils.isBlank(conf) ? this.getClass().getClassLoader().getResource("halb.properties").getPath() : conf;
		xmlConfig = new XmlConfig();
		xmlConfig.init(conf);		

        String serverName = xmlConfig.getKeyValue("srvName");
        int groupId = xmlConfig.getKeyIntValue("groupId");
        int s2sType = xmlConfig.getKeyIntValue("s2sType"); 
        
        halbConfig = new HalbConfig(conf, serverName, groupId, s2sType);
        
        List<ServerInfo> serverList = DaemonUtil.getDaemonConfig(xmlConfig);
        
		// The daemon list is used only when it is non-empty and getAvailServers() is non-empty.
		// Otherwise the list comes from the local config.
		if(serverList != null && serverList.size() != 0
					&& getAvailServers().size() != 0) {
				logger.info("init clients proxy has finished...");
				return serverList;
		}
		return HalbUtil.initLocalConfig(xmlConfig);
	}
	
	
	public void initDaemonConfig() throws Exception {
		// dacService comes from the constructor, and halbConfig only exists once initServerInfo
		// has run.
		DaemonUtil.initDaemonConfig(dacService.getClient(), this, halbConfig);		
	}

	@Override
	protected YYPNioClient createClient(ServerInfo serverInfo) throws Exception {
		return new YYPNioClient(serverInfo.getIp(), serverInfo.getPort());
	}

}
