/*
 * Holds three unrelated entry points that share no state. parse reads one JSON object into a
 * file-payload entry, write forwards a chunk to the session's transport path, and apply advances a
 * database cursor by one row.
 */
package analytics.store;

import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.IOException;

// Crashlytics' report parser and the transport store's cursor step, whose library interfaces are
// not public, and the Seos session's response writer.
public final class FileEntryParser implements ChunkWriter {
      /**
       * Members may come in any order and unknown names are skipped, but filename and contents
       * must both appear. If a name repeats, its last value wins.
       */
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
                              // Contents arrive as Base64 without line breaks. Malformed input
                              // makes Base64.decode throw IllegalArgumentException before any
                              // missing-property check runs.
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
            // endObject only succeeds once the loop has consumed every member of the object.
            input.endObject();
            // Builds a list of every absent field, so one error reports them all. For example, an
            // object with only a filename ends in "Missing required properties: contents".
            String missingProperties = "";
            if (filename == null) {
                  missingProperties += " filename";
            }
            if (contents == null) {
                  missingProperties += " contents";
            }
            if (missingProperties.isEmpty()) {
                  return CrashlyticsReport.FilesPayload.File.builder().setFilename(filename).setContents(contents).build();
            }
            throw new IllegalStateException("Missing required properties:" + missingProperties);
      }
      @Override
      public void write(byte[] cargoBytes, Short cargoOffset, Byte cargoSize) {
            // Delegates to the static sendViaTransport, which updates the shared guard counters
            // before ApduWriter.write.
            SeosAppletSession.sendViaTransport(cargoBytes, cargoOffset, cargoSize);
      }
public Object apply(Object cursor) {
      // Returns a boxed Boolean that is false once the cursor moves past the last row. A
      // non-Cursor argument throws ClassCastException.
      return ((Cursor)cursor).moveToNext();
}
}
