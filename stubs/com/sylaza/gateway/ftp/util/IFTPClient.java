// Stand-in for the FTP gateway's client interface.
package com.sylaza.gateway.ftp.util;

import java.io.InputStream;

public interface IFTPClient
{
    /**
     * 上传输入流到 remoteFilePath, 返回是否成功
     */
    boolean uploadFile(InputStream in, String remoteFilePath);
}
