/*
 * Entry probe for an application. start stamps it with type "app" and the host name and IP.
 * logging puts those host fields, the trace ids and timing inherited from AbstractProbe, and the
 * optional ext map into one record for LogSystemUtil.send. start must run before logging, or ip
 * and serverName are still null in the record.
 */
package com.sylaza.trace.probe.impl;

import com.sylaza.trace.logsystem.LogSystemUtil;
import com.sylaza.trace.probe.AbstractProbe;
import com.sylaza.trace.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * 应用入口探针
 * @hidden
 */
public class AppProbe extends AbstractProbe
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
     * 扩展信息
     */
    private Map<String, String> ext;

    /**
     * 重写父类 start 方法初始化<br/>
     * probeType,ip,serverName
     */
    @Override
    public void start()
    {
        super.start();
        super.setProbeType("app");
        serverName = SystemUtil.getServerName();
        // The IP lookup takes the server name fetched just above, so these two lines must stay in
        // this order.
        ip = SystemUtil.getIp(serverName);
    }

    /**
     * @return ip
     */
    public String getIp()
    {
        return ip;
    }

    /**
     * @return serverName
     */
    public String getServerName()
    {
        return serverName;
    }

    /**
     * @return ext
     */
    public Map<String, String> getExt()
    {
        return ext;
    }

    /**
     * @param ext
     * @hidden
     */
    public void setExt(Map<String, String> ext)
    {
        this.ext = ext;
    }

    @Override
    public void logging()
    {
        // Only the three times are turned into strings. success stays a boolean and ext stays a
        // map, and ext is null unless setExt was called.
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
        logInfo.put("servername", getServerName());
        logInfo.put("ip", getIp());
        logInfo.put("ext", getExt());
        LogSystemUtil.send(logInfo);
    }
}
