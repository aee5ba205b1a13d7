/*
 * Immutable record of an item's display data: title and subtitle text, author, version, a
 * category, three URL strings and an integer rank. The constructor assigns each field once and
 * checks nothing, so every field except rank may hold null.
 */
package app.model;

import util.ItemCategory;
import util.ItemCategoryValue;

public final class ItemDetails {
    public final String title;
    public final String subtitle;
    public final String author;
    public final String version;
    public final ItemCategory category;
    public final String url;
    public final String iconUrl;
    public final String thumbnailUrl;
    public final int rank;

    public ItemDetails(String title, String subtitle, String author, String version,
                       ItemCategoryValue category, String url, String iconUrl, String thumbnailUrl, int rank) {
        this.title = title;
        this.subtitle = subtitle;
        this.author = author;
        this.version = version;
        this.category = category;
        this.url = url;
        this.iconUrl = iconUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.rank = rank;
    }
}
