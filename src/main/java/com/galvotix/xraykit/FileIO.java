/*
 * Declares path-string file operations: delete, list, create directories, and read or write text.
 */
package com.galvotix.xraykit;

import java.util.List;

public interface FileIO {
    boolean delete(String path);

    List<String> listFiles(String path);

    boolean mkdirs(String path);

    String readText(String path);

    void writeText(String path, String text);
}
