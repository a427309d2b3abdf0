/*
 * Holds one file upload part; getFileName substitutes "nofilename" when no name was set.
 */
package com.alvatix.common.http;

import java.io.InputStream;

final class FileParam {
    public String fileName;
    public String contentType;
    public InputStream stream;

    public final String getFileName() {
        return fileName == null ? "nofilename" : this.fileName;
    }
}
