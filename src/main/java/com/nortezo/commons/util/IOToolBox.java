/*
 * Makes sure a file exists on disk by creating its parent folders first; the path is made absolute
 * so a bare file name still has a parent folder.
 */
package com.nortezo.commons.util;

import java.io.File;
import java.io.IOException;

/**
 * File system helpers.
 */
public class IOToolBox {

	/**
	 * Makes the missing parent folders of the file, then the file itself if it does not exist.
	 *
	 * @param p_file the file to make.
	 * @throws IOException if a folder or the file cannot be made.
	 */
	public static void ensureFileAndPathExist(File p_file) throws IOException {
		// mkdirs does nothing when the folders are there; createNewFile throws when they could not
		// be made.
		p_file.getAbsoluteFile().getParentFile().mkdirs();
		// Returns false and leaves an existing file untouched, so repeated calls keep its content.
		p_file.createNewFile();
	}
}
