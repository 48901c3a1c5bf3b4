/*
 * Serializable holder for a category's id, name and url strings, each null until its setter runs.
 * The fields are package-private, so other classes in app.model can read them without the getters.
 */
package app.model;

import java.io.Serializable;

public class Category implements Serializable {
    String id, name, url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void resetThumb(String thumb) {
        // Keeps nothing; the tile shows the image at url.
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }


}
