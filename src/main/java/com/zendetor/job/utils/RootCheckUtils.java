/*
 * Two checks for an su binary. checkRootPathSU looks for a file named su in a fixed list of
 * directories. checkRootWhichSU runs which su and treats any output line as a hit.
 */
package com.zendetor.job.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class RootCheckUtils {
    public static boolean checkRootPathSU() {
        for (String path : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"}) {
            if (new File(path + "su").exists()) {
                return true;
            }
        }
        return false;
    }

    public static boolean checkRootWhichSU() {
        try {
            return new BufferedReader(new InputStreamReader(Runtime.getRuntime()
                    .exec(new String[]{"/system/xbin/which", "su"}).getInputStream())).readLine() != null;
        } catch (IOException e) {
            // If which cannot be started, the check reports not rooted.
            return false;
        }
    }
}
