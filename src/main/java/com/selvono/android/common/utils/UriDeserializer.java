/*
 * JSON deserializer that reads an element as a string and turns it into a Uri with Uri.parse.
 * deserialize only delegates, and the declared type and the context are ignored.
 */
package com.selvono.android.common.utils;

import android.net.Uri;

import com.google.myjson.JsonDeserializationContext;
import com.google.myjson.JsonDeserializer;
import com.google.myjson.JsonElement;
import com.google.myjson.JsonParseException;

import java.lang.reflect.Type;

public class UriDeserializer  implements JsonDeserializer{

    @Override
    public Object deserialize(JsonElement arg0, Type arg1, JsonDeserializationContext arg2) throws JsonParseException {
        return deserializeUri(arg0, arg1, arg2);
    }

    public Uri deserializeUri(JsonElement json, java.lang.reflect.Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return Uri.parse(json.getAsString());
    }
}
