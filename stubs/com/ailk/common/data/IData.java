// Stand-in for the service framework's IData: one row or parameter set.
package com.ailk.common.data;

import java.util.Map;

public interface IData extends Map<String, Object>
{
}
