/*
 * Pairs a key-sorted String parameter map with a set of AnalyzeBean records.
 */
package com.dalsaria.haqu.bean;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeMap;

public class AnalyzeData implements Serializable {
    public TreeMap<String, String> publicParams;
    public Set<AnalyzeBean> data;
}
