package dorlefen.dev.utils;

import android.app.Activity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts a zip archive from the app's assets into a directory on disk.
 */
public class UnzipUtility {
    /**
     * Size of the buffer to read/write data
     */
    private static final int BUFFER_SIZE = 4096;
    /**
     * Extracts a zip file from the assets to a destination directory.
     *
     * @param assetZipFile    String
     * @param destinationPath String
     * @param activity        Activity
     * @throws IOException
     */
    public void unzip(String assetZipFile, String destinationPath, Activity activity)
            throws IOException {
        File destinationDirectory = new File(destinationPath);
        if (!destinationDirectory.exists()) {
            // mkdir creates only the last path segment, so the parent must already exist.
            destinationDirectory.mkdir();
        }

        ZipInputStream zipIn = new ZipInputStream(activity.getAssets().open(assetZipFile));
        try {
            ZipEntry entry = zipIn.getNextEntry();

            while (entry != null) {
                // The entry name is appended as-is, so destinationPath must end with a separator.
                // For example, "/x/out/" + "a.txt".
                String filePath = destinationPath + entry.getName();
                if (!entry.isDirectory()) {
                    extractFile(zipIn, filePath);
                } else {
                    File dir = new File(filePath);
                    // A directory is created only when the archive lists it as its own entry. Files
                    // in unlisted directories need those directories to exist already.
                    dir.mkdir();
                }
                // Skips any unread remainder so that getNextEntry starts at the next header.
                zipIn.closeEntry();
                entry = zipIn.getNextEntry();
            }
        } finally {
            zipIn.close();
        }
    }

    /**
     * Extracts a zip entry (file entry).
     *
     * @param zipIn    ZipInputStream
     * @param filePath String
     * @throws IOException
     */
    private void extractFile(ZipInputStream zipIn, String filePath) throws IOException {
        // Overwrites any existing file at filePath.
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(filePath));
        byte[] bytesIn = new byte[BUFFER_SIZE];
        int read = 0;
        // -1 means the end of the current entry, not of the whole archive.
        try {
            while ((read = zipIn.read(bytesIn)) != -1) {
                bos.write(bytesIn, 0, read);
            }
        } finally {
            bos.close();
        }
    }
}
