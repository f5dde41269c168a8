package com.dalsaria.haqu.provider.net.http.model;

import java.io.Serializable;

/**
 * 从接口中获取
 */
public class HaQuTvBaseBean implements Serializable {
}
