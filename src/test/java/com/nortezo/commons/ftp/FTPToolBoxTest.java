package com.nortezo.commons.ftp;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs FTPToolBox against a real FTP server on this machine, on the default port 21 that
 * FTPToolBox always connects to.
 */
public class FTPToolBoxTest {

	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	private FtpServer _server;

	@Before
	public void startServer() throws Exception {
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("127.0.0.1");
		listenerFactory.setPort(21);
		serverFactory.addListener("default", listenerFactory.createListener());

		UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName("tester");
		user.setPassword("secret");
		user.setHomeDirectory(_folder.newFolder("home").getPath());
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		userManager.save(user);
		serverFactory.setUserManager(userManager);

		_server = serverFactory.createServer();
		_server.start();
	}

	@After
	public void stopServer() {
		_server.stop();
	}

	@Test
	public void uploadListAndDownload() throws Exception {
		File local = _folder.newFile("report.txt");
		Files.write(local.toPath(), "第一行\nline two\n".getBytes("UTF-8"));
		FTPToolBox toolBox = new FTPToolBox("127.0.0.1", "tester", "secret");

		assertTrue(toolBox.upload("inbox", local.getPath()));
		assertArrayEquals(new String[] { "report.txt" }, toolBox.getFileNames("inbox"));

		File saved = new File(_folder.getRoot(), "new/folder/copy.txt");
		assertTrue(toolBox.download("inbox", saved.getPath(), "report.txt"));
		assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void rejectedLoginFails() throws Exception {
		FTPToolBox toolBox = new FTPToolBox("127.0.0.1", "tester", "wrong");
		try {
			toolBox.getFileNames(null);
			fail();
		} catch (RuntimeException e) {
			assertEquals("服务器状态异常", e.getCause().getMessage());
		}
	}

	@Test
	public void missingLocalFileIsNotUploaded() throws Exception {
		FTPToolBox toolBox = new FTPToolBox("127.0.0.1", "tester", "secret");
		try {
			toolBox.upload("inbox", new File(_folder.getRoot(), "absent.txt").getPath());
			fail();
		} catch (RuntimeException e) {
		}
	}
}
