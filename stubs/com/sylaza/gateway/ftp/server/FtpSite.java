// Stand-in for the FTP gateway's site bean: where and how to connect.
package com.sylaza.gateway.ftp.server;

public class FtpSite
{
    private String ip;

    private int port;

    private String username;

    private String password;

    private boolean useSftp;

    private String basePath;

    public String getIp()
    {
        return ip;
    }

    public void setIp(String ip)
    {
        this.ip = ip;
    }

    public int getPort()
    {
        return port;
    }

    public void setPort(int port)
    {
        this.port = port;
    }

    public String getUsername()
    {
        return username;
    }

    public void setUsername(String username)
    {
        this.username = username;
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
    }

    public boolean isUseSftp()
    {
        return useSftp;
    }

    public void setUseSftp(boolean useSftp)
    {
        this.useSftp = useSftp;
    }

    public String getBasePath()
    {
        return basePath;
    }

    public void setBasePath(String basePath)
    {
        this.basePath = basePath;
    }
}
