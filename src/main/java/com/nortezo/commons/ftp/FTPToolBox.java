package com.nortezo.commons.ftp;

import com.nortezo.commons.util.IOToolBox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FTPToolBox {
	private String serverIp = null;
	private String userName = null;
	private String password = null;
	private String encode = "UTF-8";

	public FTPToolBox() {
	}

	public FTPToolBox(String serverIp, String userName, String password) {
		this.serverIp = serverIp;
		this.userName = userName;
		this.password = password;
	}

	public boolean upload(String ftpPath, String uploadFilePath) {
		boolean success = false;
		// A missing local file throws instead of returning false.
		if (!isExistFile(uploadFilePath))
			throw new RuntimeException("没有找到要上传的文件");

		FTPClient ftpClient = null;
		FileInputStream fis = null;
		File file = null;
		try {
			ftpClient = connectFTP();
			if (ftpPath != null) {
				// Each level of the path is made in turn. The makeDirectory result is ignored, so an
				// existing directory does not stop the upload, but a folder that can't be entered does.
				String folder = "";
				for (String name : ftpPath.split("/")) {
					folder += name;
					ftpClient.makeDirectory(folder);
					folder += "/";
				}
				if (!ftpClient.changeWorkingDirectory(ftpPath))
					return false;
			}
			ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
			file = new File(uploadFilePath);
			fis = new FileInputStream(file);
			ftpClient.setBufferSize(fis.available());
			// Stored under the local file's bare name in the current remote directory. False means
			// the server refused, while I/O errors are rethrown.
			success = ftpClient.storeFile(file.getName(), fis);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			try {
				if (fis != null)
					fis.close();
				if ((ftpClient != null) && (ftpClient.isConnected()))
					ftpClient.disconnect();
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		return success;
	}

	public boolean download(String ftpPath, String savePath, String fileName) {
		boolean success = false;
		FTPClient ftpClient = null;
		FileOutputStream fos = null;
		try {
			ftpClient = connectFTP();
			if (ftpPath != null) {
				if (!ftpClient.changeWorkingDirectory(ftpPath))
					return false;
			} else {
				ftpClient.changeWorkingDirectory(".");
			}
			// listNames returns null or an empty list when nothing matches, so a missing remote file
			// returns false without creating the local file.
			if (!ArrayUtils.isEmpty(ftpClient.listNames(fileName))) {
				File file = new File(savePath);
				IOToolBox.ensureFileAndPathExist(file);
				fos = new FileOutputStream(file);
				ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
				try {
					success = ftpClient.retrieveFile(fileName, fos);
				} catch (Exception e) {
					success = false;
					System.out.println(fileName + "下载失败:" + e.getMessage());
					e.printStackTrace();
				}
				// Up to two retries follow, each after abort() and on the local file written anew,
				// giving at most three attempts.
				if (!success) {
					try {
						ftpClient.abort();
						fos.close();
						fos = new FileOutputStream(file);
						System.out.println("重试第1次...");
						success = ftpClient.retrieveFile(fileName, fos);
					} catch (Exception e) {
						success = false;
						System.out.println(fileName + "下载失败:" + e.getMessage());
					}
				}
				if (!success) {
					try {
						ftpClient.abort();
						fos.close();
						fos = new FileOutputStream(file);
						System.out.println("重试第2次...");
						success = ftpClient.retrieveFile(fileName, fos);
					} catch (Exception e) {
						success = false;
						System.out.println(fileName + "下载失败:" + e.getMessage());
					}
				}
				System.out.println("download:" + fileName + "=" + success);
				fos.close();
				ftpClient.logout();
			}
		} catch (Exception ee) {
			success = false;
			ee.printStackTrace();
			throw new RuntimeException(ee);
		} finally {
			try {
				if (fos != null)
					fos.close();
				if ((ftpClient != null) && (ftpClient.isConnected()))
					ftpClient.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return success;
	}

	/**
	 * Returns null if the server gives no listing or basePath can't be entered. A null basePath
	 * lists the login directory.
	 */
	public String[] getFileNames(String basePath) {
		FTPClient ftpClient = null;
		String[] fileNames = null;
		try {
			ftpClient = connectFTP();
			if (basePath != null && !ftpClient.changeWorkingDirectory(basePath))
				return null;
			fileNames = ftpClient.listNames();
			ftpClient.logout();
		} catch (Exception ee) {
			ee.printStackTrace();
			throw new RuntimeException(ee);
		} finally {
			try {
				if ((ftpClient != null) && (ftpClient.isConnected()))
					ftpClient.disconnect();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return fileNames;
	}

	/**
	 * Opens a fresh connection per call in passive mode. The control encoding is set before
	 * connecting, since the connection reads and writes with it. The reply code checked here is the
	 * login's, since passive mode sends no command, so a rejected login fails with IOException.
	 */
	private FTPClient connectFTP() throws Exception {
		FTPClient ftpClient = new FTPClient();
		ftpClient.setControlEncoding(this.encode);
		ftpClient.connect(this.serverIp);
		ftpClient.login(this.userName, this.password);
		ftpClient.enterLocalPassiveMode();
		int reply = ftpClient.getReplyCode();
		if (!FTPReply.isPositiveCompletion(reply)) {
			ftpClient.disconnect();
			throw new IOException("服务器状态异常");
		}
		return ftpClient;
	}

	private boolean isExistFile(String filePath) {
		File file = new File(filePath);
		return file.exists();
	}

	public String getServerIp() {
		return this.serverIp;
	}

	public void setServerIp(String serverIp) {
		this.serverIp = serverIp;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getPassword() {
		return this.password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getEncode() {
		return this.encode;
	}

	public void setEncode(String encode) {
		this.encode = encode;
	}
}
