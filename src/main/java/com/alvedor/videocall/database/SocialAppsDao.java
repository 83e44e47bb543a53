/*
 * Declares insert, update, delete and list operations for SocialApp rows, plus two queries that
 * each take an app type string.
 */
package com.alvedor.videocall.database;

import com.alvedor.videocall.models.SocialApp;

import java.util.List;

public interface SocialAppsDao {

    List<SocialApp> getAllSocialApps();

    void insert(SocialApp... app);

    void insertMultiple(List<SocialApp> app);

    void update(SocialApp... app);

    void delete(SocialApp... app);

    void deleteAll();

    List<SocialApp> getFirstSixApps(String appType);

    List<SocialApp> getAppsByType(String appType);
}
