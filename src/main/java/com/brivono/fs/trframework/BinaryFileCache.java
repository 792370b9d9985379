/*
 * Checks for and writes byte blobs in a "BinaryData" folder under the app cache directory. It
 * reaches the Context through the binaryFileCache of the shared TRFramework.t instance. Until that
 * instance and its cache exist, isCached reports false and saveBinary writes nothing. Errors are
 * caught and not rethrown, so callers see only a false result or a missing file.
 */
package com.brivono.fs.trframework;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

public final class BinaryFileCache {
	/**
	 * Must be set before either static method runs, because its getCacheDir() roots every path
	 * here.
	 */
	public Context context;

	public static boolean isCached(String path) {
		BinaryFileCache internalCache;
		TRFramework framework = TRFramework.t;
		if (framework != null) {
			internalCache = framework.binaryFileCache;
		}
		else {
			// no framework yet -- no way to have cached anything!
			internalCache = null;
		}
		if (internalCache != null) {

			boolean cached = false;

			try {
				File binDir = new File(internalCache.context.getCacheDir(), "BinaryData");
				// path is resolved relative to BinaryData, so a value such as "a/b.bin" checks a
				// nested file.
				File testFile = new File(binDir, path);
				cached = testFile.exists();

				testFile.getAbsolutePath();

			} catch (Exception e) {
				FixedWidth224Math.ensureInitialized();
			}

			return cached;
		}
		else {
			// no framework yet -- no way to have cached anything!
			return false;
		}
	}

	public static void saveBinary(String file, byte[] bytes) {
		BinaryFileCache internalCache;
		TRFramework framework = TRFramework.t;
		if (framework != null) {
			internalCache = framework.binaryFileCache;
		}
		else {
			// no framework yet -- no way to save!
			internalCache = null;
		}
		if (internalCache != null) {
			FileOutputStream out = null;
			try {
				File newFile = new File(new File(internalCache.context.getCacheDir(), "BinaryData"), file);
				// Deletes any earlier copy first, so a null bytes array leaves no file rather than
				// stale data.
				newFile.delete();

				newFile.getAbsolutePath();

				File fileContainer = new File(internalCache.context.getCacheDir(), "BinaryData");
				// Creates the folder before the stream is opened, because FileOutputStream fails
				// when the parent directory is absent.
				fileContainer.mkdirs();

				if (bytes != null) {
					out = new FileOutputStream(newFile);
					out.write(bytes, 0, bytes.length);
				}
				else {

					newFile.getAbsolutePath();

				}
				newFile.getAbsolutePath();
			} catch (Exception e) {
				FixedWidth224Math.ensureInitialized();
			}
			finally {
				// Closing in finally releases the stream even when write throws.
				if (out != null) {
					try {
						out.close();
					} catch (Exception e) {
						FixedWidth224Math.ensureInitialized();
					}
				}
			}
		}
	}
}
