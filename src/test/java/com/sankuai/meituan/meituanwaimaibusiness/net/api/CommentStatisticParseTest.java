/*
 * Feeds CommentApi.parseCommentStatistic one server answer and checks how its flat keys land in
 * the statistic. The assertions cover the shop and delivery star counts, their sums, tags decoded
 * from JSON text, and the defaults used when keys are absent.
 */
package com.sankuai.meituan.meituanwaimaibusiness.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sankuai.meituan.meituanwaimaibusiness.modules.restaurant.comment.db.CommentStatistic;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CommentStatisticParseTest {
    // stars run from five down to one and add up; the trend keys are read; absent tags differ by kind
    @Test
    public void commentStatisticsParsing() throws Exception {
        // scoreFloat becomes escoreFloat and goodRateFloat becomes lscoreFloat; the e-keys fill
        // shopComment and the l-keys fill logisiticComment. eGoodTag is a JSON array held in a
        // string.
        CommentStatistic statistic = CommentApi.parseCommentStatistic(new JSONObject(
                "{\"commCount\":6,\"scoreFloat\":1,\"goodRateFloat\":2,\"escore\":4.2,\"efive\":3,\"efour\":2,\"eone\":1,"
                        + "\"eGoodTag\":\"[{\\\"name\\\":\\\"味道赞\\\",\\\"count\\\":2}]\",\"lfive\":1}"));
        assertEquals(6, statistic.commCount);
        assertEquals(1, statistic.escoreFloat);
        assertEquals(2, statistic.lscoreFloat);
        // Counts are stored five stars first: efive 3, efour 2, absent three and two as 0, eone 1,
        // giving a sum of 3+2+0+0+1 = 6.
        assertEquals(Arrays.asList(3, 2, 0, 0, 1), statistic.shopComment.starNumber);
        assertEquals(6, statistic.shopComment.sum);
        assertEquals("味道赞", statistic.shopComment.goodTag.get(0).name);
        // An absent shop bad-tag list becomes empty, while an absent delivery good-tag list stays
        // null; shipTimeHm defaults to "0".
        assertTrue(statistic.shopComment.badTag.isEmpty());
        assertEquals(1, statistic.logisiticComment.sum);
        assertNull(statistic.logisiticComment.goodTag);
        assertEquals("0", statistic.shipTimeHm);
    }
}
