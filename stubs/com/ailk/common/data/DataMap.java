// Stand-in for the service framework's IData implementation.
package com.ailk.common.data;

import java.util.HashMap;

public class DataMap extends HashMap<String, Object> implements IData
{
    private static final long serialVersionUID = 1L;
}
