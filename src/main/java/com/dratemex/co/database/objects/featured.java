/*
 * A featured entry mapped to and from the database through the empty constructor and the
 * getter/setter pairs. The underscore names content_id and content_type are also the stored field
 * names, because the mapper derives each name from its getter.
 */
package com.dratemex.co.database.objects;

/**
 * A featured item under "featured": the movie it points to, its kind, image url and title.
 */
public class featured {

    private String content_id;
    private String content_type;
    private String url;
    private String title;

    /**
     * Required for reflection-based mapping; keep it when adding constructors.
     */
    public featured() {}

    public featured(String content_id, String content_type, String url, String title) {
        this.content_id = content_id;
        this.content_type = content_type;
        this.url = url;
        this.title = title;
    }

    /**
     * Leaves content_type null; its argument order, title before url, differs from the
     * four-argument constructor, which takes url before title.
     */
    public featured(String content_id, String title, String url) {
        this.content_id = content_id;
        this.title = title;
        this.url = url;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
