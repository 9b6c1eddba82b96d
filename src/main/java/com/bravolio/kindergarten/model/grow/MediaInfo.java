/*
 * Holds one media entry as a plain Serializable bean, with a getter and setter for each field and
 * no checks on any value; each constructor fills a different subset of fields.
 */
package com.bravolio.kindergarten.model.grow;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    private  String uri;
    private String imageUri;
    private String name;
    private long size;
    private long duaration;
    private String artist;
    private String message;
    /**
     * Leaves every field null or 0, for callers that fill it through the setters.
     */
    public MediaInfo() {
    }

    /**
     * Fills name, size, duaration and uri; imageUri, artist and message stay null.
     */
    public MediaInfo(String name, long size, long duaration, String uri) {
        this.name = name;
        this.size = size;
        this.duaration = duaration;
        this.uri = uri;
    }

    /**
     * Fills the text fields for an entry with a picture and a message; size and duaration stay 0
     * and artist stays null.
     */
    public MediaInfo(String name, String uri, String imageUri, String message) {
        this.name = name;
        this.uri = uri;
        this.imageUri = imageUri;
        this.message = message;
    }

    /**
     * Same as the four-argument numeric form with artist also set; imageUri and message stay null.
     */
    public MediaInfo(String name, long size, long duaration, String uri, String artist) {
        this.name = name;
        this.size = size;
        this.duaration = duaration;
        this.uri = uri;
        this.artist = artist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuaration() {
        return duaration;
    }

    public void setDuaration(long duaration) {
        this.duaration = duaration;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }
}
