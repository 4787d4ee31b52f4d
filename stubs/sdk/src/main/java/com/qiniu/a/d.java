/*
 * Stand-in for the Qiniu upload SDK's extra upload parameters (obfuscated name as the app calls
 * it): the map of custom "x:" parameters, sent with the upload as query parameters.
 */
package com.qiniu.a;

import java.util.HashMap;

public class d {

    public HashMap<String, String> a;
}
