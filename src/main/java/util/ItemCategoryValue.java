package util;

/**
 * A category value, as ItemDetails receives it and stores it as an ItemCategory.
 */
public final class ItemCategoryValue implements ItemCategory {
}
