/*
 * Wraps a single FileName, so equality and hashing follow the wrapped name, and two SubFiles with
 * equal FileNames are equal. A null name is allowed: it matches only another null, hashes to
 * 12989, and is described as "Unknown" by toString.
 */
package com.telmerex.mobile.sdk.file;

public final class SubFile {

    public final FileName fileName;

    public SubFile(FileName fileName) {
        this.fileName = fileName;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && SubFile.class == obj.getClass()) {
            SubFile other = (SubFile) obj;
            if (this.fileName != null) {
                return this.fileName.equals(other.fileName);
            } else {
                return other.fileName == null;
            }
        } else {
            return false;
        }
    }

    public final int hashCode() {
        int empty = 0;
        int hash = this.fileName == null ? empty : this.fileName.hashCode();
        hash = hash + 12989;
        return hash;
    }

    public final String toString() {
        String description = this.fileName == null ? "Unknown" : this.fileName.toString();
        return "SDK Sub File with id " + " " + description;
    }
}
