/*
 * Service bean whose two queries each create a LogConfDAO with "cen1" and return its web or
 * application configuration dataset as is.
 */
package com.sylaza.trace.bean;

import com.ailk.common.data.IDataset;
import com.ailk.database.dao.DAOManager;
import com.ailk.service.bean.BaseBean;

public class LogConfBean extends BaseBean {

    public IDataset queryWebConf() throws Exception
    {
        // A new DAO is created on every call, and nothing is kept between queries.
        LogConfDAO dao=(LogConfDAO)DAOManager.createDAO(LogConfDAO.class, "cen1");
        return dao.queryWebConf();
    }

    public IDataset queryAppConf() throws Exception
    {
        LogConfDAO dao=(LogConfDAO)DAOManager.createDAO(LogConfDAO.class, "cen1");
        return dao.queryAppConf();
    } 
}
