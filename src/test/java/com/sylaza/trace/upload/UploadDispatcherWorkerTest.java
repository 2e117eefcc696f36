/*
 * Runs UploadDispatcherWorker.main with the upload.xml on the test classpath. Using captured log4j
 * output, it checks that a job started and ended for each of two hosts, one for user web and one
 * for user app.
 */
package com.sylaza.trace.upload;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class UploadDispatcherWorkerTest
{
    @Test
    public void runsOneJobPerHostOfUploadXml() throws Exception
    {
        StringWriter log = new StringWriter();
        Logger.getRootLogger().addAppender(new WriterAppender(new SimpleLayout(), log));
        UploadDispatcherWorker.main(new String[0]);
        // Polls up to 300 times at 100 ms, about 30 s in all, until the log holds two "job end"
        // texts, which split gives as three pieces. The jobs may still be running when main
        // returns.
        for (int i = 0; i < 300 && log.toString().split("job end").length < 3; i++) {
            Thread.sleep(100);
        }
        String lines = log.toString();
        assertTrue(lines, lines.contains("ip: 127.0.0.1, username: web, job start."));
        assertTrue(lines, lines.contains("ip: 127.0.0.1 job end."));
        assertTrue(lines, lines.contains("ip: 127.0.0.2, username: app, job start."));
        assertTrue(lines, lines.contains("ip: 127.0.0.2 job end."));
    }
}
