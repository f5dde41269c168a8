/*
 * Base class for view models; it holds one data model that is fixed at construction.
 */
package com.dalsaria.zenith.library.provider.bll.vm;

/**
 * 视图模型的基类：包装一个数据模型
 */
public class ZenithVM<T> {

    private T model;

    public ZenithVM(T model) {
        this.model = model;
    }

    public T getModel() {
        return model;
    }
}
