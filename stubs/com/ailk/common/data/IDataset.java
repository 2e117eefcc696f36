// Stand-in for the service framework's IDataset: a list of rows.
package com.ailk.common.data;

import java.util.List;

public interface IDataset extends List<IData>
{
}
