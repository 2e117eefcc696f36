/*
 * Uploads local log files to an FTP or SFTP site given entirely by nine command-line arguments.
 * The password is decrypted with TripleDES when it has the {3DES} prefix. The settings fill an
 * FtpSite, LogFilter picks files in localDir by name, and each match is sent through a client from
 * FTPClientFactory to remoteDir under its own name.
 */
package com.sylaza.trace.upload;

import com.ailk.database.util.TripleDES;
import com.ailk.org.apache.commons.lang3.StringUtils;
import com.sylaza.gateway.ftp.server.FtpSite;
import com.sylaza.gateway.ftp.util.FTPClientFactory;
import com.sylaza.gateway.ftp.util.IFTPClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

/**
 * 归集日志文件并上传到FTP/SFTP的工具类
 *
 */
public class UploadWorker 
{
	private final static Logger LOG = Logger.getLogger(UploadWorker.class);
	
	/**
	 * 只接受以bomc-开头、以timestamp.binlog结尾的日志文件
	 */
	private static class LogFilter implements FilenameFilter {
		
		private String timestamp;
		
		public LogFilter(String timestamp) {
			this.timestamp = timestamp;
		}

		@Override
		public boolean accept(File dir, String name) {
			// Both checks must pass: with timestamp "0930", "bomc-web1-0930.binlog" is accepted,
			// while "web1-0930.binlog" and "bomc-web1-0931.binlog" are not.
			if(!name.startsWith("bomc-")) {
				return false;
			}
			
			if(name.endsWith(timestamp + ".binlog")) {
				return true;
			}
			
			return false;
		}
	}
	
	public static void main(String[] args) throws Exception
	{
		// Arguments are positional, so the count is checked before indexing; a non-numeric port
		// still fails in parseInt.
		if(args.length != 9) {
			throw new IllegalArgumentException("Usage: " + UploadWorker.class.getName() + " ip port useSftp username password bashPath localDir remoteDir timestamp");
		}
		
		String ip = args[0];
		int port =  Integer.parseInt(args[1]);
		boolean useSftp = Boolean.parseBoolean(args[2]);
		String username = args[3];
		String password = args[4];
		String basePath = args[5];
		String localDir = args[6];
		String remoteDir = args[7];
		String timestamp = args[8];
		
		// The six-character prefix is cut off and only the rest is decrypted.
		if (password.startsWith("{3DES}")) {
			password = TripleDES.decrypt(password.substring(6));
		}
		
		LOG.info("ip: " + ip);
		LOG.info("port: " + port);
		LOG.info("usersftp: " + useSftp);
		LOG.info("username: " + username);
		LOG.info("basepath: " + basePath);
		LOG.info("localdir: " + localDir);
		LOG.info("remoteDir: " + remoteDir);
		LOG.info("timestamp: " + timestamp);

		FtpSite ftpSite = new FtpSite();
		
		ftpSite.setIp(ip);
		ftpSite.setPort(port);
		ftpSite.setUsername(username);
		ftpSite.setPassword(password);
		ftpSite.setUseSftp(useSftp);
		ftpSite.setBasePath(basePath);
		
		File localDirFile = new File(localDir);
		File[] files = localDirFile.listFiles(new LogFilter(timestamp));
		// listFiles returns null when localDir is not a directory or cannot be read; an empty
		// array just uploads nothing.
		if (files == null) {
			throw new IllegalArgumentException("localDir is not a directory: " + localDir);
		}

		for (File file : files) {
			String localFilePath = file.getAbsolutePath();
			
			String remoteFilePath = FilenameUtils.concat(remoteDir, file.getName());
			FileInputStream fis = new FileInputStream(localFilePath);
			// A client is requested from the factory for every file, all with the same FtpSite
			// settings.
			IFTPClient client = FTPClientFactory.getInstance(ftpSite);
			// FilenameUtils.concat uses the local separator, so backslashes are turned into
			// slashes for the remote server.
			remoteFilePath = StringUtils.replace(remoteFilePath, "\\", "/");
			boolean success = client.uploadFile(fis, remoteFilePath);
			// A failed upload is only logged, and the loop goes on to the next file.
			LOG.info("upload " + localFilePath + " to "  + remoteFilePath + ", success: " + success);
		}
		
	}
	
}
