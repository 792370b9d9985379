/*
 * Protocol versions, each tied to an integer code; the codes are not contiguous.
 */
package com.brivono.fs.trframework;

enum ProtocolVersion {
    Base(1),
    PartiallyEncrypted(4),
    FullyEncrypted(6),
    ReducedInstructionSet(7),
    Ecc(8);

    int code;

    ProtocolVersion(int code) {
        this.code = code;
    }

    /**
     * Linear search by code: 6 gives FullyEncrypted, while null or an unlisted code such as 5
     * gives null.
     */
    public static ProtocolVersion fromCode(Integer code) {
        if (code != null) {
            for (ProtocolVersion item : ProtocolVersion.values()) {
                if (item.code == code) {
                    return item;
                }
            }
        }

        return null;
    }
}
