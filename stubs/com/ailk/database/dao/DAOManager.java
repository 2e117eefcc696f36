// Stand-in for the service framework's DAO factory.
package com.ailk.database.dao;

public class DAOManager
{
    /**
     * 创建绑定到数据源 dataSourceName 的 DAO 实例
     */
    public static BaseDAO createDAO(Class<? extends BaseDAO> clazz, String dataSourceName) throws Exception
    {
        BaseDAO dao = clazz.getDeclaredConstructor().newInstance();
        dao.dataSourceName = dataSourceName;
        return dao;
    }
}
