/*
 * Builds and creates folders in the device's shared external storage directories, creates .nomedia
 * markers, deletes files or whole directory trees, and copies files. The folder getters stack:
 * each type-specific wrapper calls getExtStoragePublicFile or getExtStoragePublicFolder, which get
 * the base directory from Environment and create any missing folders on the way. Deletion is a
 * mutual recursion: deleteDirectory empties a folder through deleteFileInDirectory, which calls
 * deleteDirectory again for each subfolder. Every file-based copy overload ends in the stream
 * overload, which copies the bytes and closes both streams.
 */
package com.common.utils.file;

import android.os.Environment;

import com.common.utils.CloseUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {
    /**
     * 获取 共享文件夹
     */
    public static final File getExtStoragePublicFolder(String type) {
        // Environment maps the type constant, such as DIRECTORY_PICTURES, to the shared directory
        // of that kind.
        File folder = Environment.getExternalStoragePublicDirectory(type);

        // The result of mkdirs is not checked, so the returned folder can still be missing if
        // creation failed.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * 获取 共享文件夹
     */
    public static final File getExtStoragePublicFolder(String type, String dirName) {
        File path = getExtStoragePublicFolder(type);
        // dirName is resolved under the base folder, and mkdirs creates every missing level, so a
        // name like a/b yields both folders.
        File folder = new File(path, dirName);

        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder;
    }

    /**
     * 获取 共享文件夹下的文件
     */
    public static final File getExtStoragePublicFile(String type, String folderName, String fileName) {
        // Only the folders are created here; the returned File names a file that is not created.
        File folder = getExtStoragePublicFolder(type, folderName);
        return new File(folder, fileName);
    }

    /**
     * 获取 图片 共享文件夹下的fileName 文件
     */
    public static final File getExtStoragePicturesFile(String folderName, String fileName) {
        // This and the following wrappers each fix one Environment directory constant. The Folder
        // variants create the subfolder and use their parameter named fileName as that subfolder's
        // name. The File variants also append a file name but do not create the file.
        return getExtStoragePublicFile(Environment.DIRECTORY_PICTURES, folderName, fileName);
    }

    /**
     * 获取 图片 共享文件夹
     */
    public static final File getExtStoragePicturesFolder(String folderName) {
        return getExtStoragePublicFolder(Environment.DIRECTORY_PICTURES, folderName);
    }

    /**
     * 获取 Movies 共享文件夹
     */
    public static final File getExtStorageMovieFolder(String fileName) {
        return getExtStoragePublicFolder(Environment.DIRECTORY_MOVIES, fileName);
    }

    /**
     * 获取 Movies 共享文件夹下的文件
     */
    public static final File getExtStorageMovieFile(String folderName, String fileName) {
        return getExtStoragePublicFile(Environment.DIRECTORY_MOVIES, folderName, fileName);
    }

    /**
     * 获取 Alarms 共享文件夹
     */
    public static final File getExtStorageAlarmsFolder(String fileName) {
        return getExtStoragePublicFolder(Environment.DIRECTORY_ALARMS, fileName);
    }

    /**
     * 获取 Alarms 共享文件夹下的文件
     */
    public static final File getExtStorageAlarmsFile(String folderName, String fileName) {
        return getExtStoragePublicFile(Environment.DIRECTORY_ALARMS, folderName, fileName);
    }

    /**
     * 获取 DCIM 共享文件夹
     */
    public static final File getExtStorageDCIMFolder(String fileName) {
        return getExtStoragePublicFolder(Environment.DIRECTORY_DCIM, fileName);
    }

    /**
     * 获取 DCIM 共享文件夹下的文件
     */
    public static final File getExtStorageDCIMFile(String folderName, String fileName) {
        return getExtStoragePublicFile(Environment.DIRECTORY_DCIM, folderName, fileName);
    }

    /**
     * 获取 Download 共享文件夹
     */
    public static final File getExtStorageDownloadsFolder(String fileName) {
        return getExtStoragePublicFolder(Environment.DIRECTORY_DOWNLOADS, fileName);
    }

    /**
     * 获取 Download 共享文件夹下的文件
     */
    public static final File getExtStorageDownloadsFile(String folderName, String fileName) {
        return getExtStoragePublicFile(Environment.DIRECTORY_DOWNLOADS, folderName, fileName);
    }


    /**
     * 获取 Music 共享文件夹
     */
    public static final File getExtStorageMusicFolder(String fileName) {
        return getExtStoragePublicFolder(Environment.DIRECTORY_MUSIC, fileName);
    }

    /**
     * 获取 Music 共享文件夹下的文件
     */
    public static final File getExtStorageMusicFile(String folderName, String fileName) {
        return getExtStoragePublicFile(Environment.DIRECTORY_MUSIC, folderName, fileName);
    }

    /**
     * 获取 Ringtones 共享文件夹
     */
    public static final File getExtStorageRingtonesFolder(String fileName) {
        return getExtStoragePublicFolder(Environment.DIRECTORY_RINGTONES, fileName);
    }

    /**
     * 获取 Ringtones 共享文件夹下的文件
     */
    public static final File getExtStorageRingtonesFile(String folderName, String fileName) {
        return getExtStoragePublicFile(Environment.DIRECTORY_RINGTONES, folderName, fileName);
    }

    /**
     * 获取 Notifications 共享文件夹
     */
    public static final File getExtStorageNotificationsFolder(String fileName) {
        return getExtStoragePublicFolder(Environment.DIRECTORY_NOTIFICATIONS, fileName);
    }

    /**
     * 获取 Notifications 共享文件夹下的文件
     */
    public static final File getExtStorageNotificationsFile(String folderName, String fileName) {
        return getExtStoragePublicFile(Environment.DIRECTORY_NOTIFICATIONS, folderName, fileName);
    }

    /**
     * 获取 Podcasts 共享文件夹
     */
    public static final File getExtStoragePodcastsFolder(String fileName) {
        return getExtStoragePublicFolder(Environment.DIRECTORY_PODCASTS, fileName);
    }

    /**
     * 获取 Podcasts 共享文件夹下的文件
     */
    public static final File getExtStoragePodcastsFile(String folderName, String fileName) {
        return getExtStoragePublicFile(Environment.DIRECTORY_PODCASTS, folderName, fileName);
    }

    /**
     * 创建 .nomedia 文件
     */
    public static final void createNoMediaFile(String fileFolder) {
        // The folder is never created here; if the path is missing, nothing is done.
        File imagesFolder = new File(fileFolder);

        if (imagesFolder.exists()) {
            File file = new File(imagesFolder, ".nomedia");
            if (!file.exists()) {
                try {
                    // If fileFolder names a regular file, createNewFile throws an IOException,
                    // which is only printed.
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 方法功能:根绝路径删除指定的目录或文件，无论存在与否
     */
    public static boolean deleteFolder(String sPath) {
        // A path that does not exist already counts as deleted and returns true.
        boolean flag = false;
        File file = new File(sPath);
        if (!file.exists()) {
            flag = true;
        } else {
            // Any existing path that is not a regular file is handed to deleteDirectory.
            if (file.isFile()) {
                // 为文件时调用删除文件方法
                return deleteFile(sPath);
            } else { // 为目录时调用删除目录方法
                return deleteDirectory(sPath);
            }
        }
        return flag;
    }

    /**
     * 方法功能:根绝路径删除指定的文件，无论存在与否
     */
    public static boolean deleteFile(String sPath) {
        // flag starts true, so a path that is missing or is a directory returns true and nothing
        // is deleted.
        boolean flag = true;
        File file = new File(sPath);
        if (file.isFile() && file.exists()) { // 路径为文件且不为空则进行删除
            flag = file.delete();
        }
        return flag;
    }

    /**
     * 方法功能: 删除目录（文件夹）以及目录下的文件
     * 参数 sPath 被删除目录的文件路径
     * 返回值 目录删除成功返回true，否则返回false
     */
    public static boolean deleteDirectory(String sPath) {
        // Emptying must come first because File.delete removes a directory only when it has no
        // entries.
        boolean flag = false;
        //目录下的文件删除失败，则退出
        if (!deleteFileInDirectory(sPath)) {
            // A missing path or a non-directory also returns false here, since
            // deleteFileInDirectory rejects it.
            return flag;
        }
        //删除当前目录
        File dirFile = new File(sPath);
        flag = dirFile.delete();
        return flag;
    }

    /**
     * 方法功能:删除文件夹中的文件
     * 参数 参照目录位置
     */
    public static boolean deleteFileInDirectory(String sPath) {
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // An empty directory leaves flag true, so deleteDirectory can then remove it.
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // A listing that is denied or fails gives null: nothing is deleted.
        if (files == null) {
            return false;
        }
        // The loop stops at the first failure; entries deleted before it stay deleted, and later
        // ones are not tried.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
            //删除子目录
            else {
                // For a dir holding a.txt and sub/b.txt, each entry is handled in listing order:
                // a.txt is deleted, and sub is emptied of b.txt and then removed, giving true.
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 方法功能:复制文件
     */
    public static boolean copyFile2OtherFile(File inputFile, File outFile) {
        // The input must be an existing regular file. A missing output file is created by the
        // output stream.
        if (inputFile == null || outFile == null || !inputFile.isFile()) {
            return false;
        }
        // Both streams start as null so the catch block can tell which one was opened.
        FileInputStream inputStream = null;
        FileOutputStream outPutStream = null;
        boolean isSuccess = false;
        try {
            inputStream = new FileInputStream(inputFile);
            // FileOutputStream truncates an existing outFile, and throws FileNotFoundException if
            // its parent folder is missing.
            outPutStream = new FileOutputStream(outFile);
            // The stream overload closes both streams. A FileNotFoundException leaves isSuccess
            // false and closes the input stream if it was opened.
            isSuccess = copyFile2OtherFile(inputStream, outPutStream);
        } catch (FileNotFoundException e) {
            CloseUtils.close(inputStream);
        }
        return isSuccess;
    }

    /**
     * 方法功能:复制文件
     */
    public static boolean copyFile2OtherFile(InputStream inputStream, OutputStream outPutStream) {
        // Only an IOException from read or write turns the result false.
        boolean isSuccess = true;
        try {
            // The copy runs in 1024-byte chunks and writes just len bytes each time; a 2500-byte
            // file might come through as 1024, 1024 and 452 before read returns -1.
            byte[] b = new byte[1024];
            int len;
            while ((len = inputStream.read(b, 0, b.length)) != -1) {
                outPutStream.write(b, 0, len);
            }
        } catch (IOException e) {
            isSuccess = false;
        } finally {
            // Both streams are closed whether the copy succeeds or not, so the caller cannot reuse
            // them afterwards.
            CloseUtils.close(inputStream, outPutStream);
        }
        return isSuccess;
    }

    /**
     * 方法功能:复制文件
     */
    public static boolean copyFile2OtherFile(String inputFilePath, String outFilePath) {
        // The path overloads wrap each path in a File and call the File overload, so its checks
        // apply.
        return copyFile2OtherFile(new File(inputFilePath), new File(outFilePath));
    }

    /**
     * 方法功能: 复制文件
     */
    public static boolean copyFile2OtherFile(File inputFile, String outFilePath) {
        return copyFile2OtherFile(inputFile, new File(outFilePath));
    }

    /**
     * 方法功能:复制文件
     */
    public static boolean copyFile2OtherFile(String inputFilePath, File outFile) {
        return copyFile2OtherFile(new File(inputFilePath), outFile);
    }


}
