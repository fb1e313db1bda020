// Stand-in for zip4j's ZipFile (net.lingala.zip4j:zip4j, not in the pom yet): the call DownloadDialog makes when the
// first unzip fails, extractFile(name, destination), done with java.util.zip.
package net.lingala.zip4j;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipFile {
    private final File zipFile;

    public ZipFile(String zipFile) { this.zipFile = new File(zipFile); }

    public void extractFile(String fileName, String destinationPath) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !e.getName().equals(fileName)) continue;
                File out = new File(destinationPath, fileName);
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                }
                return;
            }
        }
        throw new FileNotFoundException(fileName + " not in " + zipFile);
    }
}
