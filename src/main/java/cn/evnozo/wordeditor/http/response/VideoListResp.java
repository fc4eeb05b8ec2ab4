/*
 * One page of videos under rows. Each is a RowsBean of string fields read through getters.
 */
package cn.evnozo.wordeditor.http.response;

import java.util.List;

/**
 * A page of the videos of a category.
 */
public class VideoListResp {
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean {
        private String categoryId;
        private String title;
        private String link;
        private String coverImage;
        private String author;
        private String sourceLink;
        /**
         * upVote and duration are strings, so a count or a length arrives as text and must be
         * parsed before any arithmetic.
         */
        private String upVote;
        private String duration;

        public String getCategoryId() {
            return categoryId;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Only title, author and sourceLink have setters, so just those three can be rewritten
         * after parsing; the other fields keep the received values.
         */
        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getSourceLink() {
            return sourceLink;
        }

        public void setSourceLink(String sourceLink) {
            this.sourceLink = sourceLink;
        }

        public String getUpVote() {
            return upVote;
        }

        public String getDuration() {
            return duration;
        }
    }
}
