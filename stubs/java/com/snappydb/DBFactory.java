// Stand-in for SnappyDB (com.snappydb:snappydb-lib), whose LevelDB store is native Android code that
// no JVM loads: a store of the same shape, one file per key in the app's files folder, each value
// written with Kryo as SnappyDB does (class included, so lists of models read back as such).
package com.snappydb;

import android.content.Context;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.kryo.util.DefaultInstantiatorStrategy;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class DBFactory {
    private DBFactory() {
    }

    public static DB open(Context context, String dbName) throws SnappydbException {
        File folder = new File(context.getFilesDir(), dbName);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new SnappydbException("Could not create " + folder);
        }
        return new FileDB(folder);
    }

    static final class FileDB implements DB {
        private final File folder;
        private final Kryo kryo = new Kryo();

        FileDB(File folder) {
            this.folder = folder;
            kryo.setRegistrationRequired(false);
            kryo.setReferences(true);
            kryo.setInstantiatorStrategy(new DefaultInstantiatorStrategy(new StdInstantiatorStrategy()));
        }

        private File file(String key) {
            return new File(folder, Base64.getUrlEncoder().encodeToString(key.getBytes(StandardCharsets.UTF_8)));
        }

        @Override
        public synchronized void put(String key, Object value) throws SnappydbException {
            try (Output output = new Output(new FileOutputStream(file(key)))) {
                kryo.writeClassAndObject(output, value);
            } catch (IOException | RuntimeException e) {
                throw new SnappydbException("Could not put " + key, e);
            }
        }

        @Override
        public synchronized <T> T getObject(String key, Class<T> className) throws SnappydbException {
            File file = file(key);
            if (!file.exists()) {
                throw new SnappydbException("NotFound: " + key);
            }
            try (Input input = new Input(new FileInputStream(file))) {
                return className.cast(kryo.readClassAndObject(input));
            } catch (IOException | RuntimeException e) {
                throw new SnappydbException("Could not get " + key, e);
            }
        }

        @Override
        public synchronized void del(String key) throws SnappydbException {
            File file = file(key);
            if (file.exists() && !file.delete()) {
                throw new SnappydbException("Could not delete " + key);
            }
        }
    }
}
