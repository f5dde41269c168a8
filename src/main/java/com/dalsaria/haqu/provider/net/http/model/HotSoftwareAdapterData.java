/*
 * Holds three categories of software, each already split into pages: an outer list of pages, each
 * page a list of entries. getTypeList picks a category by number (0, 1, 2 for A, B, C) and returns
 * the whole page that contains a given app id, so a caller can find which displayed page an event
 * belongs to.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.util.List;

public class HotSoftwareAdapterData {

    private List<List<HotSoftwareBean.SoftwareBean>> softwareListA;
    private List<List<HotSoftwareBean.SoftwareBean>> softwareListB;
    private List<List<HotSoftwareBean.SoftwareBean>> softwareListC;

    public List<List<HotSoftwareBean.SoftwareBean>> getSoftwareListA() {
        return softwareListA;
    }

    public void setSoftwareListA(List<List<HotSoftwareBean.SoftwareBean>> softwareListA) {
        this.softwareListA = softwareListA;
    }

    public List<List<HotSoftwareBean.SoftwareBean>> getSoftwareListB() {
        return softwareListB;
    }

    public void setSoftwareListB(List<List<HotSoftwareBean.SoftwareBean>> softwareListB) {
        this.softwareListB = softwareListB;
    }

    public List<List<HotSoftwareBean.SoftwareBean>> getSoftwareListC() {
        return softwareListC;
    }

    public void setSoftwareListC(List<List<HotSoftwareBean.SoftwareBean>> softwareListC) {
        this.softwareListC = softwareListC;
    }


    /**
     * Any type other than 0, 1 or 2 returns null. Example: type 1 with id "42" scans softwareListB
     * and returns the first page holding an entry whose appid equals "42".
     */
    public List<HotSoftwareBean.SoftwareBean> getTypeList(int type, String apkIdentifier) {
        List<HotSoftwareBean.SoftwareBean> list = null;
        switch (type) {
            case 0:
                list = checkId(softwareListA, apkIdentifier);
                break;
            case 1:
                list = checkId(softwareListB, apkIdentifier);
                break;
            case 2:
                list = checkId(softwareListC, apkIdentifier);
                break;
        }
        return list;
    }

    /**
     * Pages are scanned in order and the first page with a match wins, so a duplicate id on a
     * later page is never reached. If nothing matches, the result is null. A null category list or
     * a null apkIdentifier throws NullPointerException.
     */
    private List<HotSoftwareBean.SoftwareBean> checkId(List<List<HotSoftwareBean.SoftwareBean>> softwareListA, String apkIdentifier) {
        for (int i = 0; i < softwareListA.size(); i++) {
            List<HotSoftwareBean.SoftwareBean> softwareBeans = softwareListA.get(i);
            for (int j = 0; j < softwareBeans.size(); j++) {
                if (apkIdentifier.equals(softwareBeans.get(j).getAppid())) {
                    return softwareBeans;
                }
            }
        }
        return null;
    }
}
