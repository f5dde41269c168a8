/*
 * Serializable holder that pairs a type code and a title with a list of videos.
 */
package com.dalsaria.haqu.bean;

import java.io.Serializable;
import java.util.List;

public class HomeAdapterData implements Serializable {
    public int type;
    public String title;    //标题
    public List<VideoItemBean> items;
}
