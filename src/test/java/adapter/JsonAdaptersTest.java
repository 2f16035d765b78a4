/*
 * Checks that boolean and String fields can be read from JSON values of other types. The first two
 * tests use a Gson built here with BooleanAdapter and FlexibleStringAdapter. The last two read
 * through the app's own Gson instances and check that one field of an unexpected type does not
 * stop the next field from being read.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.evolution.gson.GsonHolder;
import cn.com.cybetix.soda.app.entity.Show;
import cn.com.cybetix.soda.app.evolution.main.feed.entity.FeedGuideStyle1;
import cn.com.cybetix.soda.app.evolution.main.profile.entity.UserInfo;
import cn.com.cybetix.soda.app.gson.GsonProvider;
import json.adapter.FlexibleStringAdapter;

import org.junit.Test;

/**
 * The server sends booleans as numbers or strings and strings as numbers, booleans or objects;
 * the adapters that GsonProvider registers for boolean and String read them all.
 */
public class JsonAdaptersTest {
    static class Flags {
        boolean a, b, c, d;
        Boolean e;
    }

    static class Texts {
        String price, flag, payload;
    }

    /**
     * Registered for both boolean and Boolean, so primitive and boxed fields go through the same
     * adapter.
     */
    private final Gson gson = new GsonBuilder()
            .registerTypeAdapter(boolean.class, new BooleanAdapter())
            .registerTypeAdapter(Boolean.class, new BooleanAdapter())
            .registerTypeAdapter(String.class, new FlexibleStringAdapter())
            .create();

    @Test
    public void booleansFromNumbersAndStrings() {
        // Expected readings: the number 1 and the string "TRUE" give true; "0" and the empty
        // string give false; "2" gives true for the boxed field.
        Flags flags = gson.fromJson("{\"a\":1,\"b\":\"0\",\"c\":\"TRUE\",\"d\":\"\",\"e\":\"2\"}", Flags.class);
        assertEquals(true, flags.a);
        assertEquals(false, flags.b);
        assertEquals(true, flags.c);
        assertEquals(false, flags.d);
        assertEquals(Boolean.TRUE, flags.e);
    }

    @Test
    public void stringsFromAnyValue() {
        // A number keeps its JSON text, so 12.50 stays "12.50" rather than "12.5". An object
        // becomes map-style text, with the integer 7 kept as 7 and the null array element dropped.
        Texts texts = gson.fromJson("{\"price\":12.50,\"flag\":true,\"payload\":{\"id\":7,\"tags\":[\"a\",null]}}", Texts.class);
        assertEquals("12.50", texts.price);
        assertEquals("true", texts.flag);
        assertEquals("{id=7, tags=[a]}", texts.payload);
    }

    @Test
    public void nullGradeAndNumberActionLeaveTheNextFieldReadable() {
        // As the app's Gson instances read a response: a null rate, or an action sent as a number, is passed over.
        for (Gson app : new Gson[]{GsonProvider.getPrettyGson(), GsonHolder.INSTANCE.getGson()}) {
            // Both app Gson instances must skip the null rate and still fill title.
            Show show = app.fromJson("{\"rate\":null,\"title\":\"漫长的季节\"}", Show.class);
            assertEquals("漫长的季节", show.getTitle());
        }
        FeedGuideStyle1 guide = GsonProvider.getPrettyGson().fromJson("{\"action\":1,\"title\":\"去看看\"}", FeedGuideStyle1.class);
        assertEquals("去看看", guide.getTitle());
    }

    @Test
    public void birthdaySentAsTextLeavesTheNextFieldReadable() {
        for (Gson app : new Gson[]{GsonProvider.getPrettyGson(), GsonHolder.INSTANCE.getGson()}) {
            UserInfo user = app.fromJson("{\"birth\":\"1990-05-01\",\"uname\":\"小满\"}", UserInfo.class);
            // The text birthday is left null instead of failing the whole object, and the name
            // after it is still read.
            assertNull(user.getBirthday());
            assertEquals("小满", user.getName());
        }
    }
}
