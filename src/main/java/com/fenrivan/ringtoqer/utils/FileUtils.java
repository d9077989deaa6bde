/*
 * Resolves content URIs to file paths and copies file data to external storage. findProviderPath
 * looks for the installed provider whose authority matches the URI. It then calls FileProvider's
 * private path-strategy methods by reflection to map the URI to a File, and returns the literal
 * "Android11" whenever that fails. lastPathSegment supplies the file name that
 * copyDescriptorToStorage uses to build its target path under the ringtoned folder.
 */
package com.fenrivan.ringtoqer.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class FileUtils {

   public static String findProviderPath(Context context, Uri uri) {
       try {
           // GET_PROVIDERS fills each PackageInfo's providers array; packages that declare no
           // providers leave it null and are skipped below.
           List<PackageInfo> packageInfos = context.getPackageManager().
                   getInstalledPackages(PackageManager.GET_PROVIDERS);
           if (packageInfos == null) {
               return "Android11";
           }
           for (PackageInfo packageInfo : packageInfos) {
               ProviderInfo[] providers = packageInfo.providers;
               if (providers == null) {
                   continue;
               }
               for (ProviderInfo provider : providers) {
                   // A URI without an authority throws here, and the outer catch turns that into
                   // the "Android11" result.
                   if (uri.getAuthority().equals(provider.authority)) {
                       try {
                           // getPathStrategy is invoked with a null receiver, so it is called as a
                           // static method, given the caller's context and the URI's authority.
                           Method method = FileProvider.class.getDeclaredMethod("getPathStrategy", Context.class, String.class);
                           method.setAccessible(true);
                           Object pathStrategy = method.invoke(null, context, uri.getAuthority());
                           if (pathStrategy != null) {
                               Method m = Class.forName(FileProvider.class.getName() + "$PathStrategy").getDeclaredMethod("getFileForUri", Uri.class);
                               m.setAccessible(true);
                               Object fileObject = m.invoke(pathStrategy, uri);
                               if (fileObject instanceof File) {
                                   return ((File) fileObject).getAbsolutePath();
                               }
                           }
                       } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException | ClassNotFoundException e) {
                           e.printStackTrace();
                       }
                       // Stops scanning this package's providers after the first authority match,
                       // whether or not a path came back; the outer loop still moves on to later
                       // packages.
                       break;
                   }
               }
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
       return "Android11";
   }


    public static String lastPathSegment(String path)  {
        if (TextUtils.isEmpty(path)) {
            return "";
        }

        // Example: "music/a.mp3" gives "a.mp3"; "music/" gives "", as does a path with no slash.
        int index = path.lastIndexOf("/");
        if (index != -1) {
            return path.substring(index + 1);
        }
        return "";
    }


    /**
     * Copies the descriptor's bytes to <external storage>/ringtoned/<last segment of from>.
     * Returns that path, or "" on any exception. Creates the "ringtoned" folder when missing.
     */
    public static String copyDescriptorToStorage(FileDescriptor descriptor, String from) {
        String fileName = lastPathSegment(from);
        String file_path = Environment.getExternalStorageDirectory()
                .toString() + File.separator + "ringtoned" + File.separator + fileName;
        // The mkdirs result is ignored; if the folder cannot be made, FileOutputStream throws and
        // the method returns "".
        new File(file_path).getParentFile().mkdirs();


        try (InputStream in = new FileInputStream(descriptor);
             OutputStream out = new FileOutputStream(file_path)) {

            // Transfer bytes from in to
            // out
            byte[] buf = new byte[1024];
            int len;
            // read returns -1 at end of stream, which ends the loop; each pass writes only the len
            // bytes actually read into the buffer.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return file_path;
        } catch (Exception e) {

        }
        return "";
    }

}
