/*
 * Parsed RSS feed for Simple XML, used by RssFetcher; strict = false lets unmapped elements be
 * skipped.
 */
package com.ralvatec.bollywood.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "channel")
public class RSSData implements Serializable {

    /**
     * Inline item elements sit directly under channel, with no wrapping list element.
     */
    @ElementList(name = "item", inline = true)
    @Path("channel")
    private List<RSSItem> rssItem;

    public List<RSSItem> getRssItem() {
        return rssItem;
    }
}
