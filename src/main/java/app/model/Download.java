package app.model;

import java.io.Serializable;

/**
 * Id defaults to 0 until set; path and title stay null until their setters run.
 */
public class Download implements Serializable {
    String  path,title;
    long id;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {

        this.title = title;
    }

    public String getTitle() {

        return title;
    }

    public void setPath(String path) {

        this.path = path;
    }

    public String getPath() {

        return path;
    }
}
