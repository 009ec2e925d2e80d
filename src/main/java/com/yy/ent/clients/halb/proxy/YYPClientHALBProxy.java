/*
 * Proxy that builds one YYPClientPool per server, with settings read from a config file.
 * initServerInfo stores the pool limits, the read timeout and the connect timeout (ctimeout) in
 * halbConfig, then returns the daemon server list or the local one. createClient applies those
 * halbConfig values to every server's pool, and initDaemonConfig passes halbConfig and this proxy
 * to the daemon client. So initServerInfo has to run before either of them.
 */
package com.yy.ent.clients.halb.proxy;

import com.yy.ent.clients.daemon.DaemonClientService;
import com.yy.ent.commons.halbproxy.HALBProxy;
import com.yy.ent.commons.halbproxy.ServerInfo;
import com.yy.ent.commons.yypclient.pool.YYPClientPool;
import com.yy.ent.halbproxy.daemon.HalbConfig;
import com.yy.ent.halbproxy.daemon.util.DaemonUtil;
import com.yy.ent.halbproxy.daemon.util.HalbUtil;
import com.yy.ent.halbproxy.daemon.util.XmlConfig;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * YYPClientHALBProxy
 * 
 * 集成daemon模式的YYPClientPool代理，配置从xml读取
 */
public class YYPClientHALBProxy extends  HALBProxy<YYPClientPool>{
	

    private static Logger logger = LoggerFactory.getLogger(YYPClientHALBProxy.class); 
    
    private DaemonClientService dacService;
    
    private XmlConfig xmlConfig;
    
    private HalbConfig halbConfig;
     
    public YYPClientHALBProxy(Strategy strategy, long period,  String conf, DaemonClientService clientService) throws Exception {
        super(strategy, period, conf);
        this.dacService= clientService;
    }
 
    
	public List<ServerInfo> initServerInfo(String conf) throws Exception {
		// A blank or null conf falls back to the path of halb.properties on the class loader's
		// classpath.
		conf = StringUtils.isBlank(conf) ? this.getClass().getClassLoader().getResource("halb.properties").getPath() : conf;
        		
        xmlConfig = new XmlConfig();
        xmlConfig.init(conf);
        
        int minIdle = xmlConfig.getKeyIntValue("minIdle");
        int maxIdle = xmlConfig.getKeyIntValue("maxIdle");
        int maxActive = xmlConfig.getKeyIntValue("maxActive");
        int timeout = xmlConfig.getKeyIntValue("timeout");
        int ctimeout = xmlConfig.getKeyIntValue("ctimeout");
        String serverName = xmlConfig.getKeyValue("srvName");
        int groupId = xmlConfig.getKeyIntValue("groupId");
        int s2sType = xmlConfig.getKeyIntValue("s2sType"); 
        
        // Unlike the JSONP pool proxy, this also keeps ctimeout, which createClient needs.
        halbConfig = new HalbConfig(conf, maxActive, minIdle, maxIdle, timeout, ctimeout, serverName, groupId, s2sType);
        
        List<ServerInfo> serverList = DaemonUtil.getDaemonConfig(xmlConfig);
        
		// The local config is the fallback whenever the daemon list is null or empty, or
		// getAvailServers() is empty.
		if(serverList != null && serverList.size() != 0
					&& getAvailServers().size() != 0) {
				logger.info("init clients proxy has finished...");
				return serverList;
		}
		return HalbUtil.initLocalConfig(xmlConfig);
	}
  
	public void initDaemonConfig() throws Exception {
		 DaemonUtil.initDaemonConfig(dacService.getClient(), this, halbConfig);
	}

	@Override
	protected YYPClientPool  createClient(ServerInfo serverInfo)
			throws Exception {
		YYPClientPool client = new YYPClientPool();
		// The connect timeout is passed before the read timeout, matching the order of init's
		// parameters.
		client.init(serverInfo.getIp(), serverInfo.getPort(), halbConfig.getMaxActive(), 
				halbConfig.getMinIdle(), halbConfig.getMaxIdle(), halbConfig.getCtimeout(), halbConfig.getTimeout());
		
		return client;
	}
 
}
