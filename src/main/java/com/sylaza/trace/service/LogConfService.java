/*
 * Exposes two service calls that each create a LogConfBean through BeanManager and return its
 * web-node or app-node configuration dataset.
 */
package com.sylaza.trace.service;

import com.ailk.common.data.IData;
import com.ailk.common.data.IDataset;
import com.ailk.service.BaseService;
import com.ailk.service.bean.BeanManager;
import com.sylaza.trace.bean.LogConfBean;

public class LogConfService extends BaseService {

    private static final long serialVersionUID = -7116440825641697758L;
    
    /**
     * 查询Web节点的集合
     * @param param
     * @return
     * @throws Exception 
     */
    public IDataset queryWebConfData(IData param) throws Exception
    {
        // The param argument is not read; each call gets a fresh bean from BeanManager and returns
        // the result of queryWebConf as is.
        LogConfBean bean = BeanManager.createBean(LogConfBean.class);
        return bean.queryWebConf();
    }

    /**
     * 查询App节点的集合
     * @param param
     * @return
     * @throws Exception 
     */
    public IDataset queryAppConfData(IData param) throws Exception
    {
        // As with the web query, param is ignored and the dataset comes straight from
        // queryAppConf.
        LogConfBean bean = BeanManager.createBean(LogConfBean.class);
        return bean.queryAppConf();
    }
}
