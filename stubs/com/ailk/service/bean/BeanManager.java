// Stand-in for the service framework's bean factory.
package com.ailk.service.bean;

public class BeanManager
{
    /**
     * 创建一个新的 bean 实例
     */
    public static <T> T createBean(Class<T> clazz) throws Exception
    {
        return clazz.getDeclaredConstructor().newInstance();
    }
}
