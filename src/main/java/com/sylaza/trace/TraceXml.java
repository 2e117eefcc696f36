package com.sylaza.trace;

/**
 * 跟踪配置的锚点类, 其类加载器用于读取 classpath 上的配置文件 (如 upload.xml)
 */
public class TraceXml
{
}
