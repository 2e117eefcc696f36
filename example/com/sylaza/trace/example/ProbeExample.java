/*
 * Drives sampling and probes the way a service host would. An AbstractSample with denominator 3
 * decides for each call whether to trace it. A sampled call opens an AppProbe and a child
 * IbsProbe, which shares the parent's trace and business ids and points back to it through
 * parentId. Each stop(true) ends a probe, and the program then prints the hourly file names the
 * records are written under.
 */
package com.sylaza.trace.example;

import com.sylaza.trace.probe.impl.AppProbe;
import com.sylaza.trace.probe.impl.IbsProbe;
import com.sylaza.trace.sample.AbstractSample;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * 探针示例: 每 3 次调用采样 1 次, 采样的调用由 AppProbe 和其子探针 IbsProbe 记录
 */
public class ProbeExample
{
    private static class EveryThirdSample extends AbstractSample
    {
        public EveryThirdSample()
        {
            super(3);
        }
    }

    public static void main(String[] args)
    {
        EveryThirdSample sample = new EveryThirdSample();
        // With denominator 3, AbstractSampleTest shows that a fresh sample lets through calls 1, 4
        // and 7 of these seven.
        for (int call = 1; call <= 7; call++) {
            if (!sample.isSample()) {
                System.out.println("call " + call + ": not sampled");
                continue;
            }
            AppProbe app = new AppProbe();
            app.setId(UUID.randomUUID().toString());
            app.setTraceId(UUID.randomUUID().toString());
            app.setBizId("biz-" + call);
            app.start();

            IbsProbe ibs = new IbsProbe();
            ibs.setId(UUID.randomUUID().toString());
            ibs.setParentId(app.getId());
            ibs.setTraceId(app.getTraceId());
            ibs.setBizId(app.getBizId());
            ibs.setServiceName("QueryUserInfo");
            ibs.start();
            // The child stops before the parent, so its timed span lies inside the parent's span.
            ibs.stop(true);

            app.stop(true);
            System.out.println("call " + call + ": sampled, traceid " + app.getTraceId());
        }
        // Rebuilds LogSystemUtil.send's bomc-<probetype>-<yyyyMMddHH>.binlog names; if the hour
        // changes between the writes and this line, the printed names point at the next hour.
        String hour = new SimpleDateFormat("yyyyMMddHH").format(new Date());
        File dir = new File(System.getProperty("trace.log.dir", ".")).getAbsoluteFile();
        System.out.println("records written to " + new File(dir, "bomc-app-" + hour + ".binlog") + " and "
                + new File(dir, "bomc-ibs-" + hour + ".binlog"));
    }
}
