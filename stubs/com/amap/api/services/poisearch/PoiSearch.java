// Stand-in for the AMap search SDK (not served): a POI search by keyword, city and optional bound.
// Without the map service the places come from the system property soda.pois,
// "title|address|lat|lng|city|province|district" entries separated by ';' (unset: no places). A
// search gives the places whose title or address holds the keyword (any place for an empty one)
// inside the bound, one page of pageSize at pageNum (from 1), with the distance from the bound's centre.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {
    private final Query query;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public PoiResult searchPOI() {
        ArrayList<PoiItem> found = new ArrayList<>();
        String places = System.getProperty("soda.pois", "");
        for (String place : places.isEmpty() ? new String[0] : places.split(";")) {
            String[] p = place.split("\\|", -1);
            LatLonPoint point = new LatLonPoint(Double.parseDouble(p[2]), Double.parseDouble(p[3]));
            int distance = bound == null ? -1 : metres(bound.center, point);
            String keyword = query.keyword == null ? "" : query.keyword;
            if ((p[0].contains(keyword) || p[1].contains(keyword)) && (bound == null || distance <= bound.radiusInMeters)) {
                found.add(new PoiItem(point, p[0], p[1], p[5], p[4], p[6], distance));
            }
        }
        int from = Math.min(Math.max(query.pageNum - 1, 0) * query.pageSize, found.size());
        return new PoiResult(new ArrayList<>(found.subList(from, Math.min(from + query.pageSize, found.size()))));
    }

    /** Great-circle distance in metres. */
    private static int metres(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.getLatitude()))
                * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) (2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 0;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
        }
    }
}
