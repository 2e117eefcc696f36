// Stand-in for the service framework's base DAO: plain JDBC on the data source's system properties.
package com.ailk.database.dao;

import com.ailk.common.data.DataMap;
import com.ailk.common.data.DatasetList;
import com.ailk.common.data.IData;
import com.ailk.common.data.IDataset;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

public class BaseDAO
{
    /**
     * 数据源名, 连接取自系统属性 NAME.url, NAME.user, NAME.password
     */
    String dataSourceName;

    /**
     * 执行带参数的查询, 每行返回一个 IData (列标签 -> 值)
     */
    protected IDataset queryList(String sql, Object... params) throws Exception
    {
        try (Connection conn = DriverManager.getConnection(System.getProperty(dataSourceName + ".url"),
                System.getProperty(dataSourceName + ".user"), System.getProperty(dataSourceName + ".password"));
             PreparedStatement stmt = conn.prepareStatement(sql))
        {
            for (int i = 0; i < params.length; i++)
            {
                stmt.setObject(i + 1, params[i]);
            }
            IDataset rows = new DatasetList();
            try (ResultSet rs = stmt.executeQuery())
            {
                ResultSetMetaData meta = rs.getMetaData();
                while (rs.next())
                {
                    IData row = new DataMap();
                    for (int i = 1; i <= meta.getColumnCount(); i++)
                    {
                        row.put(meta.getColumnLabel(i), rs.getObject(i));
                    }
                    rows.add(row);
                }
            }
            return rows;
        }
    }
}
