/*
 * Plain list-row value with content, last time, logo and name strings. The fields are public and
 * can also be set through chainable setters that return this.
 */
package com.bravolio.kindergarten.util.bean;

public class ListBean implements Cloneable{

    public String content;
    public String lasttime;
    public String logo;
    public String name;

    public String getLasttime() {
        return lasttime;
    }

    public ListBean setLasttime(String lasttime) {
        this.lasttime = lasttime;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public ListBean setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public String getName() {
        return name;
    }

    public ListBean setName(String name) {
        this.name = name;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ListBean setContent(String content) {
        this.content = content;
        return this;
    }

    /**
     * Delegates to Object.clone, which works because the class implements Cloneable. The copy is
     * shallow and shares the same String references, which is harmless because Strings are
     * immutable.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
