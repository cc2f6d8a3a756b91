package com.pelledor.healthscreen.bean;

import java.util.List;

/**
 * uploadFiles answer: the URLs of the stored files, in upload order.
 */
public class ImagesBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One stored file.
     */
    public static class ListBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
