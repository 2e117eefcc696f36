/*
 * Checks that stopping an AppProbe, an IbsProbe and an EcsProbe appends exactly one line to each
 * probe type's hourly bomc- file in a temporary trace.log.dir. Each line must carry the host name
 * and address from SystemUtil, a costtime equal to endtime minus starttime, and the ids and flags
 * set on that probe.
 */
package com.sylaza.trace.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylaza.trace.probe.impl.AppProbe;
import com.sylaza.trace.probe.impl.EcsProbe;
import com.sylaza.trace.probe.impl.IbsProbe;
import com.sylaza.trace.util.SystemUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProbeTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** 读出本小时 bomc-&lt;probetype&gt; 文件的唯一一行, 按 "key=value" 拆开 */
    private Map<String, String> record(String probeType) throws Exception
    {
        // The hour is recomputed here, so a run that crosses an hour boundary after the stop()
        // calls looks in the wrong file.
        String hour = new SimpleDateFormat("yyyyMMddHH").format(new Date());
        List<String> lines = FileUtils.readLines(new File(folder.getRoot(), "bomc-" + probeType + "-" + hour + ".binlog"), "UTF-8");
        assertEquals(1, lines.size());
        Map<String, String> record = new HashMap<String, String>();
        // For a line such as {id=a1, success=true}, stripping the braces, splitting on ", " and
        // then splitting each pair at its first "=" rebuilds the map. A value that itself contains
        // ", " would split wrongly.
        for (String pair : lines.get(0).replaceAll("^\\{|\\}$", "").split(", ")) {
            record.put(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
        }
        assertEquals(probeType, record.get("probetype"));
        assertEquals(SystemUtil.getServerName(), record.get("servername"));
        assertEquals(SystemUtil.getIp(SystemUtil.getServerName()), record.get("ip"));
        assertEquals(Long.parseLong(record.get("endtime")) - Long.parseLong(record.get("starttime")),
                Long.parseLong(record.get("costtime")));
        return record;
    }

    @Test
    public void startAndStopWriteOneRecordPerProbe() throws Exception
    {
        // The property must be set before any probe stops, because LogSystemUtil reads it on every
        // write. It stays set for later tests in the same JVM.
        System.setProperty("trace.log.dir", folder.getRoot().getPath());
        AppProbe app = new AppProbe();
        app.setId("a1");
        app.setTraceId("t1");
        app.setBizId("b1");
        app.start();
        IbsProbe ibs = new IbsProbe();
        ibs.setId("i1");
        ibs.setParentId("a1");
        ibs.setTraceId("t1");
        ibs.setBizId("b1");
        ibs.setServiceName("QueryUser");
        ibs.start();
        // Keeps the ibs probe open for at least 5 ms, which is the lower bound the costtime check
        // relies on.
        Thread.sleep(5);
        // Stopping with false checks that the outcome is carried through. Stopping before app
        // nests the child's span inside the parent's.
        ibs.stop(false);
        app.stop(true);
        EcsProbe ecs = new EcsProbe();
        ecs.setBizId("b2");
        ecs.start();
        ecs.stop(true);

        Map<String, String> appRecord = record("app");
        assertEquals("a1", appRecord.get("id"));
        assertEquals("true", appRecord.get("success"));
        assertEquals("b1", appRecord.get("bizid"));
        // The app record is expected to have an ext key and no servicename key, while the ibs
        // record does carry servicename.
        assertTrue(appRecord.containsKey("ext"));
        assertFalse(appRecord.containsKey("servicename"));
        Map<String, String> ibsRecord = record("ibs");
        assertEquals("a1", ibsRecord.get("parentid"));
        assertEquals("t1", ibsRecord.get("traceid"));
        assertEquals("false", ibsRecord.get("success"));
        assertEquals("b1", ibsRecord.get("bizid"));
        assertEquals("QueryUser", ibsRecord.get("servicename"));
        assertTrue(Long.parseLong(ibsRecord.get("costtime")) >= 5);
        // Although bizId was set on the ecs probe, its record is expected to leave the bizid key
        // out.
        assertFalse(record("ecs").containsKey("bizid"));
    }
}
