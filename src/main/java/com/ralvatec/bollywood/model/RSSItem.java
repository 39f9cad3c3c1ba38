/*
 * Maps one feed item element with Simple XML. strict = false skips child elements not declared
 * here, and required = false on each field leaves a missing one null instead of failing the whole
 * feed's parse.
 */
package com.ralvatec.bollywood.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

import java.io.Serializable;

@Root(name = "item", strict = false)
public class RSSItem implements Serializable {

    @Element(name = "title", required = false)
    private String title;

    @Element(name = "description", required = false)
    private String description;

    @Element(name = "pubDate", required = false)
    private String pubDate;

    @Element(name = "link", required = false)
    private String link;

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getTitle() {
        return title;
    }
}
