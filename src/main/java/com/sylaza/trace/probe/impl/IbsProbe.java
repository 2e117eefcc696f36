/*
 * Probe of type "ibs" that collects host, service and trace data into a map sent through
 * LogSystemUtil.send. start must come first, since it sets the type and resolves serverName and
 * then ip. The setters can override those values before logging, and serviceName is only ever
 * filled by its setter.
 */
package com.sylaza.trace.probe.impl;

import com.sylaza.trace.logsystem.LogSystemUtil;
import com.sylaza.trace.probe.AbstractProbe;
import com.sylaza.trace.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

public class IbsProbe extends AbstractProbe
{
    /**
     * 当前服务器 Ip 地址
     */
    private String ip;

    /**
     * 当前服务器名称
     */
    private String serverName;

    /**
     * 服务名
     */
    private String serviceName;

    /**
     * 重写父类 start 方法初始化<br/>
     * probeType,ip,serverName
     */
    @Override
    public void start()
    {
        super.start();
        super.setProbeType("ibs");
        serverName = SystemUtil.getServerName();
        // Resolving the IP depends on serverName, which is why the name is fetched on the line
        // before.
        ip = SystemUtil.getIp(serverName);
    }

    public String getIp() {
        return ip;
    }

    /**
     * This overrides the IP that start looked up, and calling start afterwards resolves it again.
     */
    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public void logging()
    {
        // The record carries bizid along with the other ids. Start, end and cost times are stored
        // as strings and success as a boolean.
        Map<String, Object> logInfo = new HashMap<String, Object>();
        logInfo.put("probetype", getProbeType());
        logInfo.put("id", getId());
        logInfo.put("parentid", getParentId());
        logInfo.put("traceid", getTraceId());
        logInfo.put("bizid", getBizId());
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
