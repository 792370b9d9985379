package com.solravex.tesalocklibrary;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The library's own database: the user's sites (their cards) and the opening reports waiting to
 * be uploaded.
 */
class DataBaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "tesa_lock_library.db";
    private static final int DATABASE_VERSION = 1;

    DataBaseHelper(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, DatabaseSite.class);
            TableUtils.createTableIfNotExists(connectionSource, DatabaseSiteOpeningReport.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        reset(null);
    }

    public Dao<DatabaseSite, Integer> getSiteDao() throws SQLException {
        return getDao(DatabaseSite.class);
    }

    public Dao<DatabaseSiteOpeningReport, Integer> getSiteOpeningReportDao() throws SQLException {
        return getDao(DatabaseSiteOpeningReport.class);
    }

    /**
     * The site with this remote id, or null; a deleted site counts only when includeDeleted.
     */
    public DatabaseSite getSiteByRemoteId(String remoteId, boolean includeDeleted) throws SQLException {
        List<DatabaseSite> sites = getSiteDao().queryForEq("remote_id", remoteId);
        if (sites.isEmpty() || (!includeDeleted && sites.get(0).isDeleted())) {
            return null;
        }
        return sites.get(0);
    }

    /**
     * Empties both tables.
     */
    public void reset(Context context) {
        try {
            TableUtils.dropTable(getConnectionSource(), DatabaseSite.class, true);
            TableUtils.dropTable(getConnectionSource(), DatabaseSiteOpeningReport.class, true);
            onCreate(getWritableDatabase(), getConnectionSource());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Cards of the sites that are neither deleted nor hidden.
     */
    static ArrayList<SiteCard> getAvailableCards(Context context) {
        ArrayList<SiteCard> cards = new ArrayList<>();
        DataBaseHelper helper = new DataBaseHelper(context);
        try {
            for (DatabaseSite site : helper.getSiteDao().queryForAll()) {
                if (!site.isDeleted() && !Boolean.TRUE.equals(site.getIsHidden())) {
                    cards.add(new SiteCard(site));
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
        return cards;
    }

    /**
     * Applies a site notification from the web service and returns the cards it changed; changed
     * cards are also announced to the app.
     */
    static ArrayList<SiteCard> updateFromNotification(Context context, JSONObject data) throws JSONException, SQLException {
        ArrayList<SiteCard> changed = new ArrayList<>();
        DataBaseHelper helper = new DataBaseHelper(context);
        try {
            DatabaseSite site = helper.getSiteByRemoteId(data.getString("site_id"), true);
            if (site == null) {
                site = new DatabaseSite(0);
            } else if (!site.isNewerNotification(data)) {
                return changed;
            }
            if (site.updateFromJson(context, data, data.optBoolean("deleted", false))) {
                helper.getSiteDao().createOrUpdate(site);
                changed.add(new SiteCard(site));
            }
        } finally {
            helper.close();
        }
        if (!changed.isEmpty()) {
            TESALockLib.updateSiteCards(context, changed);
        }
        return changed;
    }

    static DatabaseSite getSiteWithPendingCrossScript(Context context) {
        DataBaseHelper helper = new DataBaseHelper(context);
        try {
            for (DatabaseSite site : helper.getSiteDao().queryForAll()) {
                if (site.getCrossScriptLink() != null && !Boolean.TRUE.equals(site.getHasLoadedCrossScript())) {
                    return site;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
        return null;
    }

    static ArrayList<DatabaseSiteOpeningReport> getOpeningReports(Context context) {
        DataBaseHelper helper = new DataBaseHelper(context);
        try {
            return new ArrayList<>(helper.getSiteOpeningReportDao().queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        } finally {
            helper.close();
        }
    }

    static void deleteOpeningReports(Context context, ArrayList<DatabaseSiteOpeningReport> reports) {
        DataBaseHelper helper = new DataBaseHelper(context);
        try {
            helper.getSiteOpeningReportDao().delete(reports);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            helper.close();
        }
    }
}
