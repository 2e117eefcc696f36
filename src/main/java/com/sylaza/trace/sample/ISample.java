package com.sylaza.trace.sample;

/**
 * @hidden 
 */
public interface ISample
{

    /**
     * 根据采样策略返回是否记录
     */
    public boolean isSample();
}
