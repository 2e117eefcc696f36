// Stand-in for the framework's repackaged commons-lang3 StringUtils; hands on to commons-lang3.
package com.ailk.org.apache.commons.lang3;

public class StringUtils
{
    public static String replace(String text, String searchString, String replacement)
    {
        return org.apache.commons.lang3.StringUtils.replace(text, searchString, replacement);
    }
}
