/*
 * Holds one traced call's identifiers and wall-clock timing in plain fields. Subclasses supply
 * logging(), which stop runs as its last step, so a subclass sees the final end time, cost and
 * outcome. Nothing checks the order of calls or reuse of a probe, and the setters let callers
 * overwrite any field, the times included.
 */
package com.sylaza.trace.probe;

/**
 * 探针基类: start() 记录开始时间, stop(success) 记录结束时间、耗时和结果后调用 logging()
 * @hidden
 */
public abstract class AbstractProbe
{

    /**
     * 探针类型
     */
    private String  probeType;

    /**
     * 探针 id
     */
    private String  id;

    /**
     * 父探针 id
     */
    private String  parentId;

    /**
     * 调用链 id
     */
    private String  traceId;

    /**
     * 业务 id
     */
    private String  bizId;

    /**
     * 操作员 id
     */
    private String  operId;

    /**
     * 开始时间, 毫秒
     */
    private long    startTime;

    /**
     * 结束时间, 毫秒
     */
    private long    endTime;

    /**
     * 耗时, 毫秒
     */
    private long    costTime;

    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 记录开始时间
     */
    public void start()
    {
        // Calling start() again simply restarts the timer and discards the earlier start time.
        startTime = System.currentTimeMillis();
    }

    /**
     * 记录结束时间、耗时和结果, 然后写日志
     * @param success 调用是否成功
     */
    public void stop(boolean success)
    {
        endTime = System.currentTimeMillis();
        // For example, a start at 1000 and a stop at 1007 give 7. If start() was never called,
        // startTime is 0 and the cost equals the current epoch milliseconds.
        costTime = endTime - startTime;
        this.success = success;
        // A second stop() recomputes the end time, cost and outcome and calls logging() again.
        logging();
    }

    /**
     * 把探针记录写入日志
     */
    public abstract void logging();

    public String getProbeType()
    {
        return probeType;
    }

    public void setProbeType(String probeType)
    {
        this.probeType = probeType;
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
    }

    public String getParentId()
    {
        return parentId;
    }

    public void setParentId(String parentId)
    {
        this.parentId = parentId;
    }

    public String getTraceId()
    {
        return traceId;
    }

    public void setTraceId(String traceId)
    {
        this.traceId = traceId;
    }

    public String getBizId()
    {
        return bizId;
    }

    public void setBizId(String bizId)
    {
        this.bizId = bizId;
    }

    public String getOperId()
    {
        return operId;
    }

    public void setOperId(String operId)
    {
        this.operId = operId;
    }

    public long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public long getCostTime()
    {
        return costTime;
    }

    /**
     * This does not touch startTime or endTime, so the three values can disagree until the next
     * stop() recomputes the cost.
     */
    public void setCostTime(long costTime)
    {
        this.costTime = costTime;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }
}
