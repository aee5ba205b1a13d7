package util;

/**
 * The category of an ItemDetails.
 */
public interface ItemCategory {
}
