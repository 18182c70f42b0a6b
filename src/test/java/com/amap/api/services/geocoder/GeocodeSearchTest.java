/*
 * Exercises GeocodeSearch against a MapWebServer started fresh for each test. It covers
 * synchronous address and location lookups, the listener-based asynchronous calls, and the
 * exceptions raised for service and connection errors. Each test gets a new server and a new
 * GeocodeSearch built on the Robolectric application, and the server is stopped after every test.
 * Asynchronous answers reach the test only while the main looper is idled, which waitFor does.
 */
package com.amap.api.services.geocoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Parcel;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.amap.MapWebServer;

@RunWith(RobolectricTestRunner.class)
public class GeocodeSearchTest {
    private MapWebServer server;
    private GeocodeSearch search;

    @Before
    public void setUp() throws Exception {
        server = MapWebServer.start();
        search = new GeocodeSearch(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void geocodesAndReverseGeocodesThroughTheWebService() throws Exception {
        List<GeocodeAddress> found = search.getFromLocationName(new GeocodeKey("望京东路6号", "北京"));
        assertEquals(1, found.size());
        assertEquals("北京市朝阳区望京东路6号", found.get(0).getFormatAddress());
        assertEquals(new LatLonPoint(39.996, 116.481), found.get(0).getLatLonPoint());
        // The same address with a different city finds nothing, so the city narrows the match.
        assertEquals(0, search.getFromLocationName(new GeocodeKey("望京东路6号", "上海")).size());

        RegeocodeAddress address = search.getFromLocation(new RegeocodeQuery(new LatLonPoint(31.1935, 121.4372), 200));
        assertEquals("上海市徐汇区漕溪北路88号", address.getFormatAddress());
        assertEquals("310104", address.getAdcode());
        // A point with no address on record still yields an address object rather than null or an
        // exception.
        assertEquals("", search.getFromLocation(new RegeocodeQuery(new LatLonPoint(31.2, 121.5), 200)).getFormatAddress());

        Parcel parcel = Parcel.obtain();
        address.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RegeocodeAddress copy = RegeocodeAddress.CREATOR.createFromParcel(parcel);
        assertEquals("上海市", copy.getProvince());
        assertEquals("上海市徐汇区漕溪北路88号", copy.getFormatAddress());
    }

    /**
     * Listener that keeps the last result and code of each kind. A code of 0 means no answer has
     * arrived yet, which waitFor relies on.
     */
    static final class Answers implements GeocodeSearchListener {
        GeocodeResponse geocode;
        RegeocodeResponse regeocode;
        int geocodeCode;
        int regeocodeCode;

        @Override
        public void onGeocodeSearched(GeocodeResponse result, int rCode) {
            geocode = result;
            geocodeCode = rCode;
        }

        @Override
        public void onRegeocodeSearched(RegeocodeResponse result, int rCode) {
            regeocode = result;
            regeocodeCode = rCode;
        }
    }

    /**
     * Polls up to 200 times, 20 ms apart (about 4 seconds), until the chosen code turns non-zero.
     * Each round idles the main looper so callbacks posted to it run. On timeout it returns
     * quietly and leaves the assertions to fail.
     */
    private static void waitFor(Answers answers, boolean regeocode) throws InterruptedException {
        for (int i = 0; i < 200 && (regeocode ? answers.regeocodeCode : answers.geocodeCode) == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void asyncSearchesAnswerTheListenerOnTheMainThread() throws Exception {
        Answers answers = new Answers();
        search.setOnGeocodeSearchListener(answers);
        search.getFromLocationNameAsyn(new GeocodeKey("中关村大街", null));
        waitFor(answers, false);
        assertEquals(1000, answers.geocodeCode);
        assertEquals("110108", answers.geocode.getGeocodeAddressList().get(0).getAdcode());

        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(39.983, 116.316), 100));
        waitFor(answers, true);
        assertEquals(1000, answers.regeocodeCode);
        assertEquals("北京市海淀区中关村大街27号", answers.regeocode.getRegeocodeAddress().getFormatAddress());

        // Resets the geocode code so waitFor waits for this call's answer instead of returning at
        // once on the earlier 1000.
        answers.geocodeCode = 0;
        search.getFromLocationNameAsyn(new GeocodeKey(null, null));
        waitFor(answers, false);
        assertEquals(1001, answers.geocodeCode);
        assertNull(answers.geocode);
    }

    @Test
    public void serviceAndConnectionErrorsBecomeTheirMessages() {
        try {
            search.getFromLocationName(new GeocodeKey(null, null));
            fail();
        } catch (AMapException e) {
            assertEquals("缺少必填参数", e.getErrorMessage());
        }
        // With the server stopped, the next request cannot connect and surfaces as an
        // AMapException carrying the connection message instead of a result.
        server.stop();
        try {
            search.getFromLocation(new RegeocodeQuery(new LatLonPoint(39.983, 116.316), 100));
            fail();
        } catch (AMapException e) {
            assertEquals("http或socket连接失败 - ConnectionException", e.getErrorMessage());
        }
    }
}
