// Stand-in for AMap search's PoiSearchV2 (the served SDK answers only from AMap's servers, unreachable here):
// keyword, type, city and circle searches over a small local place list, answered on the main thread.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class PoiSearchV2 {
    static final List<PoiItemV2> PLACES = Arrays.asList(
            new PoiItemV2("故宫博物院", "北京市东城区景山前街4号", 39.916345, 116.397155, "北京市", "北京市", "东城区", "风景名胜"),
            new PoiItemV2("午门", "北京市东城区东华门街道故宫博物院内", 39.913919, 116.397207, "北京市", "北京市", "东城区", "风景名胜"),
            new PoiItemV2("东华门", "北京市东城区东华门大街", 39.915302, 116.401566, "北京市", "北京市", "东城区", "风景名胜"),
            new PoiItemV2("景山公园", "北京市西城区景山西街44号", 39.925341, 116.396918, "北京市", "北京市", "西城区", "风景名胜"),
            new PoiItemV2("天安门广场", "北京市东城区东长安街", 39.903740, 116.397827, "北京市", "北京市", "东城区", "风景名胜"),
            new PoiItemV2("王府井百货大楼", "北京市东城区王府井大街255号", 39.913708, 116.411320, "北京市", "北京市", "东城区", "购物服务"),
            new PoiItemV2("北京西站", "北京市丰台区莲花池东路118号", 39.894913, 116.321551, "北京市", "北京市", "丰台区", "交通设施服务"),
            new PoiItemV2("东方明珠广播电视塔", "上海市浦东新区世纪大道1号", 31.239703, 121.499718, "上海市", "上海市", "浦东新区", "风景名胜"),
            new PoiItemV2("上海虹桥站", "上海市闵行区申贵路1500号", 31.194063, 121.320281, "上海市", "上海市", "闵行区", "交通设施服务"));

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResultV2 result, int code);

        void onPoiItemSearched(PoiItemV2 item, int code);
    }

    public static class Query {
        final String keyword, types, city;
        int pageSize = 20, pageNum;

        public Query(String keyword, String types, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.types = types == null ? "" : types;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Pages count from 1; 0 is read as the first page. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;
        final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radius = radiusInMeters;
            this.distanceSort = isDistanceSort;
        }

        float distance(PoiItemV2 place) {
            float[] results = new float[1];
            Location.distanceBetween(center.getLatitude(), center.getLongitude(), place.getLatLonPoint().getLatitude(), place.getLatLonPoint().getLongitude(), results);
            return results[0];
        }
    }

    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    /**
     * The context is ignored and nothing is thrown here; AMap's constructor can throw
     * AMapException, for instance before its privacy consent is set.
     */
    public PoiSearchV2(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    /**
     * Searches the fixed PLACES list instead of AMap's servers, filtering on the calling thread
     * and posting only the callback to the main thread.
     */
    public void searchPOIAsyn() {
        ArrayList<PoiItemV2> found = new ArrayList<>();
        List<String> types = Arrays.asList(query.types.split("\\|"));
        for (PoiItemV2 place : PLACES) {
            // A keyword is a plain substring of title or address, and each type must equal a whole
            // name from the "|" list. A city matches by name prefix, so "北京" finds "北京市". AMap
            // also takes type codes, city codes and ad codes, none of which match here.
            if ((query.keyword.isEmpty() || place.getTitle().contains(query.keyword) || place.getSnippet().contains(query.keyword))
                    && (query.types.isEmpty() || types.contains(place.getTypeDes()))
                    && (query.city.isEmpty() || place.getCityName().startsWith(query.city))
                    && (bound == null || bound.distance(place) <= bound.radius)) found.add(place);
        }
        if (bound != null && bound.distanceSort) found.sort(Comparator.comparingDouble(bound::distance));
        int from = Math.min(found.size(), Math.max(query.pageNum - 1, 0) * query.pageSize);
        PoiResultV2 result = new PoiResultV2(query, new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
