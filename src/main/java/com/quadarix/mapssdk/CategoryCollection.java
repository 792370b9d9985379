package com.quadarix.mapssdk;

import java.util.List;

/**
 * The location categories of the solution.
 */
public class CategoryCollection implements MPModelBase {

    final List<Category> categories;

    public CategoryCollection(List<Category> categories) {
        this.categories = categories;
    }

    public List<Category> getCategories() {
        return categories;
    }

    /**
     * @return the category's name, or null for an unknown key
     */
    public String getValue(String key) {
        for (Category category : categories) {
            if (category.key.equalsIgnoreCase(key)) {
                return category.value;
            }
        }
        return null;
    }
}
