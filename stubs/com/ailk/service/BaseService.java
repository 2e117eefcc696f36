// Stand-in for the service framework's base class of services.
package com.ailk.service;

import java.io.Serializable;

public class BaseService implements Serializable
{
    private static final long serialVersionUID = 1L;
}
