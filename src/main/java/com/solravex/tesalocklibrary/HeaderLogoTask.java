/*
 * GET request for a site's logo whose reply is saved as a private app file and recorded in the
 * database. The logo is asked for under the remote id of requestSite, while the file name and
 * database row come from site. Afterwards site is passed, wrapped in a one-item card list, to the
 * library's card refresh.
 */
package com.solravex.tesalocklibrary;

import android.content.Context;
import android.util.Base64;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class HeaderLogoTask
extends ListenedRequestTask {
    public final DatabaseSite site;
    public final Context context;

    public HeaderLogoTask(DatabaseSite requestSite, DatabaseSite site, Context context) {
        super("site/logo/" + requestSite.getRemoteId(), WsClient.HttpMethod.GET);
        this.site = site;
        this.context = context;
    }

    @Override
    public final void onPostExecute(Object object) {
        JSONObject response = (JSONObject)object;
        super.onPostExecute(response);
        ArrayList<SiteCard> siteCards = new ArrayList<SiteCard>();
        siteCards.add(new SiteCard(this.site));
        Context context = this.context;
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
        try {
            DatabaseSite storedSite = dataBaseHelper.getSiteByRemoteId(this.site.getRemoteId(), true);
            // With no img key or no stored row nothing is written, yet the cards still refresh.
            if (response.has("img") && storedSite != null) {
                // The image comes as "<header>,<base64 data>"
                String[] imageParts = response.getString("img").split(",");
                FileOutputStream fileOutputStream = context.openFileOutput(this.site.getHeaderLogo(), Context.MODE_PRIVATE);
                try {
                    // Only the second comma-separated piece is Base64-decoded into the file.
                    fileOutputStream.write(Base64.decode(imageParts[1], Base64.DEFAULT));
                } finally {
                    // Closed in finally so the handle is released even if the write throws.
                    fileOutputStream.close();
                }
                // The row is marked only after the file is written, so a failed write leaves it
                // unmarked.
                storedSite.markHeaderLoaded();
                storedSite.setHeaderLogo(this.site.getHeaderLogo());
                try {
                    dataBaseHelper.getSiteDao().createOrUpdate(storedSite);
                }
                catch (SQLException sqlException) {
                    sqlException.printStackTrace();
                }
            }
            TESALockLib.updateSiteCards(context, siteCards);
        }
        catch (FileNotFoundException | SQLException | JSONException exception) {
            exception.printStackTrace();
        }
        catch (IOException ioException) {
            ioException.printStackTrace();
        }
    }
}
