package com.yy.ent.halbproxy.daemon.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Stand-in for YY's XmlConfig: key/value entries of an XML file in java.util.Properties' XML form.
 */
public class XmlConfig {

  private final Properties props = new Properties();

  public void init(String path) throws Exception {
    try (InputStream in = new FileInputStream(path)) {
      props.loadFromXML(in);
    }
  }

  public String getKeyValue(String key) {
    return props.getProperty(key);
  }

  public int getKeyIntValue(String key) {
    return Integer.parseInt(getKeyValue(key).trim());
  }
}
