/*
 * Checks that district search data survives Android Parcel round trips. A DistrictItem is read
 * from hand-written parcel fields and wrapped with a DistrictSearchQuery into a DistrictResult,
 * read the same way. That result is then written, read back and compared to the original. The
 * query's clone and the result's text are checked as well.
 */
package com.amap.api.services.district;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.amap.api.services.core.LatLonPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DistrictDataTest {
    /**
     * Writes the result into a fresh parcel and rewinds it to position 0, because a reader would
     * otherwise start after the written data.
     */
    private static Parcel written(DistrictResult result) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void districtResultsKeepTheirQueryAndDistrictsThroughAParcel() {
        // A parcel carries no field names, so these writes must follow the order
        // DistrictItem.CREATOR reads them in; reordering them shifts every later field.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("010");
        parcel.writeString("110105");
        parcel.writeString("朝阳区");
        parcel.writeParcelable(new LatLonPoint(39.921, 116.443), 0);
        parcel.writeString("district");
        parcel.writeTypedList(Collections.<DistrictItem>emptyList());
        parcel.writeInt(1);
        parcel.writeStringArray(new String[]{"Chaoyang"});
        parcel.setDataPosition(0);
        DistrictItem item = DistrictItem.CREATOR.createFromParcel(parcel);

        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords("朝阳");
        query.setCity("北京");
        query.setPageSize(5);
        query.setWithChildren(false);
        parcel = Parcel.obtain();
        parcel.writeParcelable(query, 0);
        parcel.writeTypedList(Collections.singletonList(item));
        parcel.setDataPosition(0);
        DistrictResult result = new DistrictResult().creator.createFromParcel(parcel);

        DistrictResult copy = result.creator.createFromParcel(written(result));
        assertEquals(result, copy);
        assertEquals(query, query.clone());
        assertTrue(copy.toString(), copy.toString().contains("mAdcode=110105, mName=朝阳区, mCenter=39.921,116.443, mLevel=district"));
    }
}
