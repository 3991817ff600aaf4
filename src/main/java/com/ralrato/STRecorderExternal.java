/*
 * Writes raw audio bytes to a file between start and stop. start deletes an existing file at the
 * path, or else creates missing parent folders, and opens the file for writing. feed writes bytes
 * in sequence while a file is open, and both feed and stop do nothing when none is.
 */
package com.ralrato;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

class STRecorderExternal {
    private RandomAccessFile raf = null;

    public void feed(byte[] audio, int len) throws IOException {
        RandomAccessFile randomAccessFile = this.raf;
        if (randomAccessFile != null) {
            randomAccessFile.write(audio, 0, len);
        }
    }

    public void start(String recordPath) throws FileNotFoundException {
        File recordFile = new File(recordPath);
        if (recordFile.exists()) {
            recordFile.delete();
        } else {
            File dir = recordFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
        }
        this.raf = new RandomAccessFile(recordFile, "rw");
    }

    public void stop() throws IOException {
        RandomAccessFile randomAccessFile = this.raf;
        if (randomAccessFile != null) {
            randomAccessFile.close();
            // Clearing the field makes feed a no-op until start opens a new file.
            this.raf = null;
        }
    }

    public STRecorderExternal() {}
}
