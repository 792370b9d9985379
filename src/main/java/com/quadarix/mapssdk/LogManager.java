/*
 * Collects analytics log entries into packages for the current session, persists them as JSON
 * files in the API key's logs directory and posts them to the log endpoint. init must run first:
 * it starts the session and the first package and sets uploadUrl, and until then addEntry drops
 * entries. A package that fills up is posted at once. finishPackage writes every pending package
 * to disk and then posts each file found there. When the logging config is null or disabled,
 * stored logs are purged instead of uploaded.
 */
package com.quadarix.mapssdk;

import android.content.Context;

import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * For internal use only.
 */
class LogManager
{

    private static final String TAG = "ao";
    private static LogManager instance = null;
    private AnalyticsSessionInfo sessionData;
    private String uploadUrl = null;
    private LogPackage currentPackage;
    private List<LogPackage> pendingPackages = new ArrayList<>();
    private LoggingConfig logConfig = new LoggingConfig();

    //Private
    private LogManager() { }

    public static LogManager getInstance()
    {
        if(instance == null)
        {
            instance = new LogManager();
        }
        return instance;
    }

    /**
     * Posts every readable package file in the log directory, one request per file. A 200 response
     * deletes that file, a 403 deletes all log files, and any other status leaves the file for a
     * later attempt. Nothing is sent while FileManager is uninitialized, uploadUrl is unset or the
     * API key is empty, and everything is purged when logging is disabled.
     */
    private void uploadPackages()
    {
        if(!FileManager.isInitialized())
        {
            dbglog.LogW( TAG, "FileManager is not initialized - skipping upload" );
            return;
        }
        if(logConfig == null || !logConfig.eventLoggingEnabled)
        {
            dbglog.LogW( TAG, "Logging is not enabled, purging logs" );
            LogManager.purgeLogs();
            return;
        }
        if(uploadUrl == null || uploadUrl.isEmpty())
        {
            return;
        }
        if(QuadaRix.getAPIKey().isEmpty())
        {
            dbglog.LogW( TAG, "API key is not set - skipping upload" );
            return;
        }
        FileManager fileManager = FileManager.getInstance();
        File dir = fileManager.ensureDirectory(getLogDirectory());
        File[] fileEntries = dir.listFiles();
        for(File entry : fileEntries)
        {
            FileManager fm = FileManager.getInstance();
            LogPackage logPackage = fm.readJsonObject( entry.getName(), getLogDirectory(), LogPackage.class );
            if(logPackage != null)
            {
                UriLoaderListener responseListener = ( request, responseStream, statusCode, message ) ->
                {
                    switch( statusCode )
                    {
                        case HttpURLConnection.HTTP_OK:
                        {
                            FileManager fm1 = FileManager.getInstance();
                            fm1.deleteFile( entry.getName(), getLogDirectory() );
                            break;
                        }
                        case HttpURLConnection.HTTP_FORBIDDEN:
                        {
                            purgeLogs();
                            break;
                        }
                    }
                };
                ApiRequest.Builder apiRequestBuilder = new ApiRequest.Builder( uploadUrl );
                apiRequestBuilder.method = ApiRequest.HttpMethod.POST;
                apiRequestBuilder.contentType = ApiRequest.ContentType.JSON;
                apiRequestBuilder.body = logPackage.toJson();
                UrlClient.load( apiRequestBuilder.build(), responseListener);
            }
        }
    }

    /**
     * Deletes every file in the API key's log directory; it needs FileManager initialized and a
     * non-empty key, because the directory path is built from that key.
     */
    private static void purgeLogs()
    {
        if(!FileManager.isInitialized())
        {
            return;
        }
        if(QuadaRix.getAPIKey().isEmpty())
        {
            dbglog.LogW( TAG, "API key is not set - cannot remove logs" );
            return;
        }
        FileManager fileManager = FileManager.getInstance();
        File dir = fileManager.ensureDirectory(getLogDirectory());
        File[] fileEntries = dir.listFiles();
        for(File entry : fileEntries)
        {
            FileManager fm = FileManager.getInstance();
            fm.deleteFile( entry.getName(), getLogDirectory() );
        }
    }

