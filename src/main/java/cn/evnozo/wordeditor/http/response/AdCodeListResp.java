/*
 * Response shape with a single data object, RowsBean, which pairs a category id with its list of
 * item entries; ItemsBean is one entry. Every field is a string read through a getter, so values
 * such as views and duration stay as text.
 */
package cn.evnozo.wordeditor.http.response;

import java.util.List;

/**
 * The courses of a code: the category (itemsId) and its items.
 */
public class AdCodeListResp {
    private RowsBean data;

    public RowsBean getData() {
        return data;
    }

    public static class RowsBean {
        private String itemsId;
        private List<ItemsBean> dataList;

        public String getItemsId() {
            return itemsId;
        }

        public List<ItemsBean> getDataList() {
            return dataList;
        }

        public static class ItemsBean {
            private String title;
            private String views;
            private String duration;
            private String coverImage;
            /**
             * Each item carries an itemsId of its own, separate from the one on RowsBean; nothing
             * here checks that the two match.
             */
            private String itemsId;
            private String link;
            private String author;
            private String sourceLink;

            public String getTitle() {
                return title;
            }

            public String getViews() {
                return views;
            }

            public String getDuration() {
                return duration;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public String getItemsId() {
                return itemsId;
            }

            public String getLink() {
                return link;
            }

            public String getAuthor() {
                return author;
            }

            public String getSourceLink() {
                return sourceLink;
            }
        }
    }
}
