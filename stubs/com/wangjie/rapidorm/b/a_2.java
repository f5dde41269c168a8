// Small replacement of RapidORM (not served): a small ORM over Android SQLite.
package com.wangjie.rapidorm.b;

/**
 * Small replacement of RapidORM's debug switch: when a is true the SQL run is logged.
 */
public class a_2 {
    public static boolean a;
}
