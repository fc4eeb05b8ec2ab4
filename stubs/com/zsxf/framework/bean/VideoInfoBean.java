package com.zsxf.framework.bean;

/**
 * Stand-in for the maker's SDK (com.zsxf.framework), written from the app's calls: a video of a category.
 */
public class VideoInfoBean {
    private String videoId;
    private String title;
    private String link;
    private String author;
    private String sourceLink;
    private String upVote;
    private String duration;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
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

    public String getUpVote() {
        return upVote;
    }

    public String getDuration() {
        return duration;
    }
}
