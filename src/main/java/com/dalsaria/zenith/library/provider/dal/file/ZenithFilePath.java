/*
 * Holder for nested path-definition classes; App only has a private constructor.
 */
package com.dalsaria.zenith.library.provider.dal.file;

public final class ZenithFilePath {
  /**
   * 应用模块定义
   */
  public static final class App {
    private App() {
    }
  }
}
