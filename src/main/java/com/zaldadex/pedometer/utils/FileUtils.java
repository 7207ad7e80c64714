/*
 * Static helpers for plain and gzip text file I/O, plus a free-space query. The methods catch
 * their own I/O failures and print the stack trace instead of throwing. On failure they fall back
 * to an empty or partial string, to nothing written, or to 100. The gzip reader and writer push
 * every wrapper stream onto a Stack so that the finally block can close them newest-first.
 * copyFile runs on a background thread and gives the caller no completion signal.
 */
package com.zaldadex.pedometer.utils;

import android.os.StatFs;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.util.Stack;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileUtils {

    /**
     * Copies srcFile byte for byte on a new thread, so this method returns before the copy is
     * done. A missing source, or a parent directory that can't be created, leaves the target
     * untouched. An existing target is truncated and then overwritten.
     */
    public static void copyFile(final File srcFile, final File targetFile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileInputStream is = null;
                FileOutputStream os  = null;
                try {
                    if (srcFile.exists()) {
                        File parentDir = targetFile.getParentFile();
                        // mkdirs can return false when the directory was created in the meantime,
                        // so exists is checked again before giving up.
                        if (!parentDir.exists()
                                && !parentDir.mkdirs()
                                && !parentDir.exists()) {
                            return;
                        }
                        byte[] data = new byte[8192];
                        is = new FileInputStream(srcFile);
                        os = new FileOutputStream(targetFile);
                        int len;
                        while ((len = is.read(data)) != -1) {
                            os.write(data, 0, len);
                        }
                        os.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }finally {
                    // Each stream is closed in its own try, so a failure while closing the input
                    // still lets the output be closed.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (os != null) {
                        try {
                            os.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Divides the free bytes by 1024 twice, first as an integer and then as a float. For example,
     * 3,221,225,472 bytes gives 3,145,728 and then 3072.0. Any exception or error, or a result of
     * 0 (under 1024 free bytes), returns 100.
     */
    public static float getStorageFreeSize(String dir) {
        long size;
        try {
            StatFs statFs = new StatFs(dir);
            long count = statFs.getFreeBytes();
            size = count / 1024;
        } catch (Exception e) {
            e.printStackTrace();
            return 100f;
        } catch (Error e) {
            e.printStackTrace();
            return 100f;
        }
        float GB = size / 1024f;
        if (GB > 0) {
            return GB;
        }
        return 100f;
    }

    /**
     * Reads the file in the platform default charset and adds a newline after every line,
     * including the last, so lines a and b give "a\nb\n". On failure it returns whatever was read
     * so far, which may be empty.
     */
    public static String readFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        Reader reader = null;
        try {
            File srcFile = new File(fileName);
            reader = new FileReader(srcFile);

            BufferedReader br = new BufferedReader(reader);

            String line = null;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");//换行
            }
            br.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
            }
        }
        return sb.toString();
    }

    /**
     * Returns the decompressed lines joined with no separator, unlike readFile, so lines a and b
     * come back as "ab".
     */
    public static String readGZFile(String fileName) {
        StringBuilder sb = new StringBuilder();
        // Each wrapper is pushed as soon as it is built. If a later constructor fails, such as
        // GZIPInputStream on a bad header, the streams already opened still get closed.
        Stack<Object> objStack = new Stack<>();
        try {
            InputStream fis = new FileInputStream(fileName);
            objStack.push(fis);
            InputStream is = new GZIPInputStream(fis);
            objStack.push(is);
            Reader r = new InputStreamReader(is);
            objStack.push(r);
            BufferedReader br = new BufferedReader(r);
            objStack.push(br);
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Pops newest-first, so the outer reader closes before the streams it wraps. Close
            // errors are ignored so that the rest are still closed.
            while (!objStack.empty()) {
                try {
                    Object obj = objStack.pop();
                    if (obj instanceof InputStream) {
                        ((InputStream) obj).close();
                    } else if (obj instanceof Reader) {
                        ((Reader) obj).close();
                    }
                } catch (IOException e) {

                }
            }
        }
        return sb.toString();
    }

    /**
     * Creates or truncates the file and writes content in the platform default charset. A null
     * content throws inside the try, is printed, and leaves an empty file.
     */
    public static void writeFile(String filePath, String content) {
        FileOutputStream fileOutputStream = null;
        try {
            File file = new File(filePath);
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(content.getBytes());
            fileOutputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void writeGZFile(String path, String data) {
        Stack<Object> objStack = new Stack<>();
        try {
            OutputStream os = new FileOutputStream(path);
            objStack.push(os);
            os = new GZIPOutputStream(os);
            objStack.push(os);
            Writer w = new OutputStreamWriter(os);
            objStack.push(w);
            BufferedWriter bw = new BufferedWriter(w);
            objStack.push(bw);
            bw.write(data);
            bw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedWriter first closes the chain through GZIPOutputStream, which
            // finishes the gzip data. Later pops reach the inner streams in turn.
            while (!objStack.empty()) {
                try {
                    Object obj = objStack.pop();
                    if (obj instanceof OutputStream) {
                        ((OutputStream) obj).close();
                    } else if (obj instanceof Writer) {
                        ((Writer) obj).close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
