package com.jh.persistence.file;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Stand-in for the platform's file helper. */
public class FileUtil {
    /** Copies a file over another (creating its folder): 1 when done, 0 without a source, -1 on an error. */
    public static int copyFile(String from, String to) {
        File source = new File(from);
        if (!source.isFile()) {
            return 0;
        }
        try {
            File target = new File(to);
            target.getParentFile().mkdirs();
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return 1;
        } catch (Exception e) {
            return -1;
        }
    }
}
