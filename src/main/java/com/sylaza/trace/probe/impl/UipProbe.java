/*
 * Probe of type "uip". Calling start tags the probe and resolves the host name, then the IP from
 * that name. logging then builds one map of ids, times, success, service name, server name and IP
 * and hands it to LogSystemUtil.send. Any setter called after start overrides the resolved value,
 * and serviceName has no source other than its setter.
 */
package com.sylaza.trace.probe.impl;

import com.sylaza.trace.logsystem.LogSystemUtil;
import com.sylaza.trace.probe.AbstractProbe;
import com.sylaza.trace.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @hidden
 */
public class UipProbe extends AbstractProbe
{

    /**
     * 当前服务器 Ip 地址
     */
    private String     ip;

    /**
     * 当前服务器名称
     */
    private String     serverName;

    /**
     * 服务名
     */
    private String     serviceName;

    /**
     * 重写父类 start 方法初始化<br/>
     * probeType,ip,serverName
     */
    @Override
    public void start()
    {
        super.start();
        super.setProbeType("uip");
        serverName = SystemUtil.getServerName();
        // The IP is derived from the serverName set just before, so it must not be resolved first.
        ip = SystemUtil.getIp(serverName);
    }

    public String getIp()
    {
        return ip;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    public String getServerName()
    {
        return serverName;
    }

    public void setServerName(String serverName)
    {
        this.serverName = serverName;
    }

    public String getServiceName()
    {
        return serviceName;
    }

    /**
     * serviceName is never filled by start, so the logged value is null unless set here.
     */
    public void setServiceName(String serviceName)
    {
        this.serviceName = serviceName;
    }

    @Override
    public void logging()
    {
        // Start, end and cost times become strings here, while the success flag keeps its boolean
        // type.
        Map<String, Object> logInfo = new HashMap<String, Object>();
        logInfo.put("probetype", getProbeType());
        logInfo.put("id", getId());
        logInfo.put("parentid", getParentId());
        logInfo.put("traceid", getTraceId());
        logInfo.put("operid", getOperId());
        logInfo.put("starttime", String.valueOf(getStartTime()));
        logInfo.put("endtime", String.valueOf(getEndTime()));
        logInfo.put("costtime", String.valueOf(getCostTime()));
        logInfo.put("success", isSuccess());
        logInfo.put("servicename", getServiceName());
        logInfo.put("servername", getServerName());
        logInfo.put("ip", getIp());
        LogSystemUtil.send(logInfo);
    }
}
