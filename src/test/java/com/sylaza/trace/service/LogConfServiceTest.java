/*
 * Points data source cen1 at an in-memory H2 database through system properties and creates
 * log_conf from the /log_conf.sql resource. It then inserts two web rows and one app row and
 * checks that LogConfService returns them split by node type, in the order they were inserted.
 */
package com.sylaza.trace.service;

import static org.junit.Assert.assertEquals;

import com.ailk.common.data.DataMap;
import com.ailk.common.data.IDataset;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.apache.commons.io.IOUtils;
import org.junit.Test;

public class LogConfServiceTest
{
    @Test
    public void queriesWebAndAppNodesFromCen1() throws Exception
    {
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after the setup connection closes,
        // so the service's own connection sees the table. DATABASE_TO_LOWER gives lowercase column
        // labels such as ip.
        System.setProperty("cen1.url", "jdbc:h2:mem:cen1;DB_CLOSE_DELAY=-1;DATABASE_TO_LOWER=TRUE");
        System.setProperty("cen1.user", "sa");
        System.setProperty("cen1.password", "");
        try (Connection conn = DriverManager.getConnection(System.getProperty("cen1.url"), "sa", "");
             Statement stmt = conn.createStatement())
        {
            stmt.execute(IOUtils.resourceToString("/log_conf.sql", null));
            stmt.execute("INSERT INTO log_conf VALUES ('web', '10.0.0.1', 'w1', 'p1'), ('web', '10.0.0.2', 'w2', 'p2'),"
                    + " ('app', '10.0.1.1', 'a1', 'p3')");
        }
        LogConfService service = new LogConfService();

        IDataset webs = service.queryWebConfData(new DataMap());
        assertEquals(2, webs.size());
        assertEquals("10.0.0.1", webs.get(0).get("ip"));
        assertEquals("w2", webs.get(1).get("username"));
        IDataset apps = service.queryAppConfData(new DataMap());
        assertEquals(1, apps.size());
        assertEquals("p3", apps.get(0).get("password"));
    }
}
