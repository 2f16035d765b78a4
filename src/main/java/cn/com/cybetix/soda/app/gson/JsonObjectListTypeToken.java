/*
 * Captures the generic type ArrayList<JsonObject>, so Gson keeps the element type when
 * deserializing.
 */
package cn.com.cybetix.soda.app.gson;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

class JsonObjectListTypeToken extends TypeToken<ArrayList<JsonObject>> {
}
