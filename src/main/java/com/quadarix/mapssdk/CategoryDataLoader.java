/*
 * Loads the category list for the current data key through the base loader, using its own url,
 * cache suffix and error codes 1011 and 1012. It stores the parsed CategoryCollection with the
 * base putCache, which replaces any earlier value instead of merging.
 */
package com.quadarix.mapssdk;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

final class CategoryDataLoader extends DataLoader<CategoryCollection> {

    public CategoryDataLoader() {
        url = SyncUrls.categoriesUrl(null, null);
        useCurrentLanguage = true;
        cacheSuffix = "_categories_";
        errorCode = 1011;
        offlineErrorCode = 1012;
    }

    @Override
    public final void load(OnMPDataReadyListener<CategoryCollection> listener) {
        load(url, listener);
    }

    @Override
    public final CategoryCollection parseJson(String json) throws IOException, JsonIOException, JsonSyntaxException {
        Gson gson = new Gson();
        CategoryCollection result = null;
        java.lang.reflect.Type listType = new TypeToken<ArrayList<Category>>() {
        }.getType();

        // A JSON array of categories is wrapped in a CategoryCollection. Empty input gives null,
        // which the base loader treats as no data: it deletes a cache file that parses to null and
        // skips caching an empty reply.
        ArrayList<Category> categoryList = gson.fromJson(json, listType);

        if (categoryList != null) {
            result = new CategoryCollection(categoryList);
        }

        return result;
    }

    @Override
    public final CategoryCollection parseStream(InputStream inputStream) throws IOException, JsonIOException, JsonSyntaxException {
        Gson gson = new Gson();
        CategoryCollection result = null;
        java.lang.reflect.Type listType = new TypeToken<ArrayList<Category>>() {
        }.getType();

        // Reads the cache file stream directly. readCachedData closes it afterwards.
        ArrayList<Category> categoryList = gson.fromJson(new InputStreamReader(inputStream), listType);

        if (categoryList != null) {
            result = new CategoryCollection(categoryList);
        }
        return result;
    }
}
