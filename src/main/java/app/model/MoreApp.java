/*
 * Serializable holder for another app's name, icon and link strings. Each field starts as an empty
 * string rather than null, so a getter called before its setter returns "".
 */
package app.model;

import java.io.Serializable;

public class MoreApp implements Serializable {
    private String name="";
    private String icon="";
    private String link="";

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {

        return icon;
    }

    public void resetIcon(String icon) {
        // Leaves the stored icon unchanged.
    }

    public String getName() {
        return name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }
}
