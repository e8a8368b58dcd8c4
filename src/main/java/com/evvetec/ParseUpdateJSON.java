/*
 * Reads an update description from a stream and returns it as a map holding the version, appname
 * and uploadurl strings; the caller closes the stream.
 */
package com.evvetec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseUpdateJSON {
   private static String readStream(InputStream is) throws IOException {
       // Lines are joined without their line breaks, using the platform default charset.
       BufferedReader in = new BufferedReader(new InputStreamReader(is));
      StringBuffer buffer = new StringBuffer();
      String line = "";
       while ((line = in.readLine()) != null){
           buffer.append(line);
        }
       return buffer.toString();
   }

   public HashMap parseJSON(InputStream is) throws IOException{     
       HashMap hashmap = new HashMap();
      String jsonStr = ParseUpdateJSON.readStream(is);
       try {
           JSONArray jsonResp = new JSONArray(jsonStr);
           // Only the first element of the top-level array is used; if parsing fails partway, the
           // map keeps the keys already put, such as only "version" when "appname" is missing.
           JSONObject singleResp = jsonResp.getJSONObject(0);
         
            hashmap.put("version", singleResp.getString("version"));
           hashmap.put("appname", singleResp.getString("appname"));
           hashmap.put("uploadurl", singleResp.getString("uploadurl"));
       } catch (Exception e) {
           e.printStackTrace();
       }
       return hashmap;
   }

}
