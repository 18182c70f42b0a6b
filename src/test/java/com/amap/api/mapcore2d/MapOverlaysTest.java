/*
 * Robolectric tests for the 2D map's polygon, polyline, projection, tile overlay and tile queue,
 * with native graphics so drawn pixels can be read back. map() builds a view laid out at 400 by
 * 300, and render() draws it into a bitmap of the same size. The tests then assert on pixels
 * sampled at known screen points. MapExample reuses map, render and ColourTiles.
 */
package com.amap.api.mapcore2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Tile;
import com.amap.api.maps2d.model.TileOverlayOptions;
import com.amap.api.maps2d.model.TileProvider;
import com.amap.api.maps2d.model.VisibleRegion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapOverlaysTest {
    private final Context context = RuntimeEnvironment.getApplication();

    static MapDelegateView map(Context context, double lat, double lon, int zoom) {
        MapDelegateView map = new MapDelegateView(context, lat, lon, zoom);
        // Gives the view its size; without this, getWidth and getHeight would be 0 and
        // Bitmap.createBitmap in render would throw.
        map.layout(0, 0, 400, 300);
        return map;
    }

    static Bitmap render(MapDelegate map) {
        // A fresh transparent bitmap, so pixels that nothing painted read 0.
        Bitmap bitmap = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void polygonIsFilledStrokedHitTestedAndRemoved() throws Exception {
        MapDelegateView map = map(context, 39.99, 116.48, 15);
        PolygonDelegateImp polygon = new PolygonDelegateImp(map);
        LatLng sw = new LatLng(39.988, 116.478), ne = new LatLng(39.992, 116.482);
        // The ring repeats sw at the end, and getLatLngs reports 4 points, so the closing
        // duplicate is dropped.
        polygon.setPoints(Arrays.asList(sw, new LatLng(39.988, 116.482), ne, new LatLng(39.992, 116.478), sw));
        polygon.setFillColor(Color.RED);
        polygon.setStrokeColor(Color.BLUE);
        polygon.setStrokeWidth(4);
        map.overlays.add(polygon);

        assertEquals(4, polygon.getLatLngs().size());
        assertTrue(polygon.containsLatLng(new LatLng(39.99, 116.48)));
        // 116.483 lies east of the 116.482 edge, so the point is outside.
        assertFalse(polygon.containsLatLng(new LatLng(39.99, 116.483)));
        Point corner = new ProjectionDelegateImp(map.mapCore).toScreenPoint(sw);
        Bitmap bitmap = render(map);
        // (200,150) is the screen centre, inside the square, so it shows the red fill.
        assertEquals(Color.RED, bitmap.getPixel(200, 150));
        // 20 px right of the south-west corner lies on the south edge, so it shows the blue
        // stroke.
        assertEquals(Color.BLUE, bitmap.getPixel(corner.x + 20, corner.y));
        // 10 px west of the west edge lies outside the polygon and stays untouched at 0.
        assertEquals(0, bitmap.getPixel(corner.x - 10, 150));

        // refresh is expected to take the polygon off the map's overlay list.
        polygon.refresh();
        assertTrue(map.overlays.isEmpty());
    }

    @Test
    public void polylineDrawsSolidDashedAndGeodesicLines() {
        MapDelegateView map = map(context, 39.99, 116.48, 15);
        PolylineDelegateImp line = new PolylineDelegateImp(map);
        line.setColor(Color.GREEN);
        line.setWidth(6);
        line.setPoints(Arrays.asList(new LatLng(39.99, 116.47), new LatLng(39.99, 116.49)));
        map.overlays.add(line);
        // The line runs along the centre latitude, so it passes through (200,150).
        assertEquals(Color.GREEN, render(map).getPixel(200, 150));

        line.setDashed(true);
        Bitmap dashed = render(map);
        int gaps = 0;
        // Counts transparent pixels over 200 columns. A count strictly between 20 and 100 rules
        // out both a solid line and a missing one.
        for (int x = 100; x < 300; x++) {
            gaps += dashed.getPixel(x, 150) == 0 ? 1 : 0;
        }
        assertTrue(gaps > 20 && gaps < 100);

        // Zoom 5 centred at 30, 110 keeps both ends at latitude 30 on screen.
        MapDelegateView world = map(context, 30, 110, 5);
        PolylineDelegateImp geodesic = new PolylineDelegateImp(world);
        geodesic.setGeodesic(true);
        geodesic.setColor(Color.GREEN);
        geodesic.setWidth(2);
        List<LatLng> ends = Arrays.asList(new LatLng(30, 104), new LatLng(30, 116));
        geodesic.setPoints(ends);
        world.overlays.add(geodesic);
        // getLatLngs returns the two given ends, not the points along the curve.
        assertEquals(ends, geodesic.getLatLngs());
        Bitmap bowed = render(world);
        int top = -1;
        // Finds the first green pixel from the top in column 200, the midpoint longitude.
        for (int y = 0; y < 300 && top < 0; y++) {
            top = bowed.getPixel(200, y) == Color.GREEN ? y : -1;
        }
        assertTrue("the curve bows towards the pole, above the chord at y 150: " + top, top > 100 && top < 145);
    }

    @Test
    public void projectionConvertsBetweenScreenAndLatLng() {
        MapDelegateView map = map(context, 39.99, 116.48, 15);
        ProjectionDelegateImp projection = new ProjectionDelegateImp(map.mapCore);
        // The centre lands in the middle of the 400 by 300 view.
        assertEquals(new Point(200, 150), projection.toScreenPoint(new LatLng(39.99, 116.48)));
        LatLng corner = projection.fromScreenPoint(new Point(300, 50));
        assertTrue(corner.latitude > 39.99 && corner.longitude > 116.48);
        // Converting back gives the same pixel.
        assertEquals(new Point(300, 50), projection.toScreenPoint(corner));
        PointF exact = projection.toPointF(corner);
        // toPointF keeps sub-pixel precision, within 0.05 of 300.
        assertEquals(300, exact.x, 0.05);
        VisibleRegion region = projection.getVisibleRegion();
        // The top corners share a latitude, so the visible region has no rotation.
        assertEquals(region.farLeft.latitude, region.farRight.latitude, 1e-9);
        assertTrue(region.farLeft.latitude > region.nearLeft.latitude && region.nearLeft.longitude < region.nearRight.longitude);
        assertTrue(region.latLngBounds.contains(new LatLng(39.99, 116.48)));
    }

    // Tiles of one colour each, made as PNG files; zoom 0 has the one world tile.
    static final class ColourTiles implements TileProvider {
        /**
         * Records each request as x/y/zoom, so a test can count how many tiles were fetched.
         */
        final List<String> asked = new ArrayList<>();

        @Override
        public synchronized Tile getTile(int x, int y, int zoom) {
            asked.add(x + "/" + y + "/" + zoom);
            Bitmap tile = Bitmap.createBitmap(256, 256, Bitmap.Config.ARGB_8888);
            // Checkerboard: an even x+y gives magenta and an odd one cyan, so tile 1/0 is cyan.
            tile.eraseColor((x + y) % 2 == 0 ? Color.MAGENTA : Color.CYAN);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            tile.compress(Bitmap.CompressFormat.PNG, 100, png);
            return new Tile(256, 256, png.toByteArray());
        }

        @Override
        public int getTileWidth() {
            return 256;
        }

        @Override
        public int getTileHeight() {
            return 256;
        }
    }

    @Test
    public void tileOverlayQueuesLoadsAndDrawsTheShownTiles() throws Exception {
        // Zoom 1 has 2 by 2 tiles of 256 px, a 512 px square centred on the view, so the tiles
        // cover the whole 400 by 300 area from (-56,-106).
        MapDelegateView map = map(context, 0, 0, 1);
        ColourTiles tiles = new ColourTiles();
        TileOverlayView view = new TileOverlayView(context, map);
        TileOverlayDelegateImp overlay = new TileOverlayDelegateImp(new TileOverlayOptions().tileProvider(tiles),
                view, new DiskCacher(), new MapConfig(map, 16, 0), context);
        view.addOverlay(overlay);
        overlay.resume();
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 100 && (bitmap.getPixel(10, 10) == 0 || bitmap.getPixel(390, 290) == 0); i++) {
            Thread.sleep(50);
            view.drawOverlays(new Canvas(bitmap));
        }
        overlay.remove();
        // (10,10) falls in tile 0/0 (magenta), (390,10) in tile 1/0 (cyan), and (390,290) in tile
        // 1/1 (magenta).
        assertEquals(Color.MAGENTA, bitmap.getPixel(10, 10));
        assertEquals(Color.CYAN, bitmap.getPixel(390, 10));
        assertEquals(Color.MAGENTA, bitmap.getPixel(390, 290));
        // All four zoom 1 tiles were fetched, once each.
        assertEquals(4, tiles.asked.size());
    }

    @Test
    public void tileQueueHandsOutNewTilesAndFailedTilesApart() {
        TileBatchQueue queue = new TileBatchQueue();
        List<TileCoord> items = new ArrayList<>();
        // Statuses 0, -1, 1, 0, 0: tiles 0, 3 and 4 have status 0, tile 1 has -1, and tile 2 has
        // 1, which neither kind of call returns.
        for (int status : new int[]{0, -1, 1, 0, 0}) {
            TileCoord tile = new TileCoord(items.size(), 0, 3, 0);
            tile.status = status;
            items.add(tile);
        }
        queue.updateItems(items, true);
        // takeBatch(n, true) gives up to n status-0 tiles in order; here tiles 0 and 3.
        assertEquals(Arrays.asList(items.get(0), items.get(3)), queue.takeBatch(2, true));
        // false asks for the status -1 tiles, which here is only tile 1.
        assertEquals(Arrays.asList(items.get(1)), queue.takeBatch(5, false));
        // Only tile 4 is left of the status-0 tiles.
        assertEquals(Arrays.asList(items.get(4)), queue.takeBatch(5, true));
        queue.cancel();
        // After cancel, takeBatch returns null rather than an empty list.
        assertEquals(null, queue.takeBatch(5, true));
    }
}
