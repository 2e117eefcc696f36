// Stand-in for the service framework's IDataset implementation.
package com.ailk.common.data;

import java.util.ArrayList;

public class DatasetList extends ArrayList<IData> implements IDataset
{
    private static final long serialVersionUID = 1L;
}
