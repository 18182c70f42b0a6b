/*
 * Runs one Robolectric pass over the 2D map internals and prints what each part produces instead
 * of asserting. It builds a 400 by 300 map at zoom 15 with MapOverlaysTest's helpers, projects
 * points, and draws a polygon and a dashed polyline before sampling pixels. It then loads a colour
 * tile overlay on a zoom 1 world map. Finally it geocodes and reverse geocodes against a local
 * MapWebServer that the finally block stops.
 */
package com.amap.api.mapcore2d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.TileOverlayOptions;
import com.amap.api.maps2d.model.VisibleRegion;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeKey;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import standin.amap.MapWebServer;

/** Example (README, "Examples"): the map internals and map services on input made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapExample {
    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Centred at 39.99, 116.48 on a 400 by 300 layout, so that centre projects to (200,150).
        MapDelegateView map = MapOverlaysTest.map(context, 39.99, 116.48, 15);
        ProjectionDelegateImp projection = new ProjectionDelegateImp(map.mapCore);
        VisibleRegion region = projection.getVisibleRegion();
        // Prints the centre's pixel, the lat/lng at the top-left corner and the visible bounds.
        System.out.println("projection: centre at " + projection.toScreenPoint(new LatLng(39.99, 116.48))
                + ", screen (0,0) at " + projection.fromScreenPoint(new Point(0, 0)) + ", visible " + region.latLngBounds);

        PolygonDelegateImp polygon = new PolygonDelegateImp(map);
        polygon.setPoints(Arrays.asList(new LatLng(39.988, 116.478), new LatLng(39.988, 116.482), new LatLng(39.992, 116.480)));
        polygon.setFillColor(Color.RED);
        PolylineDelegateImp line = new PolylineDelegateImp(map);
        line.setPoints(Arrays.asList(new LatLng(39.986, 116.47), new LatLng(39.986, 116.49)));
        line.setColor(Color.BLUE);
        line.setDashed(true);
        map.overlays.add(polygon);
        map.overlays.add(line);
        Bitmap bitmap = MapOverlaysTest.render(map);
        // A point inside the triangle, whose pixel should show the red fill.
        Point inside = projection.toScreenPoint(new LatLng(39.989, 116.48));
        // A point on the line's latitude, which gives the row sampled below.
        Point onLine = projection.toScreenPoint(new LatLng(39.986, 116.48));
        System.out.printf("polygon %s: contains (39.989,116.48) %b, (39.995,116.48) %b; pixel inside %08X%n", polygon.getId(),
                polygon.containsLatLng(new LatLng(39.989, 116.48)), polygon.containsLatLng(new LatLng(39.995, 116.48)), bitmap.getPixel(inside.x, inside.y));
        int drawn = 0;
        // Counts blue pixels over 200 columns centred on the line; the dashes leave gaps, so the
        // count stays under 200.
        for (int x = onLine.x - 100; x < onLine.x + 100; x++) {
            drawn += bitmap.getPixel(x, onLine.y) == Color.BLUE ? 1 : 0;
        }
        System.out.printf("polyline %s (dashed): %d of 200 pixels along it drawn%n", line.getId(), drawn);

        // A zoom 1 map centred at 0,0, used for the tile overlay.
        MapDelegateView world = MapOverlaysTest.map(context, 0, 0, 1);
        MapOverlaysTest.ColourTiles tiles = new MapOverlaysTest.ColourTiles();
        TileOverlayView view = new TileOverlayView(context, world);
        TileOverlayDelegateImp overlay = new TileOverlayDelegateImp(new TileOverlayOptions().tileProvider(tiles), view, new DiskCacher(), new MapConfig(world, 16, 0), context);
        view.addOverlay(overlay);
        overlay.resume();
        Bitmap tiled = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // Tiles are not painted on the first draw, so this redraws every 50 ms, up to 100 times (5
        // s), until both corners are painted.
        for (int i = 0; i < 100 && (tiled.getPixel(10, 10) == 0 || tiled.getPixel(390, 290) == 0); i++) {
            Thread.sleep(50);
            view.drawOverlays(new Canvas(tiled));
        }
        overlay.remove();
        System.out.printf("tile queue: fetched %s; pixels %08X %08X%n", tiles.asked, tiled.getPixel(10, 10), tiled.getPixel(390, 10));

        // Started before the GeocodeSearch queries and stopped in finally, even if a query throws.
        MapWebServer server = MapWebServer.start();
        try {
            GeocodeSearch search = new GeocodeSearch(context);
            for (GeocodeAddress a : search.getFromLocationName(new GeocodeKey("中关村大街27号", "北京"))) {
                System.out.println("geocode 中关村大街27号: " + a.getFormatAddress() + " at " + a.getLatLonPoint());
            }
            System.out.println("reverse geocode 31.1932,121.4371: "
                    + search.getFromLocation(new RegeocodeQuery(new LatLonPoint(31.1932, 121.4371), 300)).getFormatAddress());
        } finally {
            server.stop();
        }
    }
}
