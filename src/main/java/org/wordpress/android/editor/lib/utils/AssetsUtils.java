/*
 * Reads a text file bundled in the app's assets into one string.
 */
package org.wordpress.android.editor.lib.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Serializable;

public class AssetsUtils implements Serializable {

    public static String read(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(
                context.getResources().getAssets().open(fileName)))) {
            String line;
            // Lines are appended without their line breaks, so "a\nb" comes back as "ab".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuilder.append(line);
            }

        } catch (Exception e) {
            // On any failure, such as a missing asset, whatever was read so far is returned, or an
            // empty string if nothing was.
            e.printStackTrace();
        }
        return stringBuilder.toString();

    }
}
