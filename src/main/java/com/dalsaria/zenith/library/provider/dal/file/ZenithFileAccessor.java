/*
 * Declares file operations over app storage: resolving the SD card path, a directory or a named
 * file for a ZenithFileStructure, deleting a file or a directory (with a flag for the directory
 * itself), and copying a file from one path to another.
 */
package com.dalsaria.zenith.library.provider.dal.file;

import android.content.Context;

import java.io.File;

public interface ZenithFileAccessor {

  /**
   * 硬盘路径
   */
  String getSDCardPath(Context context);

  /**
   * 获取文件夹
   */
  File getDir(ZenithFileStructure zenithFileStructure);

  /**
   * 获取文件
   */
  File getFile(ZenithFileStructure zenithFileStructure, String name);

  /**
   * 删除指定文件
   */
  boolean deleteFile(File file);

  /**
   * 删除指定文件夹
   */
  boolean deleteDir(File dir, boolean selfDelete);

  /**
   * 复制文件
   */
  boolean copyFile(String souceFilePath, String targetFilePath);
}
