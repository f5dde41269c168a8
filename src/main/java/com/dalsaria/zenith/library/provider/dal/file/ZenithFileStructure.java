/*
 * Names one folder inside the user's file area; the file accessor joins this name to the user
 * folder to build paths.
 */
package com.dalsaria.zenith.library.provider.dal.file;

/**
 * 用户文件区下的一个文件夹
 */
public class ZenithFileStructure {

    private final String dirName;

    public ZenithFileStructure(String dirName) {
        this.dirName = dirName;
    }

    public String getDirName() {
        return dirName;
    }
}
