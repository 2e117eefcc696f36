/*
 * Appends each probe record as one text line to a file chosen by the record's probetype and the
 * current hour, so every hour starts a new file for each probe type.
 */
package com.sylaza.trace.logsystem;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * 把探针记录写入本地日志文件 bomc-&lt;probetype&gt;-&lt;yyyyMMddHH&gt;.binlog, 由 UploadWorker 归集
 */
public class LogSystemUtil
{
    private final static Logger LOG = Logger.getLogger(LogSystemUtil.class);

    /**
     * 记录追加为一行, 写到系统属性 trace.log.dir 指定的目录, 未设置时写到当前目录
     */
    public static synchronized void send(Map<String, Object> logInfo)
    {
        // The hour is taken at write time, so the file is chosen by when stop() ran, not when the
        // probe started.
        String hour = new SimpleDateFormat("yyyyMMddHH").format(new Date());
        File file = new File(System.getProperty("trace.log.dir", "."), "bomc-" + logInfo.get("probetype") + "-" + hour + ".binlog");
        try {
            // The line is the Map's toString, {key=value, ...}, which ProbeTest parses back.
            // Append mode keeps the earlier lines.
            FileUtils.writeStringToFile(file, logInfo + "\n", "UTF-8", true);
        } catch (IOException e) {
            // A failed write is only logged, so the probe's caller never sees the exception and
            // the record is lost.
            LOG.error("Write log to " + file + " failure!", e);
        }
    }
}
