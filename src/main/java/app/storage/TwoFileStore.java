package app.storage;

import app.setup.FileStore;

import java.io.File;

/**
 * Adds nothing to FileStore; it exists only as a distinct type over two files and a string.
 */
public final class TwoFileStore extends FileStore {
    public TwoFileStore(File file, File file2, String str) {
        super(file, file2, str);
    }
}
