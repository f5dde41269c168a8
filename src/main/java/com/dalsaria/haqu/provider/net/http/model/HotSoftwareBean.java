/*
 * Response model for the hot software data: a bg string plus three flat lists of entries. Each
 * SoftwareBean carries the server fields, all kept as strings. It also has four client-side
 * fields: type, page, state and progress. The activity sets or reads these to tie download events
 * to the row and page where an entry is shown. Every field is reached through plain getters and
 * setters with no checks.
 */
package com.dalsaria.haqu.provider.net.http.model;

import java.util.List;

public class HotSoftwareBean extends HaQuTvBaseBean {

    private String bg;
    /**
     * Each list is flat here and not yet split into pages.
     */
    private List<SoftwareBean> lista;
    private List<SoftwareBean> listb;
    private List<SoftwareBean> listc;

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public List<SoftwareBean> getLista() {
        return lista;
    }

    public void setLista(List<SoftwareBean> lista) {
        this.lista = lista;
    }

    public List<SoftwareBean> getListb() {
        return listb;
    }

    public void setListb(List<SoftwareBean> listb) {
        this.listb = listb;
    }

    public List<SoftwareBean> getListc() {
        return listc;
    }

    public void setListc(List<SoftwareBean> listc) {
        this.listc = listc;
    }

    /**
     * Numeric-looking server values such as appid, sizes and counts stay strings, so any
     * arithmetic or comparison must parse them first.
     */
    public static class SoftwareBean {
        private String lastapp;//最新应用
        /**
         * Used as the entry's key: HotSoftwareAdapterData compares it by string equality, and
         * HotSoftwareActivity parses it with Long.valueOf, so text that is not a number throws
         * NumberFormatException there.
         */
        private String appid;
        private String apptitle;
        private String appico;
        private String score;
        private String stitle;
        private String appsize;
        private String packname;
        private String downurl;
        private String reurl;
        private String dburl;//URL地址
        private String reurl2;
        private String md5v;
        private String md5time;
        private String content_length;//应用压缩包大小
        private String appver;//应用版本号
        private String appcode;
        private String view;
        private String downnum;//下载次数
        /**
         * Typed as Object, so it can hold a value of any type.
         */
        private Object tag;
        private String vod;

        //==================自定义字段===================================
        public int page;
        /**
         * Row number 0, 1 or 2. The activity uses it both to pick its page index and as the
         * adapter position to refresh, so other values never trigger a refresh.
         */
        public int type;
        /**
         * Written from ApkInfo.getStatus when a download event arrives; the activity treats 104 as
         * a failed download.
         */
        private int state;//下载状态
        /**
         * Written from ApkInfo.getProgress on the background scheduler of the activity's event
         * pipeline, then read on the main thread by the adapter.
         */
        private long progress;//下载进度

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * The page is the index of this entry's page within its row. The activity refreshes the
         * row only when this equals the page currently shown for that type. The field is public as
         * well, and the activity reads it directly.
         */
        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getState() {
            return state;
        }

        /**
         * Passed as a method reference in HotSoftwareActivity.createPageEvent, so its parameter
         * type must stay compatible with what ApkInfo.getStatus returns.
         */
        public void setState(int state) {
            this.state = state;
        }

        public long getProgress() {
            return progress;
        }

        public void setProgress(long progress) {
            this.progress = progress;
        }

        public String getView() {
            return view;
        }

        public void setView(String view) {
            this.view = view;
        }

        public String getMd5v() {
            return md5v;
        }

        public void setMd5v(String md5v) {
            this.md5v = md5v;
        }

        public String getMd5time() {
            return md5time;
        }

        public void setMd5time(String md5time) {
            this.md5time = md5time;
        }

        public String getContent_length() {
            return content_length;
        }

        public void setContent_length(String content_length) {
            this.content_length = content_length;
        }

        /**
         * Compared with ApkInfo ids in the activity's event lookup; an entry without an appid
         * cannot be matched to download events.
         */
        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getLastapp() {
            return lastapp;
        }

        public void setLastapp(String lastapp) {
            this.lastapp = lastapp;
        }

        public String getApptitle() {
            return apptitle;
        }

        public void setApptitle(String apptitle) {
            this.apptitle = apptitle;
        }

        public String getAppico() {
            return appico;
        }

        public void setAppico(String appico) {
            this.appico = appico;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getStitle() {
            return stitle;
        }

        public void setStitle(String stitle) {
            this.stitle = stitle;
        }

        public String getAppsize() {
            return appsize;
        }

        public void setAppsize(String appsize) {
            this.appsize = appsize;
        }

        public String getPackname() {
            return packname;
        }

        public void setPackname(String packname) {
            this.packname = packname;
        }

        public String getDownurl() {
            return downurl;
        }

        public void setDownurl(String downurl) {
            this.downurl = downurl;
        }

        public String getReurl() {
            return reurl;
        }

        public void setReurl(String reurl) {
            this.reurl = reurl;
        }

        public String getReurl2() {
            return reurl2;
        }

        public void setReurl2(String reurl2) {
            this.reurl2 = reurl2;
        }

        public String getDburl() {
            return dburl;
        }

        public void setDburl(String dburl) {
            this.dburl = dburl;
        }

        public String getAppver() {
            return appver;
        }

        public void setAppver(String appver) {
            this.appver = appver;
        }

        public String getAppcode() {
            return appcode;
        }

        public void setAppcode(String appcode) {
            this.appcode = appcode;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }

        public String getVod() {
            return vod;
        }

        public void setVod(String vod) {
            this.vod = vod;
        }

        public String getDownnum() {
            return downnum;
        }

        public void setDownnum(String downnum) {
            this.downnum = downnum;
        }
    }
}