    /**
     * True as soon as one package file parses and carries the current API key. Files that fail to
     * parse are deleted along the way, so the scan also cleans the directory.
     */
    private static boolean hasOldLogs()
    {
        if(!FileManager.isInitialized())
        {
            return false;
        }
        if(QuadaRix.getAPIKey().isEmpty())
        {
            dbglog.LogW( TAG, "API key is not set - cannot find old logs" );
            return false;
        }
        FileManager fileManager = FileManager.getInstance();
        File dir = fileManager.ensureDirectory(getLogDirectory());
        File[] fileEntries = dir.listFiles();
        for(File entry : fileEntries)
        {
            FileManager fm = FileManager.getInstance();
            LogPackage logPackage;
            try
            {
                logPackage = fm.readJsonObject(
                        entry.getName(),
                        getLogDirectory(),
                        LogPackage.class);
            }
            catch( JsonSyntaxException jsonException )
            {
                //Failed to parse log package - delete and continue
                FileManager fm1 = FileManager.getInstance();
                fm1.deleteFile( entry.getName(), getLogDirectory() );
                continue;
            }
            if(logPackage != null && logPackage.apiKey.equals(QuadaRix.getAPIKey()))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Log files live under the API key's own folder, so each key keeps a separate set.
     */
    private static String getLogDirectory()
    {
        return QuadaRix.getAPIKey() + File.separator + "logs";
    }

    /**
     * Closes the current package and stamps the session end. The package joins pendingPackages
     * only when it is not null.
     */
    public final void finishPackage()
    {
        if(currentPackage != null)
        {
            currentPackage.sessionData.sessionEnd = TimestampFormatter.getTimestamp();
            pendingPackages.add(currentPackage);
        }

        if(!FileManager.isInitialized())
        {
            dbglog.LogW( TAG, "FileManager is not initialized - skipping persisting" );
        }
        else if(logConfig != null && logConfig.eventLoggingEnabled)
        {
            if(QuadaRix.getAPIKey().isEmpty())
            {
                dbglog.LogW( TAG, "API key is not set - skipping persisting" );
            }
            else
            {
                // Write all pending packages
                int totalPackages = pendingPackages.size();
                int writtenPackages = 0;
                for(LogPackage logPackage : pendingPackages)
                {
                    if(logPackage != null)
                    {
                        FileManager fileManager = FileManager.getInstance();
                        File writtenFile = fileManager.writeJsonFile( logPackage.sessionId, getLogDirectory(), logPackage );
                        if(writtenFile != null && writtenFile.exists())
                            writtenPackages++;
                    }
                }

                if(writtenPackages == totalPackages)
                    pendingPackages.clear();
            }
        }

        // Uploads run whatever happened above and read the files on disk rather than
        // pendingPackages. currentPackage is null afterwards, so addEntry drops entries until init
        // runs again.
        uploadPackages();
        currentPackage = null;
    }

    public final boolean hasCurrentPackage()
    {
        return currentPackage != null;
    }

    public final void addEntry(LogEntry entry)
    {
        if(currentPackage == null)
            return;
        currentPackage.addEntry(entry);
        // A package counts as full at 2000 entries or 60 seconds after it began; it is then
        // stamped, queued, posted and replaced by a new package for the same session.
        if(currentPackage.isFull())
        {
            currentPackage.packageEnd = System.currentTimeMillis();
            pendingPackages.add(currentPackage);
            uploadPackage(currentPackage);
            currentPackage = new LogPackage( sessionData, QuadaRix.getAPIKey() );
        }
    }

    /**
     * A null context leaves the manager untouched; otherwise each call starts a new session with a
     * random UUID.
     */
    public final void init(Context context)
    {
        if(context == null)
            return;
        sessionData = new AnalyticsSessionInfo(context);
        sessionData.sessionStart = TimestampFormatter.getTimestamp();
        sessionData.sessionId = UUID.randomUUID().toString();
        currentPackage = new LogPackage(sessionData, QuadaRix.getAPIKey());
        String apiKey = QuadaRix.getAPIKey();
        if( !apiKey.isEmpty() )
        {
            // With an empty key, uploadUrl is set to that empty string, which uploadPackages and
            // uploadPackage treat as having no endpoint.
            uploadUrl = "https://api.quadarix.com/" + apiKey + "/api/logPackage";
        }
        else
        {
            uploadUrl = apiKey;
        }

        // hasOldLogs only reports whether some file matches the current key; uploadPackages then
        // posts every readable file in the directory.
        if(hasOldLogs())
        {
            // Upload persisted logs; uploadPackages() checks the logging config
            uploadPackages();
        }
    }

    /**
     * A null config, or one with eventLoggingEnabled false, deletes all stored log files at once;
     * turning logging on triggers no upload here.
     */
    public final void setLogConfig(LoggingConfig loggingConfig)
    {
        logConfig = loggingConfig;

        if(logConfig == null)
        {
            dbglog.LogW( TAG, "New LoggingConfig is null - assuming logging not allowed" );
            purgeLogs();
        }
        else if(!logConfig.eventLoggingEnabled)
        {
            dbglog.LogW( TAG, "New LoggingConfig does not allow logging, purging logs" );
            purgeLogs();
        }
    }

    /**
     * Posts a single full package. On 200, 403, 412 or 451 the package leaves pendingPackages and
     * all log files are deleted; other statuses keep it pending. The callback then writes the
     * package to disk while logging is still enabled, and removes it from pendingPackages if the
     * file was written.
     */
    private void uploadPackage(LogPackage logPackage)
    {
        if(logConfig == null || !logConfig.eventLoggingEnabled)
        {
            LogManager.purgeLogs();
            return;
        }
        if(uploadUrl == null || uploadUrl.isEmpty())
        {
            return;
        }
        UriLoaderListener responseListener = ( request, responseStream, statusCode, message ) ->
        {
            switch( statusCode )
            {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_FORBIDDEN:      // HTTP 403
                case HttpURLConnection.HTTP_PRECON_FAILED:  // HTTP 412
                case 451:                                   // HTTP 451
                {
                    pendingPackages.remove(logPackage);
                    purgeLogs();
                    break;
                }
                default:
                    break;
            }

            // The package is persisted whatever the response was
            if(!FileManager.isInitialized())
            {
                dbglog.LogW( TAG, "FileManager is not initialized - skipping persisting" );
                return;
            }
            if(logConfig != null && logConfig.eventLoggingEnabled)
            {
                if(QuadaRix.getAPIKey().isEmpty())
                {
                    dbglog.LogW( TAG, "API key is not set - skipping persisting" );
                    return;
                }
                FileManager fileManager = FileManager.getInstance();
                File writtenFile = fileManager.writeJsonFile( logPackage.sessionId, getLogDirectory(), logPackage );

                if(writtenFile != null && writtenFile.exists())
                    pendingPackages.remove(logPackage);
            }
        };
        ApiRequest.Builder apiRequestBuilder = new ApiRequest.Builder( uploadUrl );
        apiRequestBuilder.method = ApiRequest.HttpMethod.POST;
        apiRequestBuilder.contentType = ApiRequest.ContentType.JSON;
        apiRequestBuilder.body = logPackage.toJson();
        UrlClient.load( apiRequestBuilder.build(), responseListener);
    }

    /**
     * Joins as "filter,query" when both strings are non-empty, e.g. "a" and "b" give "a,b", and
     * uses the filter alone when only it is set. Otherwise it appends the query object, which goes
     * through its toString rather than toQueryString.
     */
    public static String buildFilterQuery(MPQuery query, MPFilter filter)
    {
        StringBuilder qAggr = new StringBuilder();

        final String queryS = query.toQueryString();
        final String filterS = filter.toQueryString();

        if( filterS.length() != 0 && queryS.length() != 0 )
        {
            qAggr.append( filterS ).append( "," ).append( queryS );
        }
        else if( filterS.length() != 0 )
        {
            qAggr.append( filterS );
        }
        else
        {
            qAggr.append( query );
        }
        return qAggr.toString();
    }
}
