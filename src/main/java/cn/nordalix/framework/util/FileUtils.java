/*
 * Copies files and computes their MD5, streaming 8 KB at a time so that file size doesn't bound
 * memory use. Both methods log I/O failures through AppConfig.logError and report them by return
 * value instead of throwing. getMd5 forwards to getFileMd5.
 */
package cn.nordalix.framework.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

    /**
     * Copies src over dst, creating dst's folders; false on failure.
     */
    public static boolean copyFile(String src, String dst) {
        File dstFile = new File(dst);
        // A bare file name has no parent folder to create. A failed mkdirs isn't checked here; it
        // shows up as the FileOutputStream failure below.
        if (dstFile.getParentFile() != null) {
            dstFile.getParentFile().mkdirs();
        }
        // FileOutputStream truncates an existing dst, so a copy that fails midway leaves a partial
        // dst behind.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dstFile)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            AppConfig.logError("copy " + src + " failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * The file's MD5 as 32 lower-case hex digits; null when it can't be read.
     */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x prints a byte as unsigned two-digit hex, so -1 becomes ff and 5 becomes 05;
                // the 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            AppConfig.logError("md5 of " + file + " failed: " + e.getMessage());
            return null;
        }
    }

    public static String getMd5(File file) {
        return getFileMd5(file);
    }
}
