/*
 * Starts an embedded Apache FtpServer before each test, with one writable user whose home is a
 * temporary folder. Each test drives FTPToolBox uploads, listings and downloads through that
 * server and checks the files on disk. A ftplet can break off one download partway, to exercise
 * the retry path. The server is stopped after each test so the fixed port is free for the next
 * one.
 */
package com.nortezo.commons.ftp;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.DefaultFtpReply;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpletResult;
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

	/**
	 * Deleted after each test; holds both the user's home folder and the local files.
	 */
	@Rule
	public TemporaryFolder _folder = new TemporaryFolder();

	private FtpServer _server;

	/** When set, the next download sends part of the file and is then broken off. */
	private volatile boolean _breakNextDownload;

	@Before
	public void startServer() throws Exception {
		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		// Binds to the loopback interface only.
		listenerFactory.setServerAddress("127.0.0.1");
		listenerFactory.setPort(21);
		serverFactory.addListener("default", listenerFactory.createListener());

		UserManager userManager = new PropertiesUserManagerFactory().createUserManager();
		BaseUser user = new BaseUser();
		user.setName("tester");
		user.setPassword("secret");
		user.setHomeDirectory(_folder.newFolder("home").getPath());
		// Write permission lets uploads store files and make folders.
		user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
		userManager.save(user);
		serverFactory.setUserManager(userManager);
		Map<String, Ftplet> ftplets = new HashMap<String, Ftplet>();
		ftplets.put("breaker", new DefaultFtplet() {
			@Override
			public FtpletResult onDownloadStart(FtpSession p_session, FtpRequest p_request) throws IOException {
				// DEFAULT lets the server run its normal download.
				if (!_breakNextDownload)
					return FtpletResult.DEFAULT;
				// Cleared before sending, so the client's retry receives the whole file.
				_breakNextDownload = false;
				try {
					// A 150 reply, part of the data, a closed data connection and then a 426 reply
					// imitate a transfer cut off midway.
					p_session.write(new DefaultFtpReply(150, "Sending"));
					p_session.getDataConnection().openConnection().transferToClient(p_session, "part");
					p_session.getDataConnection().closeDataConnection();
					p_session.write(new DefaultFtpReply(426, "Broken off"));
				} catch (Exception e) {
					throw new IOException(e);
				}
				// SKIP stops the server from running its own download handling, which would send a
				// second reply.
				return FtpletResult.SKIP;
			}
		});
		serverFactory.setFtplets(ftplets);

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
		// Mixed non-ASCII and ASCII lines check that the download is byte-for-byte, with no text
		// conversion.
		Files.write(local.toPath(), "第一行\nline two\n".getBytes("UTF-8"));
		FTPToolBox toolBox = new FTPToolBox("127.0.0.1", "tester", "secret");

		assertTrue(toolBox.upload("inbox", local.getPath()));
		assertArrayEquals(new String[] { "report.txt" }, toolBox.getFileNames("inbox"));

		// The folders new/folder do not exist yet, so download must create them.
		File saved = new File(_folder.getRoot(), "new/folder/copy.txt");
		assertTrue(toolBox.download("inbox", saved.getPath(), "report.txt"));
		assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void uploadMakesEachFolderOfANestedPath() throws Exception {
		File local = _folder.newFile("report.txt");
		FTPToolBox toolBox = new FTPToolBox("127.0.0.1", "tester", "secret");
		// Each segment of the nested, non-ASCII remote path has to be created.
		assertTrue(toolBox.upload("收件箱/2024", local.getPath()));
		assertTrue(new File(_folder.getRoot(), "home/收件箱/2024/report.txt").exists());
	}

	@Test
	public void brokenOffDownloadIsRetriedIntoAFreshFile() throws Exception {
		FTPToolBox toolBox = new FTPToolBox("127.0.0.1", "tester", "secret");
		uploadReport(toolBox, "whole file");
		_breakNextDownload = true;
		File saved = new File(_folder.getRoot(), "copy.txt");
		// Null as the remote folder means the login folder, where uploadReport put the file. The
		// whole content expected here shows the retry wrote into a fresh file, not after the
		// broken-off part.
		assertTrue(toolBox.download(null, saved.getPath(), "report.txt"));
		assertEquals("whole file", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
	}

	@Test
	public void missingRemoteFolderOrFileGivesNothing() throws Exception {
		FTPToolBox toolBox = new FTPToolBox("127.0.0.1", "tester", "secret");
		File local = uploadReport(toolBox, "kept");
		// A missing folder gives null, not an empty array.
		assertNull(toolBox.getFileNames("absent"));
		assertFalse(toolBox.download("absent", new File(_folder.getRoot(), "copy.txt").getPath(), "report.txt"));
		// Downloading a missing file onto an existing local file returns false and leaves that
		// file as it was.
		assertFalse(toolBox.download(null, local.getPath(), "absent.txt"));
		assertEquals("kept", new String(Files.readAllBytes(local.toPath()), "UTF-8"));
	}

	/**
	 * Uploads a local report.txt holding the given text into the login folder.
	 */
	private File uploadReport(FTPToolBox p_toolBox, String p_text) throws Exception {
		// newFile throws if report.txt already exists, so this helper can run only once per test.
		File local = _folder.newFile("report.txt");
		Files.write(local.toPath(), p_text.getBytes("UTF-8"));
		assertTrue(p_toolBox.upload(null, local.getPath()));
		return local;
	}

	@Test
	public void rejectedLoginFails() throws Exception {
		// The password differs from the one saved for the user.
		FTPToolBox toolBox = new FTPToolBox("127.0.0.1", "tester", "wrong");
		try {
			toolBox.getFileNames(null);
			fail();
		} catch (RuntimeException e) {
			// The failure surfaces as a RuntimeException whose cause holds a fixed message.
			assertEquals("服务器状态异常", e.getCause().getMessage());
		}
	}

	@Test
	public void missingLocalFileIsNotUploaded() throws Exception {
		FTPToolBox toolBox = new FTPToolBox("127.0.0.1", "tester", "secret");
		try {
			// A missing local file makes upload throw rather than return false.
			toolBox.upload("inbox", new File(_folder.getRoot(), "absent.txt").getPath());
			fail();
		} catch (RuntimeException e) {
		}
	}
}
