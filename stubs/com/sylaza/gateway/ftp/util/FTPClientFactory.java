// Stand-in for the FTP gateway's client factory: FTP on commons-net, SFTP on JSch.
package com.sylaza.gateway.ftp.util;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.sylaza.gateway.ftp.server.FtpSite;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.log4j.Logger;

public class FTPClientFactory
{
    private final static Logger LOG = Logger.getLogger(FTPClientFactory.class);

    /**
     * useSftp 时返回 SFTP 客户端, 否则返回 FTP 客户端
     */
    public static IFTPClient getInstance(FtpSite site)
    {
        return site.isUseSftp() ? new SftpClient(site) : new FtpClient(site);
    }

    /**
     * 被动模式, 二进制传输
     */
    private static class FtpClient implements IFTPClient
    {
        private FtpSite site;

        FtpClient(FtpSite site)
        {
            this.site = site;
        }

        @Override
        public boolean uploadFile(InputStream in, String remoteFilePath)
        {
            FTPClient ftp = new FTPClient();
            try
            {
                ftp.connect(site.getIp(), site.getPort());
                ftp.enterLocalPassiveMode();
                boolean stored = ftp.login(site.getUsername(), site.getPassword())
                        && (StringUtils.isEmpty(site.getBasePath()) || ftp.changeWorkingDirectory(site.getBasePath()))
                        && ftp.setFileType(FTP.BINARY_FILE_TYPE) && ftp.storeFile(remoteFilePath, in);
                if (!stored)
                {
                    LOG.error("FTP upload to " + remoteFilePath + " failure: " + ftp.getReplyString());
                }
                return stored;
            }
            catch (IOException e)
            {
                LOG.error("FTP upload to " + remoteFilePath + " failure!", e);
                return false;
            }
            finally
            {
                IOUtils.closeQuietly(in);
                try
                {
                    ftp.disconnect();
                }
                catch (IOException e)
                {
                    LOG.error("FTP disconnect failure!", e);
                }
            }
        }
    }

    /**
     * 口令登录, 不校验 known_hosts
     */
    private static class SftpClient implements IFTPClient
    {
        private FtpSite site;

        SftpClient(FtpSite site)
        {
            this.site = site;
        }

        @Override
        public boolean uploadFile(InputStream in, String remoteFilePath)
        {
            Session session = null;
            try
            {
                session = new JSch().getSession(site.getUsername(), site.getIp(), site.getPort());
                session.setPassword(site.getPassword());
                session.setConfig("StrictHostKeyChecking", "no");
                session.connect();
                ChannelSftp sftp = (ChannelSftp) session.openChannel("sftp");
                sftp.connect();
                if (StringUtils.isNotEmpty(site.getBasePath()))
                {
                    sftp.cd(site.getBasePath());
                }
                sftp.put(in, remoteFilePath);
                return true;
            }
            catch (Exception e)
            {
                LOG.error("SFTP upload to " + remoteFilePath + " failure!", e);
                return false;
            }
            finally
            {
                IOUtils.closeQuietly(in);
                if (session != null)
                {
                    session.disconnect();
                }
            }
        }
    }
}
