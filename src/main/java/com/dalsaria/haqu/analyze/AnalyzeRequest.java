/*
 * Serializable payload pairing sorted public parameters with a set of AnalyzeBean entries.
 */
package com.dalsaria.haqu.analyze;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeMap;

public class AnalyzeRequest implements Serializable{
    public TreeMap<String,String> publicParams;
    public Set<AnalyzeBean> data;
}
