/*
 * Declares the list, insert, update and delete operations on stored App rows.
 */
package com.alvedor.videocall.database;

import com.alvedor.videocall.models.App;

import java.util.List;

public interface AppsDao {

    List<App> getAllApps();

    void insert(App... app);

    void insertMultiple(List<App> app);

    void update(App... app);

    void delete(App... app);

    void deleteAll();
}
