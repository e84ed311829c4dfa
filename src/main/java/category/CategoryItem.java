/*
 * Holds only the name read from one entry of the category data.
 */
package category;

/**
 * One category of the promo server's category data.
 */
public class CategoryItem {
    public final String name;

    public CategoryItem(String name) {
        this.name = name;
    }
}
