package app.model;

import java.io.Serializable;

/**
 * Serializable so a category can travel in an Intent or Bundle; all three fields stay null until
 * their setters run.
 */
public class Category implements Serializable {
    String title, thumb, url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void resetThumb(String thumb) {
        // Leaves the stored thumb unchanged.
    }

    public String getUrl() {
        return url;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
