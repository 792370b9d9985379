// Stand-in for SnappyDB (com.snappydb:snappydb-lib): the members the app calls on an open store.
package com.snappydb;

public interface DB {
    void put(String key, Object value) throws SnappydbException;

    <T> T getObject(String key, Class<T> className) throws SnappydbException;

    void del(String key) throws SnappydbException;
}
