package com.pelronix.tips.dao;

/**
 * A tip post as it is stored on the device; Post(PostEntity) copies every field.
 */
public class PostEntity {
    public int postId = -1;
    public String md5Sign;
    public String title;
    public String excerpt;
    public String link;
    public String mediumImageUrl;
    public String coverUrl;
    public String videoImageUrl;
    public int liked;
    public String rawJson;
}
