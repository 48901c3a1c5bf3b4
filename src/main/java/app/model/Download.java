package app.model;

import java.io.Serializable;

/**
 * Timestamp defaults to 0 until set; name and path stay null until their setters run.
 */
public class Download implements Serializable {
    String  name,path;
    long timestamp;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setPath(String path) {

        this.path = path;
    }

    public String getPath() {

        return path;
    }

    public void setName(String name) {

        this.name = name;
    }

    public String getName() {

        return name;
    }
}
