/*
 * JSON serializer that casts the object to Uri and writes its string form as a JSON primitive, the
 * form UriDeserializer reads back. A non-Uri argument fails with ClassCastException.
 */
package com.selvono.android.common.utils;

import android.net.Uri;

import com.google.myjson.JsonElement;
import com.google.myjson.JsonPrimitive;
import com.google.myjson.JsonSerializationContext;
import com.google.myjson.JsonSerializer;

import java.lang.reflect.Type;

public class UriSerializer implements JsonSerializer {

    @Override
    public JsonElement serialize(Object arg0, Type arg1, JsonSerializationContext arg2) {
        return serializeUri((Uri) arg0, arg1, arg2);
    }

    public JsonElement serializeUri(Uri src, java.lang.reflect.Type typeOfSrc,  JsonSerializationContext context)  {
      return new JsonPrimitive(src.toString());
  }

}
