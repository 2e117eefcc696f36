/*
 * Runs UploadWorker.main end to end against embedded Apache FtpServer and Apache MINA SSHD servers
 * on free loopback ports. The nine arguments are host, port, SFTP flag, user, password, base path,
 * local directory, remote directory and a time tag. The tests expect only bomc-*-<tag>.binlog
 * files to be sent, under their own names, and a wrong argument count to raise
 * IllegalArgumentException with a usage message.
 */
package com.sylaza.trace.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.io.FileUtils;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UploadWorkerTest
{
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** 本地目录: 两个 T 时刻的 bomc- 文件, 一个其他时刻的, 一个不以 bomc- 开头的 */
    private String localDir() throws Exception
    {
        File local = folder.newFolder("local");
        // Only bomc-app-T and bomc-web-T match both the bomc- prefix and tag T: bomc-app-U has
        // another tag and web-T lacks the prefix. Each file's content is its own name, so the
        // tests can tell which file arrived.
        for (String name : new String[] {"bomc-app-T.binlog", "bomc-web-T.binlog", "bomc-app-U.binlog", "web-T.binlog"}) {
            FileUtils.writeStringToFile(new File(local, name), name, "UTF-8");
        }
        return local.getPath();
    }

    @Test
    public void uploadsMatchingFilesOverFtp() throws Exception
    {
        File home = folder.newFolder("home");
        // The remote target directory is created up front, so the tests do not depend on the
        // worker creating it.
        new File(home, "logs").mkdir();
        BaseUser user = new BaseUser();
        user.setName("trace");
        user.setPassword("secret");
        user.setHomeDirectory(home.getPath());
        // Without WritePermission the user could log in but could not store files.
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        FtpServerFactory serverFactory = new FtpServerFactory();
        serverFactory.setUserManager(new PropertiesUserManagerFactory().createUserManager());
        serverFactory.getUserManager().save(user);
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        // Port 0 lets the system pick a free port, which is read back from the listener once the
        // server has started.
        listenerFactory.setPort(0);
        serverFactory.addListener("default", listenerFactory.createListener());
        FtpServer server = serverFactory.createServer();
        server.start();
        try {
            int port = ((Listener) serverFactory.getListener("default")).getPort();
            UploadWorker.main(new String[] {"127.0.0.1", String.valueOf(port), "false", "trace", "secret", "/",
                    localDir(), "logs", "T"});
        } finally {
            server.stop();
        }
        String[] uploaded = new File(home, "logs").list();
        Arrays.sort(uploaded);
        // Base path / plus remote directory logs resolves to home/logs, where exactly the two
        // matching files must appear.
        assertArrayEquals(new String[] {"bomc-app-T.binlog", "bomc-web-T.binlog"}, uploaded);
        assertEquals("bomc-web-T.binlog", FileUtils.readFileToString(new File(home, "logs/bomc-web-T.binlog"), "UTF-8"));
    }

    @Test
    public void uploadsOverSftpWithTripleDesPassword() throws Exception
    {
        File home = folder.newFolder("home");
        new File(home, "logs/in").mkdirs();
        SshServer sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(0);
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        // Any user name is accepted but only one password, so the login succeeds only if the
        // worker turns the {3DES}-prefixed argument into that password.
        sshd.setPasswordAuthenticator((username, password, session) -> "secret".equals(password));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // Roots the SFTP view at home, so base path /logs with remote directory in resolves to
        // home/logs/in.
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(home.toPath()));
        sshd.start();
        try {
            UploadWorker.main(new String[] {"127.0.0.1", String.valueOf(sshd.getPort()), "true", "trace",
                    "{3DES}pmTCmCbQPjY=", "/logs", localDir(), "in", "T"});
        } finally {
            sshd.stop();
        }
        assertEquals("bomc-app-T.binlog", FileUtils.readFileToString(new File(home, "logs/in/bomc-app-T.binlog"), "UTF-8"));
        assertTrue(new File(home, "logs/in/bomc-web-T.binlog").exists());
    }

    @Test
    public void wrongArgumentCountShowsUsage() throws Exception
    {
        try {
            // Passes two arguments instead of nine; fail() is reached only if main returns
            // normally.
            UploadWorker.main(new String[] {"127.0.0.1", "21"});
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("Usage: "));
        }
    }
}
