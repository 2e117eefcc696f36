/*
 * Looks up the local host name, and the address that a name resolves to, through InetAddress.
 * Resolution failures become a logged error and a null result instead of an exception.
 */
package com.sylaza.trace.util;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.log4j.Logger;

/**
 * 当前服务器信息
 */
public class SystemUtil
{
    private final static Logger LOG = Logger.getLogger(SystemUtil.class);

    /**
     * 返回当前服务器名称, 取不到时返回 null
     */
    public static String getServerName()
    {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            LOG.error("Get server name failure!", e);
            return null;
        }
    }

    /**
     * 返回服务器名称解析到的 Ip 地址, 解析不到时返回 null
     */
    public static String getIp(String serverName)
    {
        try {
            // InetAddress.getByName(null) gives the loopback address, so a null from getServerName
            // still yields an address here.
            return InetAddress.getByName(serverName).getHostAddress();
        } catch (UnknownHostException e) {
            LOG.error("Get ip of " + serverName + " failure!", e);
            return null;
        }
    }
}
