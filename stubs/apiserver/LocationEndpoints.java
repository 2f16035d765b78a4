package apiserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the location service (LocationApi, cluster/location/v1/...), which cannot be had: a small seeded
 * catalogue of cities and their places (POIs). geo lists the places of the city the client located itself in (its
 * city_info), with that city under "attach_data"; city finds cities by name; poi finds places of the chosen city by
 * name or address (the query word under "query"); flag gives a city's flag icon. Answers come in the envelope, whose
 * next_page of -1 means one page holds all.
 */
final class LocationEndpoints {
    /** City name -> [province, country, place name, address, place name, address, ...]. */
    private static final Map<String, String[]> CITIES = new LinkedHashMap<>();

    static {
        CITIES.put("上海市", new String[]{"上海市", "中国", "外滩", "中山东一路", "豫园", "安仁街218号", "武康路", "武康路"});
        CITIES.put("北京市", new String[]{"北京市", "中国", "故宫博物院", "景山前街4号", "三里屯", "三里屯路19号"});
        CITIES.put("东京", new String[]{"東京都", "日本", "浅草寺", "台東区浅草2-3-1"});
    }

    private LocationEndpoints() {
    }

    static void register() {
        ApiServer.route("cluster/location/v1/geo", false, r -> {
            JsonObject located = JsonParser.parseString(r.param("city_info")).getAsJsonObject();
            String city = located.has("city") ? located.get("city").getAsString() : "";
            return new ApiServer.Reply(places(city, ""), Map.of("attach_data", CITIES.containsKey(city) ? city(city) : located));
        });
        ApiServer.route("cluster/location/v1/city", false, r -> {
            List<Object> found = new ArrayList<>();
            for (String city : CITIES.keySet()) if (city.contains(r.param("q"))) found.add(city(city));
            return found;
        });
        ApiServer.route("cluster/location/v1/poi", false, r -> {
            JsonObject chosen = JsonParser.parseString(r.param("city_info")).getAsJsonObject();
            String city = chosen.has("city") ? chosen.get("city").getAsString() : "";
            return new ApiServer.Reply(places(city, r.param("q")), Map.of("query", Map.of("word", r.param("q"))));
        });
        ApiServer.route("cluster/location/v1/flag", false, r -> {
            Map<String, Object> flag = new LinkedHashMap<>();
            flag.put("flag_icon", null);
            return flag;
        });
    }

    /** The app's CityInfo. */
    private static Map<String, Object> city(String name) {
        String[] c = CITIES.get(name);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("country_region", c[1]);
        json.put("province", c[0]);
        json.put("city", name);
        json.put("search_type", "中国".equals(c[1]) ? 1 : 2);
        return json;
    }

    /** The app's POIInfo list: the city's places whose name or address contains the word. */
    private static List<Object> places(String city, String word) {
        List<Object> found = new ArrayList<>();
        String[] c = CITIES.get(city);
        if (c == null) return found;
        for (int i = 2; i + 1 < c.length; i += 2) {
            if (!c[i].contains(word) && !c[i + 1].contains(word)) continue;
            Map<String, Object> poi = new LinkedHashMap<>();
            poi.put("uid", city + "-" + i / 2);
            poi.put("name", c[i]);
            poi.put("address", c[i + 1]);
            poi.put("city", city);
            poi.put("province", c[0]);
            poi.put("area", null);
            poi.put("flag_icon", null);
            found.add(poi);
        }
        return found;
    }
}
