// Stand-in for ARouter's dex scan (ClassUtils): with no dex files under Robolectric, it lists the route classes from the class path.
package com.alibaba.android.arouter.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Both methods leave the Context unused, whereas ARouter's own class reads the installed APK and
 * its split paths from it.
 */
public class ClassUtils {

    /** Names of the classes in the package (not its sub-packages) found in the class path. */
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws IOException {
        Set<String> classNames = new HashSet<>();
        String dirName = packageName.replace('.', '/');
        ClassLoader loader = ClassUtils.class.getClassLoader();
        Enumeration<URL> urls = loader.getResources(dirName);
        while (urls.hasMoreElements()) {
            URL url = urls.nextElement();
            if ("file".equals(url.getProtocol())) {
                File[] files = new File(URLDecoder.decode(url.getFile(), "UTF-8")).listFiles();
                if (files == null) continue;
                for (File file : files) {
                    String name = file.getName();
                    if (name.endsWith(".class")) {
                        classNames.add(packageName + "." + name.substring(0, name.length() - 6));
                    }
                }
            } else if ("jar".equals(url.getProtocol())) {
                JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    // ARouter keeps every class name that begins with the package name,
                    // sub-packages included; this check drops them.
                    if (name.startsWith(dirName + "/") && name.endsWith(".class") && name.indexOf('/', dirName.length() + 1) < 0) {
                        classNames.add(name.substring(0, name.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return classNames;
    }

    /** The class path entries searched. */
    public static List<String> getSourcePaths(Context context) {
        List<String> paths = new ArrayList<>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            paths.add(path);
        }
        return paths;
    }
}
