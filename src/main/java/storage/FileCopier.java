package storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copy helper.
 */
public class FileCopier {

    /**
     * Copies srcFile into destDir under the same name, creating destDir when it is missing.
     */
    public static void copyToDirectory(File srcFile, File destDir) throws IOException {
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException("Cannot create " + destDir);
        }
        File destFile = new File(destDir, srcFile.getName());
        InputStream input = new FileInputStream(srcFile);
        try {
            OutputStream output = new FileOutputStream(destFile);
            try {
                byte[] data = new byte[8192];
                int read;
                while ((read = input.read(data)) != -1) {
                    output.write(data, 0, read);
                }
            } finally {
                output.close();
            }
        } finally {
            input.close();
        }
        destFile.setLastModified(srcFile.lastModified());
    }
}
