// Small replacement of RapidORM (not served): a small ORM over Android SQLite.
package com.wangjie.rapidorm.d;

/**
 * Small replacement of RapidORM's exception: a statement failed.
 */
public class a_2 extends Exception {
    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
