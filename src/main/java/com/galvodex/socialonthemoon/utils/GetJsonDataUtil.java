/*
 * Reads an asset file from the app package into one string.
 */
package com.galvodex.socialonthemoon.utils;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

    public static String getJson(Context context, String fileName) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        // Decodes with the platform default charset. The reader and the asset stream close at the end.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {

            String line;
            // readLine drops line breaks, so a file with lines {"a": and 1} comes back as {"a":1}.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // On a read error, such as a missing asset, the method returns whatever was read so
            // far, which may be empty.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
