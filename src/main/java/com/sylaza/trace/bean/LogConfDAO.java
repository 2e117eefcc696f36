/*
 * Reads the ip, username and password rows of table log_conf for one node type, web or app.
 */
package com.sylaza.trace.bean;

import com.ailk.common.data.IDataset;
import com.ailk.database.dao.BaseDAO;

public class LogConfDAO extends BaseDAO {

    /**
     * The node type is bound as the only parameter, so both queries share this text.
     */
    private static final String SQL_QUERY_CONF = "SELECT ip, username, password FROM log_conf WHERE node_type = ?";

    /**
     * 查询Web节点的配置
     */
    public IDataset queryWebConf() throws Exception
    {
        return queryList(SQL_QUERY_CONF, "web");
    }

    /**
     * 查询App节点的配置
     */
    public IDataset queryAppConf() throws Exception
    {
        return queryList(SQL_QUERY_CONF, "app");
    }
}
