/*
 * Reads and writes whole text files in the JSON cache folder. readFile throws an IOException when
 * the file is absent. saveToSD creates the folder first and replaces any earlier file of that
 * name.
 */
package com.qualerel.xiaomiscenery.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Cache files under Utilities.JSON_FILE_ROOT, in UTF-8.
 */
public class FileTools {

	public static String readFile(String fileName) throws IOException {
		InputStream in = new FileInputStream(new File(Utilities.JSON_FILE_ROOT, fileName));
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			// Decoding once, after every byte is in, keeps a multi-byte UTF-8 character intact
			// when it straddles two 4096-byte reads.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	public static void saveToSD(String fileName, String data) throws IOException {
		File root = new File(Utilities.JSON_FILE_ROOT);
		// This covers the case where CheckFileRoot has not run or the folder was removed; when the
		// folder already exists, the call just returns false.
		root.mkdirs();
		OutputStream out = new FileOutputStream(new File(root, fileName));
		try {
			out.write(data.getBytes("UTF-8"));
		} finally {
			out.close();
		}
	}
}
