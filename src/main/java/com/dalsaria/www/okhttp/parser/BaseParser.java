/*
 * Declares the single step that turns response text into an entity.
 */
package com.dalsaria.www.okhttp.parser;

/**
 * 描述：把响应文本解析成实体，解析失败返回null或抛出异常，请求将按失败处理
 */
public abstract class BaseParser<T> {

    public abstract T parse(String response) throws Exception;
}
