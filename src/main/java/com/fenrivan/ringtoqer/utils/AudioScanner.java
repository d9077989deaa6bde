package com.fenrivan.ringtoqer.utils;

import java.io.File;

import rx.Observable;

/**
 * Walks folders as rx streams of files. A missing or unreadable folder adds nothing, so the walk
 * still completes.
 */
public class AudioScanner {

    /** Every file below dir, recursively. */
    public static Observable<File> scanFiles(final File dir) {
        return Observable.defer(() -> {
            File[] files = dir.listFiles();
            if (files == null) {
                return Observable.empty();
            }
            return Observable.from(files).concatMap(file -> file.isDirectory() ? scanFiles(file) : Observable.just(file));
        });
    }

    /** The files below root whose name contains the keyword. */
    public static Observable<File> searchFiles(File root, final String keyword) {
        return scanFiles(root).filter(file -> file.getName().contains(keyword));
    }
}
