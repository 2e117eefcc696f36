// Stand-in for the service framework's base class of beans.
package com.ailk.service.bean;

public class BaseBean
{
}
