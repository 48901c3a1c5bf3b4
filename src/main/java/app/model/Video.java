/*
 * Serializable holder for one video's id, thumbnail, name, url and owning category id, all null
 * until set. CategoryActivity copies each of these fields into intent extras when a video is
 * tapped, so a field that was never set travels as a null extra.
 */
package app.model;

import java.io.Serializable;

public class Video implements Serializable {

    String videoId, thumb, name, url, categoryId;


    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getThumb() {

        return thumb;
    }

    public void setThumb(String thumb) {

        this.thumb = thumb;
    }

    public String getName() {

        return name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public String getUrl() {

        return url;
    }

    public void setUrl(String url) {

        this.url = url;
    }

}
