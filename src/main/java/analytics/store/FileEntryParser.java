package analytics.store;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_FilesPayload_File;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import java.io.IOException;

public final class FileEntryParser
      implements CrashlyticsReportJsonTransform.ObjectParser, SQLiteEventStore.Function, ChunkWriter {
      @Override
      public Object parse(JsonReader input) throws IOException {
            input.beginObject();
            String filename = null;
            byte[] contents = null;
            while (input.hasNext()) {
                  String name = input.nextName();
                  switch (name) {
                        case "filename":
                              filename = input.nextString();
                              if (filename == null) {
                                    throw new NullPointerException("Null filename");
                              }
                              break;
                        case "contents":
                              contents = Base64.decode(input.nextString(), Base64.NO_WRAP);
                              if (contents == null) {
                                    throw new NullPointerException("Null contents");
                              }
                              break;
                        default:
                              input.skipValue();
                              break;
                  }
            }
            input.endObject();
            String missingProperties = "";
            if (filename == null) {
                  missingProperties += " filename";
            }
            if (contents == null) {
                  missingProperties += " contents";
            }
            if (missingProperties.isEmpty()) {
                  return new AutoValue_CrashlyticsReport_FilesPayload_File(filename, contents);
            }
            throw new IllegalStateException("Missing required properties:" + missingProperties);
      }
      @Override
      public void write(byte[] cargoBytes, Short cargoOffset, Byte cargoSize) {
            SeosAppletSession.sendViaTransport(cargoBytes, cargoOffset, cargoSize);
      }
      @Override
public Object apply(Object cursor) {
      return ((Cursor)cursor).moveToNext();
}
}
