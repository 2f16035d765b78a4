/*
 * Building this event has a side effect: it parses the data and persists it through SDFriendEntry.
 */
package cn.com.cybetix.soda.app.entity.eventbus;

import cn.com.cybetix.soda.app.gson.GsonProvider;

import com.google.gson.JsonElement;

import chat.model.SDFriendEntry;

public final class FriendEntryEvent {

    public final Data data;

    public FriendEntryEvent(JsonElement json) {
        // The element must be a JSON primitive whose string is itself JSON; Gson's getAsString
        // throws for objects or arrays.
        String value = json.getAsString();
        data = GsonProvider.getPrettyGson().fromJson(value, Data.class);
        // Runs on every construction, so creating the event twice saves twice.
        SDFriendEntry.Companion.save(data.message, data.show);
    }

    public static class Data {
        public final boolean show;
        public final String message;
        /**
         * Gson fills these final fields reflectively, so parsing does not go through this
         * constructor.
         */
        private Data(boolean show, String message) {
            this.show = show;
            this.message = message;
        }
    }
}
