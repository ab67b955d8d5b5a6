package com.ZenmeBex;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks the video zips that VideoActivity copies out of the assets.
 */
public class XZip {

	/**
	 * Unpacks every entry of zipFile into folder outPath and returns the bytes unpacked. The
	 * callers pass the zip's own folder as workPath; unpacking needs no other folder.
	 */
	public static long unzip(String zipFile, String outPath, String workPath) throws Exception {
		long total = 0;
		byte[] buffer = new byte[8192];
		ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
		try {
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				File target = new File(outPath, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(target);
				try {
					int n;
					while ((n = zin.read(buffer)) > 0) {
						out.write(buffer, 0, n);
						total += n;
					}
				} finally {
					out.close();
				}
			}
		} finally {
			zin.close();
		}
		return total;
	}
}
