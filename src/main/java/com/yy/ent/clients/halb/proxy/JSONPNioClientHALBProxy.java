/*
 * Proxy that creates one JSONPNioClient per server. initServerInfo reads the config file and keeps
 * only the service name, group id and s2s type in halbConfig for later use by initDaemonConfig. It
 * then chooses the daemon server list or falls back to the local one. createClient needs nothing
 * beyond each server's ip and port.
 */
package com.yy.ent.clients.halb.proxy;

import com.yy.ent.clients.daemon.DaemonClientService;
import com.yy.ent.commons.halbproxy.HALBProxy;
import com.yy.ent.commons.halbproxy.ServerInfo;
import com.yy.ent.commons.yypclient.JSONPNioClient;
import com.yy.ent.halbproxy.daemon.HalbConfig;
import com.yy.ent.halbproxy.daemon.util.DaemonUtil;
import com.yy.ent.halbproxy.daemon.util.HalbUtil;
import com.yy.ent.halbproxy.daemon.util.XmlConfig;

import java.util.List;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JSONPNioClientHALBProxy extends HALBProxy<JSONPNioClient> {


	private static Logger logger = LoggerFactory
			.getLogger(JSONPNioClientHALBProxy.class);
	
	
	private DaemonClientService dacService;
	
	private XmlConfig xmlConfig;
	
	private HalbConfig halbConfig;

	public JSONPNioClientHALBProxy(Strategy strategy, long period, String conf,
			DaemonClientService clientService) throws Exception {
		super(strategy, period, conf);
		this.dacService= clientService;
	}

	protected List<ServerInfo> initServerInfo(String conf) throws Exception {
		// A blank or null conf means the halb.properties file on this class loader's classpath is
		// read instead.
		conf = StringUtils.isBlank(conf) ? this.getClass().getClassLoader().getResource("halb.properties").getPath() : conf;
        xmlConfig = new XmlConfig();
        xmlConfig.init(conf);

        String serverName = xmlConfig.getKeyValue("srvName");
        int groupId = xmlConfig.getKeyIntValue("groupId");
        int s2sType = xmlConfig.getKeyIntValue("s2sType"); 
        
        // No pool or timeout keys are read, since createClient uses only ip and port.
        halbConfig = new HalbConfig(conf, serverName, groupId, s2sType);
        		
        List<ServerInfo> serverList = DaemonUtil.getDaemonConfig(xmlConfig);
        
		// The daemon list wins only if it is non-null and non-empty and getAvailServers() is
		// non-empty as well. Otherwise HalbUtil builds the list from the local config.
		if (serverList != null && serverList.size() != 0
				&& getAvailServers().size() != 0) {
			logger.info("init clients proxy has finished...");
			return serverList;
		}
		return HalbUtil.initLocalConfig(xmlConfig);
	}

	private boolean isIPAddress(String str) {
		if (str.indexOf(":") < 0) {
			return false;
		}
		Pattern pattern = Pattern
				.compile("^((\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])\\.){3}(\\d|[1-9]\\d|1\\d\\d|2[0-4]\\d|25[0-5]|[*])$");
		return pattern.matcher(str.substring(0, str.indexOf(":"))).matches();
	}

	public void initDaemonConfig() throws Exception {
		 // Uses the halbConfig set by initServerInfo and the service passed to the constructor.
		 DaemonUtil.initDaemonConfig(dacService.getClient(), this, halbConfig);
		
	}
	@Override
	protected JSONPNioClient createClient(ServerInfo serverInfo) throws Exception {
		return new JSONPNioClient(serverInfo.getIp(), serverInfo.getPort());
	}

}
