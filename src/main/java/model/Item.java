/*
 * Immutable; the link is parsed as a URI when the row is tapped.
 */
package model;

/**
 * One promoted app from the promo server: its name and the link a tap opens.
 */
public class Item {
    public final String name;
    public final String link;

    public Item(String name, String link) {
        this.name = name;
        this.link = link;
    }
}
