/*
 * Builds one LogConfService and prints its web-node query result, then its app-node query result,
 * each called with an empty DataMap as its parameters.
 */
package com.sylaza.trace.example;

import com.ailk.common.data.DataMap;
import com.sylaza.trace.service.LogConfService;

/**
 * 服务宿主的示例: 查询并打印 Web 节点和 App 节点的配置 (数据源 cen1 取自系统属性)
 */
public class LogConfServiceExample
{
    public static void main(String[] args) throws Exception
    {
        LogConfService service = new LogConfService();
        System.out.println("web: " + service.queryWebConfData(new DataMap()));
        System.out.println("app: " + service.queryAppConfData(new DataMap()));
    }
}
