/*
 * A mutable list shared across the whole process through a static field; it starts empty.
 */
package category;

import java.util.ArrayList;

/**
 * The category data last loaded by AdDataLoader.
 */
public class CategoryStore {
    public static ArrayList<CategoryItem> items = new ArrayList<>();
}
